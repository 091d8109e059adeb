/*
 * Hands out one shared writable database with reference counting. openDatabase opens it on the
 * first call and closeDatabase closes it when the count returns to zero, so each open must be
 * matched by exactly one close. Both methods are synchronized on the single instance.
 */
package app.util;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {

    public static DatabaseManager instance;
    public static SQLiteOpenHelper databaseHelper;
    public int openCount;
    public SQLiteDatabase database;

    /**
     * Only the helper from the first call is kept; helpers passed on later calls are ignored.
     */
    public static synchronized DatabaseManager getInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                    databaseHelper = helper;
                }
            }
        }
        return instance;
    }

    public synchronized void closeDatabase() {
        if (--openCount == 0) {
            database.close();
        }
    }


    public synchronized SQLiteDatabase openDatabase() {
        if (++openCount == 1) {
            database = databaseHelper.getWritableDatabase();
        }
        return database;
    }


}
