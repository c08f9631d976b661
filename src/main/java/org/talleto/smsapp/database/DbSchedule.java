/*
 * Opens schedule.db, whose schedulefour table holds scheduled messages keyed by unid. updateData
 * lets a caller mark one row sent by its unid.
 */
package org.talleto.smsapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Scheduled SMS, table schedulefour. status becomes "Send" once MyWorker has sent the message.
 */
public class DbSchedule extends SQLiteOpenHelper {

    public DbSchedule(Context context) {
        super(context, "schedule.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table schedulefour (unid text primary key, name text, mobile text, message text, status text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void updateData(String unid) {
        ContentValues values = new ContentValues();
        values.put("status", "Send");
        // The match is on the primary key, so at most one row changes. An unknown unid changes
        // nothing and raises no error.
        getWritableDatabase().update("schedulefour", values, "unid = ?", new String[]{unid});
    }
}
