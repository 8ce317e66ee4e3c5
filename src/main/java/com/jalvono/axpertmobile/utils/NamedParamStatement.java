/*
 * Rewrites SQL that uses ":name" placeholders into JDBC "?" form, keeping the names in order so
 * that a name's list position plus one is its parameter index. The constructor only rewrites the
 * text. prepStmt is a public field that must be assigned, typically from alSQL, before setInt,
 * executeQuery, getPreparedStatement or close, which all delegate to it. Clear empties the names
 * and drops the text but leaves prepStmt as it is.
 */
package com.jalvono.axpertmobile.utils;

import android.database.SQLException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class NamedParamStatement {

    public List<String> fields;
    public PreparedStatement prepStmt;
    public String alSQL = null;

    private int getIndex(String s) {

        // A repeated name resolves to its first occurrence only, and an unknown name yields 0,
        // below JDBC's first index of 1.
        return (fields.indexOf(s) + 1);

    }

    public NamedParamStatement(String sql) throws SQLException {

        int position;
        int position1;
        int position2;

        fields = new ArrayList<String>();

        this.alSQL = sql;

        fields.clear();

        // replace each ":name" parameter with "?" and remember its name
        do {

            // Each earlier placeholder's colon has already been replaced by "?", so this finds the
            // next unprocessed one.
            position = this.alSQL.indexOf(":");

            if (position == -1)
                break;
            else {
                position1 = -1;
                // position1 becomes the terminator's offset from the colon, not an absolute index.
                for (int i = position + 1; i < this.alSQL.length() && position1 == -1; i++)
                    if (Character.isWhitespace(this.alSQL.charAt(i)) || ",)".indexOf(this.alSQL.charAt(i)) != -1)
                        position1 = i - position;
                // Also an offset from the colon, because the search runs on the substring that
                // starts there.
                position2 = this.alSQL.substring(position).indexOf(")");

                // A name ends at the first whitespace, "," or ")", whichever comes first, otherwise
                // at the end of the text. Example: "where a=:id and (b=:x)" becomes "where a=? and (b=?)"
                // with fields [id, x].
                if ((position2 != -1) && ((position1 == -1) || (position2 < position1)))
                    position1 = position2;

                // With no terminator, the name runs to the end, e.g. "id=:id" gives the name "id".
                if (position1 == -1)
                    position2 = this.alSQL.length();
                else
                    position2 = position1 + position;

                fields.add(this.alSQL.substring(position + 1, position2));

                // The whole ":name" token, from the colon up to the terminator, becomes one "?".
                // The terminator itself is kept.
                this.alSQL = this.alSQL.substring(0, position) + "?" + this.alSQL.substring(position2);
            }

        } while (true);
    }

    public void Clear() {

        fields.clear();
        this.alSQL = null;

    }

    public void setInt(String s, int value) throws SQLException, java.sql.SQLException {

        this.prepStmt.setInt((getIndex(s)), value);

    }

    public ResultSet executeQuery() throws SQLException, java.sql.SQLException {

        return (this.prepStmt.executeQuery());

    }

    public PreparedStatement getPreparedStatement() {

        return (this.prepStmt);

    }

    public void close() throws SQLException, java.sql.SQLException {

        this.prepStmt.close();

    }

}
