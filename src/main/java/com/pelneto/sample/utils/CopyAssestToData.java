package com.pelneto.sample.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * On first start creates the app database (context.getDatabasePath(DATABASE_NAME)) by running
 * the SQL asset: statements end with ';' at a line end, lines starting with "--" are comments.
 * An existing database is left alone.
 */
public class CopyAssestToData {

    public static String DATABASE_NAME = "english.db";
    private static final String SQL_ASSET = "database.sql";
    private static final String TAG = "CopyAssestToData";

    public CopyAssestToData(Context context) {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        if (dbFile.exists()) {
            return;
        }
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        boolean created = false;
        db.beginTransaction();
        try {
            runSql(context, db);
            db.setTransactionSuccessful();
            created = true;
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            db.endTransaction();
            db.close();
            // A half-made database would never be rebuilt, so it goes and the next start retries.
            if (!created) {
                context.deleteDatabase(DATABASE_NAME);
            }
        }
    }

    private void runSql(Context context, SQLiteDatabase db) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(SQL_ASSET), StandardCharsets.UTF_8));
        try {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                if (trimmed.startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (trimmed.endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            if (statement.toString().trim().length() > 0) {
                db.execSQL(statement.toString());
            }
        } finally {
            reader.close();
        }
    }
}
