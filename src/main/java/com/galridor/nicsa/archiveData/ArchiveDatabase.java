/*
 * Stores Archive records in one SQLite table named archive inside the database nicsa, with an
 * INTEGER PRIMARY KEY id and one TEXT column per Archive string field. Each public method gets a
 * database from SQLiteOpenHelper, runs one insert, query or update, and closes it before
 * returning, so no connection is kept between calls. Rows are read and updated by id, while
 * inserts leave the id to SQLite. DAL calls these methods and turns list positions into ids.
 */
package com.galridor.nicsa.archiveData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ArchiveDatabase extends SQLiteOpenHelper
{

    private static final String DATABASE_NAME = "nicsa";
    private static final String TABLE_NAME = "archive";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which empties
     * the table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The order in which onCreate lists these columns fixes the indexes getAllItem reads through
     * SELECT *.
     */
    private static final String FN_ID	= "id";
    private static final String FN_NAME = "name";
    private static final String FN_VOLTAGE = "voltage";
    private static final String FN_VOLTAGE_UNIT = "voltage_unit";
    private static final String FN_POWER = "power";
    private static final String FN_POWER_UNIT = "power_unit";
    private static final String FN_DIAGRAM_ID = "diagram_id";
    private static final String FN_COS_PHI = "cos_phi";
    private static final String FN_EFFICIENCY = "efficiency";
    private static final String FN_START_MODE = "start_mode";
    private static final String FN_REQUIRED_COS_PHI = "required_cos_phi";
    private static final String FN_CAPACITOR = "capacitor";
    private static final String FN_BIDIRECTIONAL = "bidirectional";
    private static final String FN_I = "I";
    private static final String FN_Q = "Q";
    private static final String FN_SINGLE_LINK = "singleLink";
    private static final String FN_MATERIAL_LINK = "materialLink";

    public ArchiveDatabase(Context c)
    {
        super(c, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so a row inserted without an id
        // gets one more than the largest existing id: 1 in an empty table, then 2, and so on.
        String sql = "CREATE TABLE " + TABLE_NAME +" (" + FN_ID + " INTEGER PRIMARY KEY, " + FN_NAME + " TEXT, " + FN_VOLTAGE + " TEXT, " + FN_VOLTAGE_UNIT + " TEXT, "
                + FN_POWER + " TEXT, " + FN_POWER_UNIT + " TEXT, " + FN_DIAGRAM_ID + " TEXT, " + FN_COS_PHI + " TEXT, " + FN_EFFICIENCY + " TEXT, "
                + FN_START_MODE + " TEXT, " + FN_REQUIRED_COS_PHI + " TEXT, " + FN_CAPACITOR + " TEXT, "
                + FN_BIDIRECTIONAL + " TEXT, " + FN_I + " TEXT, " + FN_Q + " TEXT, "
                + FN_SINGLE_LINK + " TEXT, " + FN_MATERIAL_LINK + " TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Every stored record is lost here; the table is rebuilt empty with the current columns.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * The id is never put into the values, so SQLite picks it; a null field is stored as SQL NULL.
     * The result is the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long addItem(Archive archive)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        long id;

        ContentValues values = new ContentValues();
        values.put(FN_NAME, archive.getName());
        values.put(FN_VOLTAGE, archive.getVoltage());
        values.put(FN_VOLTAGE_UNIT, archive.getVoltage_unit());
        values.put(FN_POWER, archive.getPower());
        values.put(FN_POWER_UNIT, archive.getPower_unit());
        values.put(FN_DIAGRAM_ID, archive.getDiagram_id());
        values.put(FN_COS_PHI, archive.getCos_phi());
        values.put(FN_EFFICIENCY, archive.getEfficiency());
        values.put(FN_START_MODE, archive.getStart_mode());
        values.put(FN_REQUIRED_COS_PHI, archive.getRequired_cos_phi());
        values.put(FN_CAPACITOR, archive.getCapacitor());
        values.put(FN_BIDIRECTIONAL, archive.getBidirectional());
        values.put(FN_I, archive.getI());
        values.put(FN_Q, archive.getQ());
        values.put(FN_SINGLE_LINK, archive.getSingleLink());
        values.put(FN_MATERIAL_LINK, archive.getMaterialLink());
        // insert row
        id = db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * Fills the passed object in place and returns that same object; when no row has its id, it
     * comes back unchanged, with only the id set if built by the one-argument constructor.
     */
    public Archive getItemByID(Archive archive)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // The projection omits id, so name is at index 0 and materialLink at 15, one lower than
        // the indexes in getAllItem.
        Cursor cursor = db.query(TABLE_NAME,
                new String[] { FN_NAME,FN_VOLTAGE,FN_VOLTAGE_UNIT,FN_POWER,FN_POWER_UNIT,FN_DIAGRAM_ID,FN_COS_PHI,FN_EFFICIENCY,FN_START_MODE,
                        FN_REQUIRED_COS_PHI,FN_CAPACITOR,FN_BIDIRECTIONAL,FN_I,FN_Q,FN_SINGLE_LINK,FN_MATERIAL_LINK}, FN_ID + "=?",
                new String[] { String.valueOf(archive.getId()) }, null, null, null);
        // On an empty result moveToFirst is false and no setter runs.
        if (cursor != null &&  cursor.moveToFirst()) {
            archive.setName(cursor.getString(0));
            archive.setVoltage(cursor.getString(1));
            archive.setVoltage_unit(cursor.getString(2));
            archive.setPower(cursor.getString(3));
            archive.setPower_unit(cursor.getString(4));
            archive.setDiagram_id(cursor.getString(5));
            archive.setCos_phi(cursor.getString(6));
            archive.setEfficiency(cursor.getString(7));
            archive.setStart_mode(cursor.getString(8));
            archive.setRequired_cos_phi(cursor.getString(9));
            archive.setCapacitor(cursor.getString(10));
            archive.setBidirectional(cursor.getString(11));
            archive.setI(cursor.getString(12));
            archive.setQ(cursor.getString(13));
            archive.setSingleLink(cursor.getString(14));
            archive.setMaterialLink(cursor.getString(15));
        }
        cursor.close();
        db.close();

        return archive;

    }

    /**
     * Rows come back in whatever order SQLite returns them, since the query has no ORDER BY; an
     * empty table yields an empty list, not null.
     */
    public List<Archive> getAllItem() {
        List<Archive> archiveList = new ArrayList<Archive>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor != null &&  cursor.moveToFirst()) {
            do {
                Archive archive = new Archive();
                // SELECT * returns columns in CREATE TABLE order, so index 0 is id and index 16 is
                // materialLink.
                archive.setId(cursor.getLong(0));
                archive.setName(cursor.getString(1));
                archive.setVoltage(cursor.getString(2));
                archive.setVoltage_unit(cursor.getString(3));
                archive.setPower(cursor.getString(4));
                archive.setPower_unit(cursor.getString(5));
                archive.setDiagram_id(cursor.getString(6));
                archive.setCos_phi(cursor.getString(7));
                archive.setEfficiency(cursor.getString(8));
                archive.setStart_mode(cursor.getString(9));
                archive.setRequired_cos_phi(cursor.getString(10));
                archive.setCapacitor(cursor.getString(11));
                archive.setBidirectional(cursor.getString(12));
                archive.setI(cursor.getString(13));
                archive.setQ(cursor.getString(14));
                archive.setSingleLink(cursor.getString(15));
                archive.setMaterialLink(cursor.getString(16));
                // Adding archive to list
                archiveList.add(archive);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return archive list
        return archiveList;
    }


    /**
     * Every field is written, nulls included, so every column of the matching row takes the
     * object's current values. The result is the count of changed rows: 0 when no row has that id,
     * and never more than 1 because id is the primary key.
     */
    public int updateItemByID(Archive archive)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FN_NAME, archive.getName());
        values.put(FN_VOLTAGE, archive.getVoltage());
        values.put(FN_VOLTAGE_UNIT, archive.getVoltage_unit());
        values.put(FN_POWER, archive.getPower());
        values.put(FN_POWER_UNIT, archive.getPower_unit());
        values.put(FN_DIAGRAM_ID, archive.getDiagram_id());
        values.put(FN_COS_PHI, archive.getCos_phi());
        values.put(FN_EFFICIENCY, archive.getEfficiency());
        values.put(FN_START_MODE, archive.getStart_mode());
        values.put(FN_REQUIRED_COS_PHI, archive.getRequired_cos_phi());
        values.put(FN_CAPACITOR, archive.getCapacitor());
        values.put(FN_BIDIRECTIONAL, archive.getBidirectional());
        values.put(FN_I, archive.getI());
        values.put(FN_Q, archive.getQ());
        values.put(FN_SINGLE_LINK, archive.getSingleLink());
        values.put(FN_MATERIAL_LINK, archive.getMaterialLink());
        // updating row
        int i = db.update(TABLE_NAME, values, FN_ID + "=?",
                new String[] { String.valueOf(archive.getId()) });
        db.close();
        return i;
    }

    /**
     * Reads every row and uses the cursor's count, e.g. 3 for three stored records; for an empty
     * table moveToFirst fails and 0 is kept.
     */
    public long itemRecordNumber()
    {
        long recordNumber = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);
        if (cursor.moveToFirst()) {
            recordNumber = cursor.getCount();
        }
        cursor.close();
        db.close();
        return recordNumber;
    }
}
