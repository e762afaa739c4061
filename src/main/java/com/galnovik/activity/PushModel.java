/*
 * Holds the string fields parsed from one push message's JSON payload.
 */
package com.galnovik.activity;

public class PushModel {
	public String type;
	public String title;
	public String content;
	public String url;
	public String isphone;
	public String ispad;
	public String id;
}
