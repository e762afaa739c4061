/*
 * Gives callers one entry point to the painting view. Each method passes its arguments unchanged
 * to a PaintCommand, which calls the matching PaintView method. The constructor builds that
 * command around the given view, and the controller keeps no drawing state of its own.
 */
package com.galnovik.command;

/**
 * 命令控制器
 *
 */

public class CmdController {

	private PaintView view;

	private Command currentCommand;

	private PaintCommand paintCommand;

	public CmdController(PaintView view)
	{
		this.view = view;
		paintCommand=new PaintCommand(this.view);
	}

	/**
	 * 设置画笔粗细
	 * @param size
	 */
	public void setPaintSize(int size)
	{
		paintCommand.changeSize(size);
	}
	
	/**
	 * 设置画笔颜色
	 * @param color
	 */
	public void setColor(int color)
	{
		paintCommand.changeColor(color);
	}
	
	/**
	 * Paint模式切换
	 * @param mode
	 */
	public void changeMode(int mode)
	{
		paintCommand.changeMode(mode);
	}
	
	/**
	 * 设置图章
	 * @param index
	 */
	public void setStamp(int index)
	{
		paintCommand.setStamp(index);
	}
	
	/**
	 * 撤销处理
	 */
	public void undo()
	{
		paintCommand.undo();
	}
	
	/**
	 * 图片保存
	 */
	public String saveBitmap(int type,String filePath,boolean flag)
	{
		return paintCommand.saveBitmap(type,filePath,flag);
	}
	
}
