/*
 * Holds the shared static data of the picture groups. names[i] titles group i and drawPaint[i]
 * lists its eight outline drawables, both indexed by the "position" extra. Both arrays have 13
 * entries and must stay parallel. The picker grid maps its items to groups 3 onward, so a new
 * group also needs a grid icon.
 */
package com.galnovik.util;

import android.os.Environment;

import com.galnovik.activity.R;

/**
 * The picture groups and the folder of saved paintings. A group is picked by the "position" extra:
 * 0 to 2 for DrawActivity's three buttons, 3 on for its grid items.
 */
public class DateGet {

	/**
	 * Not final: the paint test points it at a file for one save to make writing fail, then
	 * restores it. Saved paintings go here as their name plus ".png", which is where the album
	 * test looks for them.
	 */
	public static String filePath = Environment.getExternalStorageDirectory()
			.getPath() + "/galnovik";

	/**
	 * Entry i is the title the album shows for a painting of group i; the album test compares
	 * names[7] with the title of a group 7 painting.
	 */
	public static String[] names = { "Hou", "Shen", "Nan", "Dudu", "Haidao",
			"Hong", "Long", "Mao", "Ming", "Monkey", "Qian", "Shenshen", "Xiang" };

	/**
	 * Each row holds eight ids, and the picture list shows them in this order. DrawListAdapter
	 * shares a row without copying it, so writing into a row changes the list shown.
	 */
	public static int[][] drawPaint = {
			{ R.drawable.alien_10, R.drawable.alien_11, R.drawable.alien_12,
					R.drawable.alien_13, R.drawable.alien_14, R.drawable.alien_15,
					R.drawable.alien_16, R.drawable.alien_17 },
			{ R.drawable.b0, R.drawable.b1, R.drawable.b2, R.drawable.b3,
					R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7 },
			{ R.drawable.bhap0, R.drawable.bhap1, R.drawable.bhap2,
					R.drawable.bhap3, R.drawable.bhap4, R.drawable.bhap5,
					R.drawable.bhap6, R.drawable.bhap7 },
			{ R.drawable.c0, R.drawable.c1, R.drawable.c2, R.drawable.c3,
					R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7 },
			{ R.drawable.chu0, R.drawable.chu1, R.drawable.chu2,
					R.drawable.chu3, R.drawable.chu4, R.drawable.chu5,
					R.drawable.chu6, R.drawable.chu7 },
			{ R.drawable.ganesh10, R.drawable.ganesh11, R.drawable.ganesh12,
					R.drawable.ganesh13, R.drawable.ganesh14, R.drawable.ganesh15,
					R.drawable.ganesh16, R.drawable.ganesh17 },
			{ R.drawable.indumati0, R.drawable.indumati1, R.drawable.indumati2,
					R.drawable.indumati3, R.drawable.indumati4,
					R.drawable.indumati5, R.drawable.indumati6,
					R.drawable.indumati7 },
			{ R.drawable.j0, R.drawable.j1, R.drawable.j2, R.drawable.j3,
					R.drawable.j4, R.drawable.j5, R.drawable.j6, R.drawable.j7 },
			{ R.drawable.jsm0, R.drawable.jsm1, R.drawable.jsm2,
					R.drawable.jsm3, R.drawable.jsm4, R.drawable.jsm5,
					R.drawable.jsm6, R.drawable.jsm7 },
			{ R.drawable.krishnacool0, R.drawable.krishnacool1,
					R.drawable.krishnacool2, R.drawable.krishnacool3,
					R.drawable.krishnacool4, R.drawable.krishnacool5,
					R.drawable.krishnacool6, R.drawable.krishnacool7 },
			{ R.drawable.ks0, R.drawable.ks1, R.drawable.ks2, R.drawable.ks3,
					R.drawable.ks4, R.drawable.ks5, R.drawable.ks6, R.drawable.ks7 },
			{ R.drawable.laughing0, R.drawable.laughing1, R.drawable.laughing2,
					R.drawable.laughing3, R.drawable.laughing4,
					R.drawable.laughing5, R.drawable.laughing6,
					R.drawable.laughing7 },
			{ R.drawable.laughingraju0, R.drawable.laughingraju1,
					R.drawable.laughingraju2, R.drawable.laughingraju3,
					R.drawable.laughingraju4, R.drawable.laughingraju5,
					R.drawable.laughingraju6, R.drawable.laughingraju7 } };
}
