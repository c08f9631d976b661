/*
 * Keeps blocked contacts in the SQLite file blocklist.db. addBlock inserts a row, and listContacts
 * reads every row back in insertion order as BlockList objects.
 */
package org.talleto.smsapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.talleto.smsapp.classes.BlockList;

/**
 * The block list: one row per blocked contact.
 */
public class DbBlock extends SQLiteOpenHelper {

    public DbBlock(Context context) {
        super(context, "blocklist.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet; the autoincrement id gives
        // each row a rising key that listContacts sorts on.
        db.execSQL("create table blocklist (id integer primary key autoincrement, name text, number text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addBlock(String name, String number) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        // There is no duplicate check: adding the same name and number twice stores two rows with
        // different ids.
        getWritableDatabase().insert("blocklist", null, values);
    }

    public ArrayList<BlockList> listContacts() {
        ArrayList<BlockList> list = new ArrayList<>();
        // Ordering by the autoincrement id returns contacts oldest first. try-with-resources
        // closes the cursor even if reading a row throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("select name, number from blocklist order by id", null)) {
            while (cursor.moveToNext()) {
                list.add(new BlockList(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }
}
