/*
 * SQLite storage for captured notifications, kept in one table: an auto-increment id followed by
 * package name, time, title, body and count, all stored as TEXT. onCreate builds the table on
 * first open. Rows are added one at a time, read back all at once or by exact title, have their
 * count set by package and title, or are all deleted together. Both readers map columns by
 * position, so the column order in CREATE_TABLE_APP must stay as it is.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {


    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Notification_DB";
    private static final String TABLE_NOTIFICATION = "Notification";
    private static final String KEY_ID = "id";
    private static final String KEY_APP_PACKAGE = "PackageName";
    private static final String KEY_TIME= "time";
    private static final String KEY_TITLE = "title";
    private static final String KEY_BODY= "body";
    private static final String KEY_COUNT = "count";

    /**
     * Count is a TEXT column, so callers parse and format the number themselves.
     */
    String CREATE_TABLE_APP = "CREATE TABLE " + TABLE_NOTIFICATION + "("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_APP_PACKAGE + " TEXT,"+ KEY_TIME+ " TEXT,"
            + KEY_TITLE + " TEXT," + KEY_BODY + " TEXT," + KEY_COUNT + " TEXT" +  ")";



    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_APP);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes one row; SQLite assigns the id.
     */
    public void addNotificationInfo(NotificationInfo notificationInfo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_APP_PACKAGE, notificationInfo.getPacName());
        values.put(KEY_TIME, notificationInfo.getTime());
        values.put(KEY_TITLE, notificationInfo.getTitle());
        values.put(KEY_BODY, notificationInfo.getBody());
        values.put(KEY_COUNT, notificationInfo.getCount());

        // Inserting Row
        db.insert(TABLE_NOTIFICATION, null, values);
    }
    public List<NotificationInfo> getNotificationData() {
        List<NotificationInfo> notificationList = new ArrayList<NotificationInfo>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        while (cursor.moveToNext()) {
            NotificationInfo note = new NotificationInfo();
            // Index 0 is the id and is skipped; indexes 1 to 5 follow the CREATE TABLE order.
            note.setPacName(cursor.getString(1));
            note.setTime(cursor.getString(2));
            note.setTitle(cursor.getString(3));
            note.setBody(cursor.getString(4));
            note.setCount(cursor.getString(5));
            notificationList.add(note);
        }
        cursor.close();
        return notificationList;
    }
    /**
     * Empties the whole table in one statement and keeps the schema.
     */
    public void deleteNotification() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + TABLE_NOTIFICATION);
    }

    /**
     * Matches rows whose title equals data exactly. The value is bound as an argument, so quotes
     * in it need no escaping, and a null data is bound as the text "null" through String.valueOf.
     */
    public List<NotificationInfo> getNotificationSelectedData(String data) {
        List<NotificationInfo> notificationList = new ArrayList<NotificationInfo>();
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION + " where title=?";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(data)});

        while (cursor.moveToNext()) {
            NotificationInfo note = new NotificationInfo();
            note.setPacName(cursor.getString(1));
            note.setTime(cursor.getString(2));
            note.setTitle(cursor.getString(3));
            note.setBody(cursor.getString(4));
            note.setCount(cursor.getString(5));
            notificationList.add(note);
        }
        cursor.close();
        return notificationList;
    }

    /**
     * Sets count on every row with this package and title, and returns true whether or not any row
     * changed.
     */
    public boolean updateCount(String pac,String title, String cnt) {

        SQLiteDatabase db = this.getWritableDatabase();
          db.execSQL("update " + TABLE_NOTIFICATION +" SET count=?"+" where PackageName=? AND title=?",
                  new Object[]{cnt, String.valueOf(pac), String.valueOf(title)});
        return true;

    }

}
