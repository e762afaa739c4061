/*
 * Stores index-and-path records in a SQLite database named "painting", in one table "info" with a
 * pindex integer column and a path text column. SQLiteOpenHelper opens the file lazily on the
 * first getWritableDatabase or getReadableDatabase call and runs onCreate only when the database
 * does not yet exist. insertData adds rows, delete removes them by path, and getPaintings reads
 * every row back as DataModel objects.
 */
package com.galnovik.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLiteBase extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on an existing
     * database instead of onCreate.
     */
    static int version = 1;

    static String DATABASE_NAME = "painting";

    public String TableName = "info";
    String Index = "pindex";
    String Path = "path";

    Context context;

    public SQLiteBase(Context context) {
        super(context, DATABASE_NAME, null, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String table = "create table " + this.TableName + " ( " + Index
                + " integer not null," + Path + " text" + ");";
        db.execSQL(table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public long insertData(int index, String path) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(Index, index);
        cv.put(Path, path);

        // Returns the new row id, or -1 if the insert fails; the table has no unique constraint,
        // so the same index and path can be stored more than once.
        return db.insert(TableName, null, cv);
    }

    public void delete(String name){
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row whose path equals name exactly, so duplicate rows go together; the
        // value is bound as an argument rather than pasted into the SQL.
        db.delete(TableName, Path + "=?", new String[]{name});
    }


    public ArrayList<DataModel> getPaintings() {

        ArrayList<DataModel> data = new ArrayList<DataModel>();

        SQLiteDatabase db = getReadableDatabase();

        String sql = " select " + Index + "," + Path + " from " + TableName + ";";

        Cursor cursor = db.rawQuery(sql, null);

        // An empty table gives a count of 0, so the loop is skipped and an empty list is returned.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            DataModel model = new DataModel();
            // Positions 0 and 1 follow the order of the select list, pindex then path.
            model.index = cursor.getInt(0);
            model.name = cursor.getString(1);

            data.add(model);
        }
        cursor.close();
        return data;
    }

}
