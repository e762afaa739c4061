/*
 * Plain holder for one stored row: an integer index and a path string in name.
 */
package com.galnovik.database;

public class DataModel {

    public int index;
    public String name;

}
