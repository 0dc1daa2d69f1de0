/*
 * Wraps the app's SQLite file. onCreate builds the tables the first time the file is opened,
 * InsertMethod runs any write statement, and the Get readers return query results column by column
 * through GetColumns. Almost every value, amounts and dates included, is stored and read back as
 * text, and callers build the SQL strings themselves. getmInstance gives the single shared
 * instance.
 */
package net.melnovex.accountspro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's local SQLite database. The tables hold the columns they had before
 * MainActivity.CheckTheDataBaseConsisteancy, which adds the newer ones with ALTER TABLE.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * The shared instance keeps the first Context it was made with, which is why the tests clear
     * it before each run.
     */
    private static DataBaseHelper mInstance;

    /**
     * Keeps the Context without using it: MainActivity calls this before it is attached.
     */
    public DataBaseHelper(Context context) {
        // The version is fixed at 1, so onUpgrade is never called and onCreate runs only on a new
        // file.
        super(context, "AccountsPro.db", null, 1);
    }

    public static DataBaseHelper getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DataBaseHelper(context);
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, on the first open of a new file; only Seq, Days and CurrencyID are int, and
        // the rest is text.
        db.execSQL("CREATE TABLE SubAccounts (Seq int,MainAccount nvarchar(30),Sub_Account nvarchar(30),AccountName nvarchar(100)," +
                "MobileNumber nvarchar(30),Email nvarchar(100),Address nvarchar(200),MaxBalance nvarchar(30),Notes nvarchar(200)," +
                "CreateDate nvarchar(30),DeviceNo nvarchar(10),TimeStamp nvarchar(30),Flag nvarchar(10))");
        db.execSQL("CREATE TABLE Transactions (Seq int,Tran_no nvarchar(50),Tran_Type nvarchar(10),MainAccount nvarchar(30)," +
                "Sub_Account nvarchar(30),Debit nvarchar(30),Credit nvarchar(30),Amount nvarchar(30),Description nvarchar(200)," +
                "Qty nvarchar(30),Notes nvarchar(200),TranDate nvarchar(30),BranchNo nvarchar(10),DeviceNo nvarchar(10)," +
                "TimeStamp nvarchar(30),Flag nvarchar(10),FavFlag nvarchar(10),CurrencyID int,CurrencyName nvarchar(100))");
        db.execSQL("CREATE TABLE Accounts (Seq int,MainAccount nvarchar(30),AccountName nvarchar(100),UserName nvarchar(100)," +
                "Password nvarchar(100),MobileNumber nvarchar(30),Email nvarchar(100),Address nvarchar(200),CountryName nvarchar(100)," +
                "CreateDate nvarchar(30),Flag nvarchar(10))");
        db.execSQL("CREATE TABLE Branches (BranchNo nvarchar(10),BranchName nvarchar(100),MainAccount nvarchar(30)," +
                "Address nvarchar(200),Phone nvarchar(30),Flag nvarchar(10))");
        db.execSQL("CREATE TABLE BusinessActiviy (ActivityNo nvarchar(10),ActivityName nvarchar(100),MainAccount nvarchar(30),Flag nvarchar(10))");
        db.execSQL("CREATE TABLE Currencies (MainAccount nvarchar(30),CurrencyID int,CurrencyName nvarchar(100),Rate nvarchar(30),Flag nvarchar(10))");
        // MainAccount is the key, so each account has at most one row holding its start date and
        // its count of days.
        db.execSQL("CREATE TABLE Synchparms (MainAccount nvarchar(30) not null PRIMARY KEY,SDate nvarchar(30),Days int)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs one statement; false when it fails.
     */
    public boolean InsertMethod(String sql) {
        try {
            // The first call opens the database and creates the tables if the file is new.
            getWritableDatabase().execSQL(sql);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * List i holds column i of every row, as Strings.
     */
    private ArrayList<ArrayList> GetColumns(String sql, int count) {
        // Column-major: there is one inner list per column, filled in row order, so row r is
        // element r of each inner list.
        ArrayList<ArrayList> columns = new ArrayList<ArrayList>();
        for (int i = 0; i < count; i++) {
            columns.add(new ArrayList<String>());
        }
        // count must not exceed the number of columns the query returns, or getString throws; SQL
        // NULL comes back as null.
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                for (int i = 0; i < count; i++) {
                    columns.get(i).add(cursor.getString(i));
                }
            }
        } finally {
            // The cursor is closed even when reading fails partway.
            cursor.close();
        }
        return columns;
    }

    public ArrayList<ArrayList> GetTwoTableColumns(String sql) {
        return GetColumns(sql, 2);
    }

    public ArrayList<ArrayList> GetThreeTableColumns(String sql) {
        return GetColumns(sql, 3);
    }

    public ArrayList<ArrayList> GetFiveTableColumns(String sql) {
        return GetColumns(sql, 5);
    }

    public ArrayList<ArrayList> GetSixTableColumns(String sql) {
        return GetColumns(sql, 6);
    }

    public ArrayList<ArrayList> GetEightTableColumns(String sql) {
        return GetColumns(sql, 8);
    }

    public ArrayList<ArrayList> GetFourteenColumns(String sql) {
        return GetColumns(sql, 14);
    }

    public ArrayList<ArrayList> GetTwentyOneColumns(String sql) {
        return GetColumns(sql, 21);
    }

    public ArrayList<ArrayList> GetTwentyTwoColumns(String sql) {
        return GetColumns(sql, 22);
    }

    public String GetTotalCount(String sql) {
        // Meant for an aggregate such as count, which always yields a row; with no rows at all,
        // get(0) on the empty column would throw.
        return (String) GetColumns(sql, 1).get(0).get(0);
    }

    /**
     * The number after the query's maximum, 1 where there is none.
     */
    public int GetMaxNumber(String sql) {
        // MAX over no rows still yields one row holding NULL, which gives 1; Seq values of 7 and 3
        // give 8.
        String max = (String) GetColumns(sql, 1).get(0).get(0);
        // A maximum that is not an integer makes parseInt throw.
        return max == null ? 1 : Integer.parseInt(max) + 1;
    }
}
