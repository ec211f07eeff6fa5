/*
 * Opens the app's SQLite database, creating its one actuaciones table (id and type text) on first
 * use, and gives the folder on external storage where PDF files go; ActuacionDAO reads that table
 * and the tests seed it before making PDFs.
 */
package com.dorsatix.albaranesplus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

public class AlbaranesSQLiteHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "albaranes.db";
    /**
     * onUpgrade is empty, so raising this number would leave an existing table as it is.
     */
    private static final int DB_VERSION = 1;

    public AlbaranesSQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE actuaciones (id INTEGER PRIMARY KEY, tipo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Carpeta donde la app escribe los PDF; se crea si no existe. */
    public static String getFullWorkingFolder() {
        File carpeta = new File(Environment.getExternalStorageDirectory(), "AlbaranesPlus");
        carpeta.mkdirs();
        return carpeta.getAbsolutePath();
    }
}
