/*
 * Opens smslist.db with the smslistthree log table. listContacts reads it back as SmsList rows,
 * newest first, for the report screen.
 */
package org.talleto.smsapp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.talleto.smsapp.classes.SmsList;

/**
 * The SMS log, table smslistthree. entrydate is yyyy-MM-dd text; type is "incoming" or another
 * word for messages the app sent.
 */
public class DbSms extends SQLiteOpenHelper {

    public DbSms(Context context) {
        super(context, "smslist.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // number, type and entrydate are untyped text columns, so the format rules in the class
        // comment are kept by the code that inserts rows, not by SQLite.
        db.execSQL("create table smslistthree (id integer primary key autoincrement, number text, type text, entrydate text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<SmsList> listContacts() {
        ArrayList<SmsList> list = new ArrayList<>();
        // Descending id puts the most recently inserted row first. An empty table gives an empty
        // list, not null, and the cursor is closed by try-with-resources.
        try (Cursor cursor = getReadableDatabase().rawQuery("select number, type, entrydate from smslistthree order by id desc", null)) {
            while (cursor.moveToNext()) {
                list.add(new SmsList(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }
}
