/*
 * Creates the SQLite schema for the app's database at version 1: four ad-id tables and a message
 * table. getDatabaseName returns the file name, and onUpgrade only logs and leaves the schema as
 * it is.
 */
package com.midadex.livefootball365.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

/**
 * Opens the database passed in at schema version 1, with no cursor factory.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private String logTag = "Appdev" + this.getClass().getName();
    private String databaseName;

    public DatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, null, 1);
        this.databaseName = databaseName;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final String getDatabaseName() {
        // From SDK 16 on this uses the superclass name; below that it returns the name stored by
        // the constructor.
        return Build.VERSION.SDK_INT >= 16 ? super.getDatabaseName() : this.databaseName;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Each unit or placement id is a primary key, so it can appear only once per table; the
        // ignore-on-conflict inserts in DatabaseManager depend on this.
        db.execSQL("create table if not exists admob_banner_ad_id_table(banner_ad_unit_id text primary key, banner_ad_app_id text)");
        db.execSQL("create table if not exists admob_interstial_ad_id_table(interstial_ad_unit_id text primary key, interestial_ad_app_id text)");
        db.execSQL("create table if not exists fan_banner_ad_id_table(fan_banner_placement_id text primary key)");
        db.execSQL("create table if not exists fan_interstial_ad_id_table(fan_interestial_placement_id text primary key)");
        // readstatus defaults to 1, and the queries treat 0 as unread, so a row inserted without
        // readstatus counts as read.
        db.execSQL("create table if not exists message_table(_id integer primary key autoincrement, name text not null, readstatus integer not null default 1, date integer not null, messagecontent text not null, multimediacontent text not null, contacturl text not null)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs the versions; no table is changed. Because the constructor passes version 1,
        // this runs only if that number is raised.
        Log.i(this.logTag, "onUpgrade oldVersion: " + oldVersion + " newVersion: " + newVersion);
    }
}
