package com.galnovik.command;

public class PaintCommand implements Command {

	PaintView view;

	public PaintCommand(PaintView view)
	{
		this.view = view;
	}

	public void changeColor(int color)
	{
		view.setColor(color);
	}

	public void changeSize(int size)
	{
		view.setSize(size);
	}

	public void changeMode(int mode)
	{
		view.setMode(mode);
	}
	
	public void setStamp(int index)
	{
		view.setStamp(index);
	}

	public void undo()
	{
		view.undo();
	}
	
	public String saveBitmap(int type,String filePath,boolean flag)
	{
		// The view writes the PNG and, when flag is false, records type and filePath in the
		// database. It returns the PNG's path, or null when the PNG could not be written.
		return view.SaveBitmap(type,filePath,flag); 
	}

}
