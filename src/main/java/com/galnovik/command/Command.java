/*
 * Drawing operations a controller forwards: tool settings, undo, and saving the picture.
 */
package com.galnovik.command;

public interface Command {
	
	void changeColor(int color);
	
	void changeSize(int size);
	
	void changeMode(int mode);
	
	void setStamp(int index);

	void undo();
	
	String saveBitmap(int type,String filePath,boolean flag);

}
