/*
 * Defines a local SQLite schema of five tables. It creates them when the file is new and adds
 * tables when an older schema version is opened. It also looks up a user's name by mobile number
 * through the shared DatabaseManager connection, whose open count decides when the connection
 * really closes.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Message;

public class AppDatabaseHelper extends SQLiteOpenHelper {


    /**
     * Mobile is the primary key, so each mobile number has at most one user row; getUserByMobile
     * looks rows up by this column.
     */
    public String createUserSql = "CREATE TABLE IF NOT EXISTS user(mobile TEXT PRIMARY KEY,name TEXT,password TEXT,email TEXT,emi TEXT,title TEXT,status INTEGER,pin INTEGER);";
    public String createRateCardSql = "CREATE TABLE IF NOT EXISTS rate_card(name TEXT PRIMARY KEY,first_km_price TEXT,price TEXT,wating_price TEXT,init_km TEXT );";
    public String createAppDataSql = "CREATE TABLE IF NOT EXISTS app_data(id IMNTEGER PRIMARY KEY,app_data_value TEXT );";
    public String createIconSql = "CREATE TABLE IF NOT EXISTS icon(id INTEGER PRIMARY KEY AUTOINCREMENT,icon_id TEXT,file_path TEXT,name TEXT UNIQUE,media_status INTEGER DEFAULT 0,md5 TEXT,url TEXT);";
    public String createPackageSql = "CREATE TABLE IF NOT EXISTS package(pkg_id INTEGER PRIMARY KEY,description TEXT,pkgtype TEXT,cabtype TEXT,exceedingTxt TEXT,amt TEXT);";


    /**
     * Schema version 3: SQLiteOpenHelper calls onCreate for a new database file and onUpgrade when
     * an existing file carries a lower version.
     */
    public AppDatabaseHelper(Context context) {
        super(context, "kangarooDB", null, 3);
    }

    /**
     * Opens through DatabaseManager, so the connection is shared and closed only when its open
     * count falls back to zero. With no matching row the result is an empty Message; with a match,
     * both name and message hold the user's name.
     */
    public Message getUserByMobile(String mobile) {
        Message mobileDTO = new Message();
        String selectQuery = "SELECT * FROM user WHERE mobile=?";
        SQLiteDatabase db = DatabaseManager.getInstance(this).openDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(mobile)});

        if (c.getCount() > 0) {
            c.moveToFirst();
            mobileDTO.message = mobileDTO.name = (c.getString(c.getColumnIndex("name")));
            c.getString(c.getColumnIndex("mobile"));
        } else {
            mobileDTO = new Message();
        }
        c.close();
        DatabaseManager.getInstance(this).closeDatabase();
        return mobileDTO;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createRateCardSql);
        db.execSQL(createUserSql);
        db.execSQL(createAppDataSql);
        db.execSQL(createIconSql);
        db.execSQL(createPackageSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Case 1 creates icon and package, and case 2 creates only package. Each statement uses IF
        // NOT EXISTS, so a table that already exists is left untouched. Any other old version
        // creates nothing.
        switch (oldVersion) {
            case 1:

                db.execSQL(createIconSql);
                db.execSQL(createPackageSql);
                break;
            case 2:
                db.execSQL(createPackageSql);
                break;
        }
    }
}
