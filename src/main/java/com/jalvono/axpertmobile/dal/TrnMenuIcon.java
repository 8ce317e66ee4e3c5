/*
 * Reads, inserts and updates rows of trn_menu_icons, each identified by RecId and scoped to the
 * current project through Const.PROJECT_NAME. It works through the static connection from
 * DataAccessLayer, so open() must have been called on some instance first.
 */
package com.jalvono.axpertmobile.dal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.jalvono.axpertmobile.utils.Const;

public class TrnMenuIcon extends DataAccessLayer
{
    public TrnMenuIcon(Context ctx) {
        super(ctx);
    }

    /**
     * Returns the current project's rows, already moved to the first row. For an empty result
     * moveToFirst fails, so callers should check getCount(). Callers must close the cursor.
     */
    public Cursor fetch() throws SQLException
    {
        Cursor cursor = mDb.rawQuery("SELECT * FROM trn_menu_icons where projectname = ?",
                new String[]{String.valueOf(Const.PROJECT_NAME)});

        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

    }

    /**
     * Returns the new row id, or -1 if the insert fails. It does not check for an existing RecId,
     * so repeated calls add duplicate rows.
     */
    public long insert_menu_icons_data(String sno, String recId, String imageName, String imageData,String updatedOn)
    {
        ContentValues initialValues = new ContentValues();


        initialValues.put("Sno", sno);
        initialValues.put("RecId", recId);
        initialValues.put("ImageName", imageName);
        initialValues.put("ImageData", imageData);
        initialValues.put("UpdatedOn", updatedOn);
        initialValues.put("projectname", Const.PROJECT_NAME);

        return mDb.insert("trn_menu_icons", null, initialValues);
    }


    /**
     * Same positioning as fetch, limited to one RecId within the current project.
     */
    public Cursor fetchByRecordId(String recordId) throws SQLException
    {

        String qry = "Select * from trn_menu_icons where RecId = ? and projectname = ?";
        Cursor cursor = mDb.rawQuery(qry, new String[]{String.valueOf(recordId), String.valueOf(Const.PROJECT_NAME)});

        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Returns true when at least one row of this project with the given RecId changed. It never
     * inserts, so a missing RecId gives false. RecId and projectname are left unchanged.
     */
    public boolean updateImageDetailsByRecordId(String sno, String recordId, String imageName, String imageData, String updatedOn)
    {
        boolean varReturn = false;

        ContentValues args = new ContentValues();
        args.put("Sno", sno);
        args.put("ImageName", imageName);
        args.put("ImageData", imageData);
        args.put("UpdatedOn", updatedOn);

        String whereClause = "RecId = ? and projectname = ?";

        varReturn = mDb.update("trn_menu_icons", args, whereClause,
                new String[]{String.valueOf(recordId), String.valueOf(Const.PROJECT_NAME)}) > 0;

        return  varReturn;

    }



}
