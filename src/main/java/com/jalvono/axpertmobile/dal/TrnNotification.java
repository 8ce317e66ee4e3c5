/*
 * Reads and writes rows of the trn_notification table through mDb, the database handle inherited
 * from DataAccessLayer. The fetch methods run a SELECT and return a cursor already moved to its
 * first row; four of them filter by Const.PROJECT_NAME and Const.BASE_USERNAME, read at call time.
 * The caller owns each returned cursor and must close it. insert_notification_data adds one row
 * per call. The two update methods set Status or Seen_status to 1 for the rows whose Sno matches,
 * which moves those rows from the matching status-0 fetch to the status-1 one.
 */
package com.jalvono.axpertmobile.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.jalvono.axpertmobile.utils.Const;

public class TrnNotification extends DataAccessLayer {

    public TrnNotification(Context context) {
        super(context);
    }

    /**
     *  fetch the current user's notifications for the current project
     */
    public Cursor fetch() throws SQLException {

        //select data from data_base
        Cursor mCursor = mDb.rawQuery("Select * from trn_notification where project_id = ? and user_id = ?",
                new String[]{String.valueOf(Const.PROJECT_NAME), String.valueOf(Const.BASE_USERNAME)});

        // Moving to the first row lets the caller read columns at once. On an empty result
        // moveToFirst returns false and that result is ignored here, so callers must check
        // getCount() before reading. The same holds for every method below.
        if (mCursor != null) {

            mCursor.moveToFirst();

        }

        return mCursor;
    }


    /**
     *  select notifications with status 1
     */
    public Cursor fetchByNotiyStatusOne() throws SQLException {

        //query
        Cursor mCursor = mDb.rawQuery("Select * from trn_notification where Status = 1 and project_id = ? and user_id = ?",
                new String[]{String.valueOf(Const.PROJECT_NAME), String.valueOf(Const.BASE_USERNAME)});

        // Status is compared with the number 1. Together with fetchByNotiyStatusZero this splits
        // the current user's rows by Status, and a row whose Status is neither 0 nor 1, such as
        // NULL, appears in neither result.
        if (mCursor != null) {

            mCursor.moveToFirst();

        }

        return mCursor;
    }

    /**
     *  select notifications with status 0
     */
    public Cursor fetchByNotiyStatusZero() throws SQLException {

        Cursor mCursor = mDb.rawQuery("Select * from trn_notification where Status = 0 and project_id = ? and user_id = ?",
                new String[]{String.valueOf(Const.PROJECT_NAME), String.valueOf(Const.BASE_USERNAME)});

        if (mCursor != null) {

            mCursor.moveToFirst();

        }

        return mCursor;
    }


    /**
     * select notifications not yet seen
     */
    public Cursor fetchBySeenStatusZero() throws SQLException {

        //query
        Cursor mCursor = mDb.rawQuery("Select * from trn_notification where Seen_status = 0 and project_id = ? and user_id = ?",
                new String[]{String.valueOf(Const.PROJECT_NAME), String.valueOf(Const.BASE_USERNAME)});

        // A row leaves this result once updateByNotificationSeenStatus sets Seen_status to 1 for
        // its Sno.
        if (mCursor != null) {

            mCursor.moveToFirst();

        }

        return mCursor;
    }


    /**
     *  fetch specific sno from database
     */
    public Cursor fetchBySno(String Sno) throws SQLException {

        // Unlike fetch, no project or user filter is applied, so every row stored with this Sno is
        // returned, whatever its user or project. String.valueOf turns a null Sno into the text
        // "null", which matches only a row holding that text.
        Cursor mCursor = mDb.rawQuery("Select * from trn_notification where Sno = ?", new String[]{String.valueOf(Sno)});

        if (mCursor != null) {

            mCursor.moveToFirst();

        }

        return mCursor;
    }

    /**
     *  fetch all notifications
     */
    public Cursor fetchSno() throws SQLException {

        // Null selection args are accepted because the SQL has no placeholders. The result spans
        // all projects and users, not just the current ones.
        Cursor mCursor = mDb.rawQuery("SELECT * FROM trn_notification" , null);

        if (mCursor != null) {

            mCursor.moveToFirst();

        }

        return mCursor;
    }

    /**
     *  insert notification Data into database
     */
    public long insert_notification_data(String Sno,
                                         String notify_id,
                                         String user_id,
                                         String project_id,
                                         String Title,
                                         String Message,
                                         String Notfy_icon_url,
                                         String TimeStamp,
                                         String Image_url,
                                         String Action_array,
                                         String Status,
                                         String Seen_status){

        // Each parameter goes into the column of the same name, with every value put as a String,
        // including Status and Seen_status. A null argument stores NULL in its column.
        ContentValues newValues = new ContentValues();

        newValues.put("Sno", Sno);
        newValues.put("notify_id", notify_id);
        newValues.put("user_id", user_id);
        newValues.put("project_id", project_id);
        newValues.put("Title", Title);
        newValues.put("Message", Message);
        newValues.put("Notfy_icon_url", Notfy_icon_url);
        newValues.put("TimeStamp", TimeStamp);
        newValues.put("Image_url", Image_url);
        newValues.put("Action_array", Action_array);
        newValues.put("Status",Status);
        // SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails, for example
        // on a constraint conflict. It does not throw, so callers must test for -1.
        newValues.put("Seen_status",Seen_status);

        //insert data into database table 'trn_notification'

        return mDb.insert("trn_notification", null, newValues);

    }

    /**
     * update database by notification seen status
     */
    public Cursor updateByNotificationSeenStatus(String rowId) {

        //query; the update runs when the cursor is moved
        String query = "UPDATE " + "trn_notification" + " SET Seen_status ='" + "1"
                + "' WHERE Sno = ? ; ";

        // rowId is matched against Sno, the same key fetchBySno uses, not against SQLite's own
        // rowid. Without the moveToFirst call below, Seen_status would stay unchanged. The cursor
        // that comes back carries no result rows.
        Cursor mCursor = mDb.rawQuery(query, new String[]{String.valueOf(rowId)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }



    /**
     * update database by notification status
     */
    public Cursor updateByNotificationStatus(String rowId){

        //query; the update runs when the cursor is moved
        String query = "UPDATE " + "trn_notification" + " SET Status ='" + "1"
                + "' WHERE Sno = ? ; ";

        // Works like updateByNotificationSeenStatus but on Status, so the matched rows leave
        // fetchByNotiyStatusZero and join fetchByNotiyStatusOne.
        Cursor mCursor = mDb.rawQuery(query, new String[]{String.valueOf(rowId)});
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

}
