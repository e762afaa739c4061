package com.galnovik.command;

import android.graphics.Path;

import java.util.List;

/**
 * 命令模型
 * 
 */
public class CmdModel {
	
	/**
	 * 命令行为:[1.盖章,2、3.画线,4.橡皮擦,5.清空画布]
	 */
	int cmd;

	/**
	 * 笔的颜色
	 */
	int color;

	/**
	 * 笔的大小
	 */
	int size;
	
	/**
	 * 绘制路径
	 */
	Path path;
	
	/**
	 * 盖章Index
	 */
	int stampIndex;
	
	/**
	 * 点集合
	 */
	List<Point> points;

}
