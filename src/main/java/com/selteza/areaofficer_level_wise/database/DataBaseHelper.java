/*
 * Keeps six SQLite tables whose columns are all TEXT, with no keys or unique constraints. The
 * insert methods turn a JSON array into ContentValues rows and pass them to replaceRows.
 * replaceRows swaps one scope of rows in a single transaction: the whole table, one scheme, or one
 * panchayat. The readers go through query, which returns rows in rowid order, i.e. the order they
 * were inserted. Visits differ: insertVisit only appends, and getVisitAllDetails returns
 * VisitModel objects rather than maps.
 */
package com.selteza.areaofficer_level_wise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selteza.areaofficer_level_wise.Calender.VisitModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Local store for the synced schemes, levels and questions, the officer's visits, the answers of
 * a visit and the work codes of a panchayat. Every list comes back as one HashMap per row, keyed
 * by the column names.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "area_officer.db";
    /**
     * A higher DATABASE_VERSION runs onUpgrade, which drops and recreates every table, so visits
     * and answers are lost along with the synced data.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_SCHEMES = "schemes";
    private static final String TABLE_LEVELS = "levels";
    private static final String TABLE_QUESTIONS = "questions";
    private static final String TABLE_VISITS = "visits";
    private static final String TABLE_ANSWERS = "answers";
    private static final String TABLE_WKCODE = "wkcode";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Without primary keys, the rowid SQLite adds to each row is the only stable order, which
        // is why every getter sorts by it.
        db.execSQL("CREATE TABLE " + TABLE_SCHEMES + " (schemeCode TEXT, schemeName TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_LEVELS + " (schemeCode TEXT, levelCode TEXT, levelName TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_QUESTIONS + " (schemeCode TEXT, levelCode TEXT, levelName TEXT, questionId TEXT, question TEXT, questionType TEXT, questionDatatypeType TEXT, isActive TEXT, entryDate TEXT, loginCode TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_VISITS + " (visitId TEXT, startDate TEXT, endDate TEXT, stateName TEXT, districtName TEXT, blockName TEXT, panchayatName TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_ANSWERS + " (visitId TEXT, schemeCode TEXT, levelCode TEXT, questionId TEXT, answer TEXT, uploaded TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_WKCODE + " (gpCode TEXT, workCode TEXT, workName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCHEMES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEVELS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUESTIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VISITS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANSWERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WKCODE);
        onCreate(db);
    }

    /**
     * Replaces the stored schemes with the {schemeCode, schemeName} items of the array. False when
     * the array could not be stored; the old schemes are then kept.
     */
    public boolean insertSchemes(JSONArray jsonArray) {
        // All rows are built before the database is touched, so a bad item returns before anything
        // is deleted.
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // optJSONObject yields null for an item that is not an object, such as a bare string;
            // the whole array is then rejected.
            if (jsonObject == null) {
                return false;
            }
            ContentValues values = new ContentValues();
            // optString gives "" for a missing key, so absent fields are stored as empty strings,
            // not NULL.
            values.put("schemeCode", jsonObject.optString("schemeCode"));
            values.put("schemeName", jsonObject.optString("schemeName"));
            rows.add(values);
        }
        // A null where clause makes the delete clear the whole table.
        return replaceRows(TABLE_SCHEMES, null, null, rows);
    }

    /**
     * Stores each distinct level (levelCode, levelName) of the /Question items under the scheme,
     * in the order they first appear, replacing that scheme's earlier levels.
     */
    public boolean insertLevels(JSONArray jsonArray, String schemeCode) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        // Levels are deduplicated by code. Items {L1,A},{L1,X},{L2,B} give two rows, L1/A and
        // L2/B: the first name seen for a code wins. Items without levelCode all share the code ""
        // and collapse into one row.
        HashSet<String> levelCodes = new HashSet<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) {
                return false;
            }
            String levelCode = jsonObject.optString("levelCode");
            if (!levelCodes.add(levelCode)) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("schemeCode", schemeCode);
            values.put("levelCode", levelCode);
            values.put("levelName", jsonObject.optString("levelName"));
            rows.add(values);
        }
        // Only this scheme's levels are deleted; other schemes keep theirs.
        return replaceRows(TABLE_LEVELS, "schemeCode = ?", new String[]{schemeCode}, rows);
    }

    /**
     * Stores every question of the /Question items under the scheme and the login code they were
     * fetched for, replacing that scheme's earlier questions.
     */
    public boolean insertQuestions(JSONArray jsonArray, String schemeCode, String loginCode) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("schemeCode", schemeCode);
            // Each listed key is copied into the column of the same name, with "" for a missing
            // key.
            for (String column : new String[]{"levelCode", "levelName", "questionId", "question", "questionType",
                    "questionDatatypeType", "isActive", "entryDate"}) {
                values.put(column, jsonObject.optString(column));
            }
            values.put("loginCode", loginCode);
            rows.add(values);
        }
        // One row per item, with no deduplication. The delete removes all of this scheme's
        // questions whatever login code they were stored under.
        return replaceRows(TABLE_QUESTIONS, "schemeCode = ?", new String[]{schemeCode}, rows);
    }

    /**
     * Replaces the panchayat's work codes with the {Work_Code, Work_Name} items of the array.
     */
    public boolean insertWKCODE(JSONArray jsonArray, String gpCode) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject == null) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("gpCode", gpCode);
            // The JSON keys Work_Code and Work_Name differ from the column names they fill.
            values.put("workCode", jsonObject.optString("Work_Code"));
            values.put("workName", jsonObject.optString("Work_Name"));
            rows.add(values);
        }
        return replaceRows(TABLE_WKCODE, "gpCode = ?", new String[]{gpCode}, rows);
    }

    /**
     * Deletes the rows that match, then inserts the new ones, in one transaction. False when a row
     * could not be written; the old rows are then kept.
     */
    private boolean replaceRows(String table, String whereClause, String[] whereArgs, ArrayList<ContentValues> rows) {
        // The delete and inserts commit together only if setTransactionSuccessful is reached.
        // Returning false inside the loop skips it, so endTransaction rolls back the delete as
        // well. An empty rows list still commits the delete and leaves the scope empty.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(table, whereClause, whereArgs);
            for (ContentValues values : rows) {
                // SQLiteDatabase.insert returns -1 when the row could not be written.
                if (db.insert(table, null, values) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores one tour of the officer. True when the row was written.
     */
    public boolean insertVisit(VisitModel visitModel) {
        // Appends a row with no check on visitId, so saving the same id twice gives two rows.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("visitId", visitModel.visitId);
        values.put("startDate", visitModel.startDate);
        values.put("endDate", visitModel.endDate);
        values.put("stateName", visitModel.stateName);
        values.put("districtName", visitModel.districtName);
        values.put("blockName", visitModel.blockName);
        values.put("panchayatName", visitModel.panchayatName);
        return db.insert(TABLE_VISITS, null, values) != -1;
    }

    /**
     * Empties one of the tables ("levels", "questions", "wkcode", ...).
     */
    public void deleteTable(String tableName) {
        // Removes every row but keeps the table, so later inserts need no onCreate.
        getWritableDatabase().delete(tableName, null, null);
    }

    public ArrayList<HashMap<String, String>> getSchemes() {
        // Rows come back in the order of the last array given to insertSchemes.
        return query("SELECT * FROM " + TABLE_SCHEMES + " ORDER BY rowid", null);
    }

    public ArrayList<HashMap<String, String>> getLevels(String schemeCode) {
        return query("SELECT * FROM " + TABLE_LEVELS + " WHERE schemeCode = ? ORDER BY rowid", new String[]{schemeCode});
    }

    public ArrayList<HashMap<String, String>> getAllQuestions(String schemeCode) {
        return query("SELECT * FROM " + TABLE_QUESTIONS + " WHERE schemeCode = ? ORDER BY rowid", new String[]{schemeCode});
    }

    /**
     * Number of answers stored for the scheme in the visit.
     */
    public int answerCount(String schemeCode, String visitId) {
        // COUNT(*) always yields one row, so the 0 fallback applies only to an empty cursor.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_ANSWERS + " WHERE schemeCode = ? AND visitId = ?", new String[]{schemeCode, visitId});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public ArrayList<HashMap<String, String>> getAnswersAccToLevel(String visitId, String levelCode, String schemeCode) {
        return query("SELECT * FROM " + TABLE_ANSWERS + " WHERE visitId = ? AND levelCode = ? AND schemeCode = ? ORDER BY rowid", new String[]{visitId, levelCode, schemeCode});
    }

    /**
     * Uploaded answers of the visit, counted per scheme and level: rows of schemeCode, levelCode
     * and answerCount.
     */
    public ArrayList<HashMap<String, String>> getUploaded(String visitId) {
        // uploaded is compared as the text "1". Groups are ordered by their first stored answer:
        // rows S1/L1, S1/L2, S1/L1 give S1/L1 with "2", then S1/L2 with "1". The count arrives as
        // a string through query.
        return query("SELECT schemeCode, levelCode, COUNT(*) AS answerCount FROM " + TABLE_ANSWERS + " WHERE visitId = ? AND uploaded = ? GROUP BY schemeCode, levelCode ORDER BY MIN(rowid)", new String[]{visitId, "1"});
    }

    public ArrayList<VisitModel> getVisitAllDetails() {
        ArrayList<VisitModel> visitList = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_VISITS + " ORDER BY rowid", null);
        try {
            while (cursor.moveToNext()) {
                VisitModel visitModel = new VisitModel();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent,
                // rather than reading index -1.
                visitModel.visitId = cursor.getString(cursor.getColumnIndexOrThrow("visitId"));
                visitModel.startDate = cursor.getString(cursor.getColumnIndexOrThrow("startDate"));
                visitModel.endDate = cursor.getString(cursor.getColumnIndexOrThrow("endDate"));
                visitModel.stateName = cursor.getString(cursor.getColumnIndexOrThrow("stateName"));
                visitModel.districtName = cursor.getString(cursor.getColumnIndexOrThrow("districtName"));
                visitModel.blockName = cursor.getString(cursor.getColumnIndexOrThrow("blockName"));
                visitModel.panchayatName = cursor.getString(cursor.getColumnIndexOrThrow("panchayatName"));
                visitList.add(visitModel);
            }
        } finally {
            cursor.close();
        }
        return visitList;
    }

    /**
     * One HashMap per row, keyed by the column names of the result.
     */
    private ArrayList<HashMap<String, String>> query(String sql, String[] selectionArgs) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            // The keys are the result's column names, so aliases such as answerCount become keys
            // and SELECT * gives the table's own names.
            String[] columnNames = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                HashMap<String, String> hashMap = new HashMap<>();
                for (int i = 0; i < columnNames.length; i++) {
                    // getString turns each value into a String, so counts come back as text such
                    // as "3", and a NULL column is stored as null.
                    hashMap.put(columnNames[i], cursor.getString(i));
                }
                list.add(hashMap);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
