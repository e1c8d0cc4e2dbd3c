/*
 * Opens the cache database at schema version 3 and creates its schema on first open. onUpgrade
 * picks its steps from the old version: version 1 runs two statements, version 2 runs one, and any
 * other runs one statement and then calls onCreate.
 */
package com.bykv.vk.openvk.component.video.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import strings.StringDecoder;

public class CacheDbHelper extends SQLiteOpenHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode("",
                ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion == 1) {
            db.execSQL(StringDecoder.decode("",
                    ""));
            db.execSQL(StringDecoder.decode("",
                    ""));
        } else if (oldVersion == 2) {
            db.execSQL(StringDecoder.decode("",
                    ""));
        } else {
            db.execSQL(StringDecoder.decode("",
                    ""));
            onCreate(db);
        }
    }

    public CacheDbHelper(Context context) {
        // Raising this version number makes the next open call onUpgrade.
        super(context, StringDecoder.decode("", ""), null, 3);
    }
}
