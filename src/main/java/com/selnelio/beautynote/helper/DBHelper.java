/*
 * Stores notes in a single SQLite table and offers calls to insert, look up, list, count, update
 * and delete them. Each method opens the database through SQLiteOpenHelper and closes it before
 * returning, so no connection is held between calls. Rows are read with SELECT * and mapped by
 * column position. This ties every reader to the column order of the CREATE TABLE statement in
 * onCreate.
 */
package com.selnelio.beautynote.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper{

    // DB Info
    private static final String DB_NAME = "beautynote";

    // db table info
    private static final String TABLE_NAME = "notes";
    private static final String COL_ID = "id";
    private static final String COL_TITLE = "title";
    private static final String COL_MESSAGE = "message";
    public static final String COL_COLOR = "color";
    public static final String COL_CREATED_AT = "created_at";

    // db version
    private static final int DB_VERSION = 1;

    // tag
    private static final String TAG = DBHelper.class.getSimpleName();

    SQLiteDatabase database;


    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order is id, title, message, color, created_at; the getString(0) to getString(4)
        // reads below depend on it. SQLite fills in id and created_at itself when an insert leaves
        // them out.
        String create_table = "CREATE TABLE " + TABLE_NAME +
                "(" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                  COL_TITLE + " VARCHAR(60) NULL, " +
                COL_MESSAGE  + " TEXT NOT NULL, " +
                COL_COLOR + " VARCHAR(20) NOT NULL DEFAULT '#000000', " +
                COL_CREATED_AT + "  DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP )" ;

        db.execSQL(create_table);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addNotes(String title, String message, String color) {

        // database object to write data
        SQLiteDatabase db = this.getWritableDatabase();

        // insert data
        ContentValues values = new ContentValues();
        values.put(COL_TITLE, title);
        values.put(COL_MESSAGE, message);
        values.put(COL_COLOR, color);

        // insert returns the new row id, or -1 if the row is rejected, for example when a null
        // message breaks the NOT NULL rule.
        long id = db.insert(TABLE_NAME, null, values);
        Log.d(TAG, "New note inserted: " + id);


        db.close();
    }

    public HashMap<String, String> getNoteDetails(int noteID) {

        HashMap<String, String> note = new HashMap<String, String>();
        // The numeric id is joined into the SQL text; an id with no row leaves the returned map
        // empty.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COL_ID + "=" + noteID;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            // Keys are the column name constants; only COL_COLOR and COL_CREATED_AT are public for
            // callers to use.
            note.put(COL_ID, cursor.getString(0));
            note.put(COL_TITLE, cursor.getString(1));
            note.put(COL_MESSAGE, cursor.getString(2));
            note.put(COL_COLOR, cursor.getString(3));
            note.put(COL_CREATED_AT, cursor.getString(4));
        }
        cursor.close();
        db.close();

        Log.d(TAG, "Fetch note from sqlite: " + note.toString());

        return note;
    }


    public CVariables getNote(int noteID) {

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COL_ID + "=" + noteID;
        Cursor cursor = db.rawQuery(selectQuery, null);
        CVariables cv = null;


        if (cursor != null) {
            // The first row is read without checking what moveToFirst returns, so callers are
            // expected to pass an existing noteID.
            cursor.moveToFirst();

            cv = new CVariables();

            cv.setId(cursor.getString(0));
            cv.setTitle(cursor.getString(1));
            cv.setMessage(cursor.getString(2));
            cv.setColor(cursor.getString(3));
            cv.setDate_created(cursor.getString(4));

            cursor.close();
        }

        db.close();
        return cv;
    }


    public List<CVariables> getAllNotes(String sortType) {
            List<CVariables> noteList = new ArrayList<CVariables>();
            // sortType is placed into the SQL unchanged, so it must be an ordering term such as
            // COL_CREATED_AT or COL_COLOR; rows always come back in descending order of it.
            String selectQuery = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + sortType + " DESC";

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

            // moveToFirst is false for an empty table, so the method returns an empty list rather
            // than null.
            if (cursor.moveToFirst()) {
                do {
                    CVariables cv = new CVariables();

                    cv.setId(cursor.getString(0));
                    cv.setTitle(cursor.getString(1));
                    cv.setMessage(cursor.getString(2));
                    cv.setColor(cursor.getString(3));
                    cv.setDate_created(cursor.getString(4));

                    noteList.add(cv);

                } while (cursor.moveToNext());
            }

        cursor.close();
        db.close();

        return noteList;
    }

    // get the note counts
    public int getNoteCounts() {

        // Counts by loading every row and taking the cursor's size.
        String countQuery = "SELECT * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();

        cursor.close();
        db.close();
        return count;
    }



    public void updateNote(String id, String noteTitle, String noteMessage, String noteColor) {

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null argument into the text null, so a null title is stored as
        // that word rather than as SQL NULL. An id with no matching row changes nothing.
        String updateQuery = "UPDATE " + TABLE_NAME + " SET "
                + COL_TITLE + "=?, "
                + COL_MESSAGE + "=?, "
                + COL_COLOR + "=? "
                + " WHERE " + COL_ID + "=?";

        // values are bound, so quotes in the note text are stored as written
        db.execSQL(updateQuery, new Object[]{String.valueOf(noteTitle), String.valueOf(noteMessage),
                String.valueOf(noteColor), String.valueOf(id)});
        db.close();

    }

    public void deleteNote(int noteID) {
        // Deleting an id that has no row is not an error; execSQL simply removes nothing.
        String deleteQuery = "DELETE FROM " + TABLE_NAME + " WHERE " + COL_ID + "=" + noteID;

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL(deleteQuery);


        db.close();

        // Logs the database object's text form, not the deleted row.
        Log.d(TAG, "DATA DELETED: " + db.toString());

    }
}
