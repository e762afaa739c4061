/*
 * Holds one stamp position in view pixels, for replay on undo.
 */
package com.galnovik.command;

public class Point {
	float x;
	float y;
}
