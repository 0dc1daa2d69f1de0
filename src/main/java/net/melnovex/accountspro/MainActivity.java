/*
 * Runs the home screen of a local accounting database. On start it adds missing columns, posts
 * periodic transactions for flagged sub-accounts, counts days of use against a limit, lists
 * favourite transactions and fills the navigation drawer with per-table counts. The drawer's
 * refresh item collects unsent rows of six tables by their Flag value, turns each table into one
 * multi-row Replace statement and posts it to a web service; UploadData marks the rows once the
 * reply contains "success". InitializeCounter must fill the txt_total* fields before SetCounters
 * writes to them, and mUploadSate is shared between the upload methods and the refresh handler.
 */
package net.melnovex.accountspro;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import net.melnovex.accountspro.command.sdk.Main_Activity;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Any upload method that finds rows sets this to true before the server replies. The refresh
     * handler reads it to decide on the no-new-data toast and then resets it, so it means work was
     * queued, not that it succeeded.
     */
    boolean mUploadSate =false;
    NavigationView navigationView;
    /**
     * Holds the logout confirmation from CreateCancleDialog; alertDialog1 below holds the
     * usage-limit notice from Showlimitation.
     */
    AlertDialog alertDialog;
    AlertDialog alertDialog1;
    /**
     * Circular profile photo in the drawer header. Tapping it starts the picker, and
     * onActivityResult handles the result under request code 150.
     */
    ImageView mPrfileImage;
    LinearLayout linearprofile;
    /**
     * Request code that CheckPermision passes when it asks for the INTERNET permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_InternatAccess = 1;
    public  static final int MULTIPLE_PERMISSIONS = 100;
    private  String selectedImagePath;
    ListView mainlistview;

    /**
     * The shared preferences, the singleton helper and the database helper are obtained while the
     * activity is being constructed, passing it as context before onCreate has run. Most methods
     * below read the account number, father ID and server URL through sharePreferenceClass.
     */
    SharePreferenceClass sharePreferenceClass =SharePreferenceClass.getSharedPref(this);
    /**
     * Action views of the drawer menu items that show counts. They stay null until
     * InitializeCounter looks them up; totalfafrec instead shows how many favourite rows
     * GetAllInocie listed.
     */
    TextView txt_totalBranches,txt_totalBussines,txt_totalcurencies,txt_totalusers,txt_totalsubaccounts,txt_totalinvoice,txt_totalreceivevoucher
            ,txt_totalpaymentvoucher,txt_totaljournals,totalfafrec;
    SingleTone mSingle =SingleTone.getSingleTone(this);
    DataBaseHelper helper =DataBaseHelper.getmInstance(this);
    /**
     * Showlimitation sets this when CheckDate reports that the day limit is used up; onBackPressed
     * then finishes the activity after any drawer handling.
     */
    Boolean mLimitationReach = false;

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. The
     * color call exists only from Lollipop on, so older releases keep the default bar, and any
     * failure is ignored.
     */
    public void ChangeMyStateBar(){
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.mycolor));
                window.setStatusBarColor(getResources().getColor(R.color.mycolor));
            }
        }catch (Exception ex){

        }
    }
    /**
     * Parses both strings as dd/MM/yyyy and returns a negative number when SetondDate is the
     * earlier day, zero when the days are equal and a positive number when it is later. A string
     * that does not parse gives a null Date, and the compareTo call then throws; the callers here
     * absorb that in their catch blocks.
     */
    public int CompareTwoDates(String FirstDate,String SetondDate){
        SimpleDateFormat format =new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date firstDate =format.parse(FirstDate, new ParsePosition(0));
        Date secondDate =format.parse(SetondDate, new ParsePosition(0));
        return (secondDate.compareTo(firstDate));
    }
    /**
     * Tracks how many distinct days the app has been opened for the main account and returns false
     * once that count is used up. The Synchparms row holds the account, the last day seen and the
     * counter. On a later day a counter under 29 is raised and today is stored, while a counter
     * already at 29 returns false without writing. On the same day only a counter of 30 or more
     * gives false, so the two calls in one launch, from onCreate and from Showlimitation, count
     * the day once.
     */
    public boolean CheckDate(){
        boolean mSate =true;
        try {
            String mStatements ="Select * from Synchparms where MainAccount='"+sharePreferenceClass.GetMainAccount()+"'";
            ArrayList<ArrayList> arrayLists =new ArrayList<ArrayList>();
            arrayLists =helper.GetThreeTableColumns(mStatements);
            ArrayList<String> array1 =new ArrayList<String>();
            ArrayList<String> array2 =new ArrayList<String>();
            ArrayList<String> array3 =new ArrayList<String>();
            array1 =arrayLists.get(0);
            array2 =arrayLists.get(1);
            array3 =arrayLists.get(2);
            if (array1.size()>0){

                // The stored date is passed second, so a result below zero means the stored day
                // lies before today. Example: a counter of 28 on a new day becomes 29 with today's
                // date; on the next new day 29 fails the under-29 test and the method returns
                // false.
                if (CompareTwoDates(mSingle.DataFormate("dd/MM/yyyy"),array2.get(0)) < 0){
                    if (Integer.parseInt(array3.get(0))<29) {
                        int test =Integer.parseInt(array3.get(0));
                        test =test+1;
                        mStatements ="Insert or Replace into Synchparms Values('" + sharePreferenceClass.GetMainAccount() + "','" + mSingle.DataFormate("dd/MM/yyyy") + "'," + test + ")";
                        helper.InsertMethod(mStatements);
                    }else
                        mSate =false;

                }else if (Integer.parseInt(array3.get(0))>=30){
                    mSate =false;
                }
            }else {
                // There is no row yet for this account, so the counter starts at 1 with today's
                // date.
                mStatements ="Insert or Replace into Synchparms Values('" + sharePreferenceClass.GetMainAccount() + "','" + mSingle.DataFormate("dd/MM/yyyy") + "',1)";
                helper.InsertMethod(mStatements);
            }

        }catch (Exception ex){

        }
        // Any exception, such as an unparsable stored date or a non-numeric counter, leaves the
        // result true.
        return mSate;
    }
    /**
     * The language is reapplied on start, resume and pause so that resources looked up afterwards
     * use the stored display language.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SetDisplayLanguage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SetDisplayLanguage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SetDisplayLanguage();
    }

    /**
     * The steps inside the try run in order and stop at the first exception, which is swallowed.
     * The schema patch must run before GetCumulativeAccounts, which reads the CumulativeAccounts
     * table and the SubAccounts columns that the patch adds. navigationView must be assigned
     * before InitializeCounter, which runs after the try; if the try stops earlier, the counter
     * fields stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            CheckTheDataBaseConsisteancy();
            mainlistview =findViewById(R.id.mainlistview);
            totalfafrec =findViewById(R.id.totalfafrec);
            // The swipe listener needs the list itself so it can map a touch point to a row view.
            mainlistview.setOnTouchListener(new OnSwipeTouchListener(this,mainlistview));
            GetCumulativeAccounts();
            GetAllInocie();
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // This first call records today's use. The second call, inside Showlimitation, finds
            // today's date already stored and only tests the limit.
            CheckDate();
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
            // Counts are queried again each time the drawer finishes opening or closing. Rows
            // added or uploaded meanwhile therefore show up without restarting the activity.
            mDrawerLayout.addDrawerListener(
                    new DrawerLayout.DrawerListener() {
                        @Override
                        public void onDrawerSlide(View drawerView, float slideOffset) {
                            // Respond when the drawer's position changes
                        }

                        @Override
                        public void onDrawerOpened(View drawerView) {
                            // Respond when the drawer is opened
                            SetCounters();
                        }

                        @Override
                        public void onDrawerClosed(View drawerView) {
                            // Respond when the drawer is closed
                            SetCounters();
                        }

                        @Override
                        public void onDrawerStateChanged(int newState) {
                            // Respond when the drawer motion state changes
                        }
                    }
            );

            navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            // The header view sits at index 0 of the navigation view; the same TextView variable
            // is then reused for the account number line.
            View headerView = navigationView.getHeaderView(0);
            ///Set Name and Account Number
            TextView navUsername = headerView.findViewById(R.id.header);
            navUsername.setText(sharePreferenceClass.GetMainAccountName());
            navUsername = headerView.findViewById(R.id.accountnumber);
            navUsername.setText(getResources().getString(R.string.accountnumber) + ":" + sharePreferenceClass.GetMainAccount());
            ///Photo
            mPrfileImage =headerView.findViewById(R.id.imageView);
            // A photo saved by SaveProfilePhoto is preferred. When none can be read, GetPhoto
            // returns null and the bundled drawable is cropped to a circle instead.
            Bitmap mbitmap =GetPhoto();
            if (mbitmap !=null) {
                mPrfileImage.setImageBitmap(GetRoundShapt(mbitmap));
            }else {
                Bitmap foto = BitmapFactory.decodeResource(getResources(),R.drawable.accontype);
                mPrfileImage.setImageBitmap(GetRoundShapt(foto));
            }
            mPrfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent photoPickerIntent = new Intent();
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 150 is the value onActivityResult checks before handling the
                    // chosen image.
                    startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 150);
                }
            });
            // Hides four drawer entries for an account whose number differs from its father ID.
            // The hidden items keep their action views, so SetCounters can still write to them.
            hideItem();
            ChangeMyStateBar();
            setTitle(getResources().getString(R.string.app_name));
            SetDisplayLanguage();
        } catch (Exception ex) {
        }
        // These calls run even when the try above failed. InitializeCounter must come before
        // SetCounters because it fills the fields that SetCounters writes.
        mSingle.checkPermission();
        InitializeCounter();
        SetCounters();
        Showlimitation();
        // Without a stored pairing, the printer setup screen is opened on top of this one. With a
        // pairing, a print job is started and this activity finishes itself 30000 ms (30 seconds)
        // later, whatever is on screen then.
        if(!sharePreferenceClass.GetPariedSate())
            startActivity(new Intent(this, Main_Activity.class));
        else {
            BlutoothPrinterActivity.getInstance(this).Print();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 30000);
        }
    }
    /**
     * Each count string comes from a COUNT query run on the UI thread, one query per menu item.
     * The counts cover whole tables without an account filter, and transactions are counted
     * separately for Tran_Type 61, 63, 62 and 64. If InitializeCounter has not filled the fields,
     * the first setText throws and the catch leaves every counter unchanged.
     */
    public void  SetCounters(){
        try {
            txt_totalBranches.setText(helper.GetTotalCount("Select Count(BranchNo) From Branches"));
            txt_totalBussines.setText(helper.GetTotalCount("Select Count(Flag) From BusinessActiviy"));
            txt_totalcurencies.setText(helper.GetTotalCount("Select Count(Flag) From Currencies"));
            txt_totalusers.setText(helper.GetTotalCount("Select Count(BranchNo) From Accounts"));
            txt_totalsubaccounts.setText(helper.GetTotalCount("Select Count(Flag) From SubAccounts"));
            txt_totalinvoice.setText(helper.GetTotalCount("Select Count(Flag) From Transactions Where Tran_Type='61'"));
            txt_totalreceivevoucher.setText(helper.GetTotalCount("Select Count(Flag) From Transactions Where Tran_Type='63'"));
            txt_totalpaymentvoucher.setText(helper.GetTotalCount("Select Count(Flag) From Transactions Where Tran_Type='62'"));
            txt_totaljournals.setText(helper.GetTotalCount("Select Count(Flag) From Transactions Where Tran_Type='64'"));
            // The styling is applied again on every call; setting the same values again leaves the
            // look as it was after repeated drawer events.
            txt_totalBranches.setGravity(Gravity.CENTER_VERTICAL);
            txt_totalBranches.setTypeface(null, Typeface.BOLD);
            txt_totalBranches.setTextColor(getResources().getColor(R.color.colorAccent));
            txt_totalBussines.setGravity(Gravity.CENTER_VERTICAL);
            txt_totalBussines.setTypeface(null, Typeface.BOLD);
            txt_totalBussines.setTextColor(getResources().getColor(R.color.colorAccent));
            txt_totalcurencies.setGravity(Gravity.CENTER_VERTICAL);
            txt_totalcurencies.setTypeface(null, Typeface.BOLD);
            txt_totalcurencies.setTextColor(getResources().getColor(R.color.colorAccent));
            txt_totalusers.setGravity(Gravity.CENTER_VERTICAL);
            txt_totalusers.setTypeface(null, Typeface.BOLD);
            txt_totalusers.setTextColor(getResources().getColor(R.color.colorAccent));
            txt_totalsubaccounts.setGravity(Gravity.CENTER_VERTICAL);
            txt_totalsubaccounts.setTypeface(null, Typeface.BOLD);
            txt_totalsubaccounts.setTextColor(getResources().getColor(R.color.colorAccent));
            txt_totalinvoice.setGravity(Gravity.CENTER_VERTICAL);
            txt_totalinvoice.setTypeface(null, Typeface.BOLD);
            txt_totalinvoice.setTextColor(getResources().getColor(R.color.colorAccent));
            txt_totalreceivevoucher.setGravity(Gravity.CENTER_VERTICAL);
            txt_totalreceivevoucher.setTypeface(null, Typeface.BOLD);
            txt_totalreceivevoucher.setTextColor(getResources().getColor(R.color.colorAccent));
            txt_totalpaymentvoucher.setGravity(Gravity.CENTER_VERTICAL);
            txt_totalpaymentvoucher.setTypeface(null, Typeface.BOLD);
            txt_totalpaymentvoucher.setTextColor(getResources().getColor(R.color.colorAccent));
            txt_totaljournals.setGravity(Gravity.CENTER_VERTICAL);
            txt_totaljournals.setTypeface(null, Typeface.BOLD);
            txt_totaljournals.setTextColor(getResources().getColor(R.color.colorAccent));
        }catch (Exception ex){

        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it perform the
        // default back action.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

        // This runs after either branch, so once the limit is reached even a back press that only
        // closed the drawer ends the activity.
        if(mLimitationReach)
            finish();
    }
    /**
     * Sends every BusinessActiviy row whose Flag is 'N' in one statement and hands it to
     * UploadData with table index 2. The helper returns one list per column, so row i is rebuilt
     * from element i of each of the five lists, each value escaped and quoted. Example: rows a and
     * b give Replace into BusinessActiviy Values('a1',...,'a5'),('b1',...,'b5');. With no rows
     * there is no request and mUploadSate is left untouched.
     */
    public void UploadBusiness(){
        try {
            String mStatements ="Select * from BusinessActiviy where Flag='N'";
            ArrayList<ArrayList> arrayLists =new ArrayList<ArrayList>();
            arrayLists =helper.GetFiveTableColumns(mStatements);
            ArrayList<String> array1 =new ArrayList<String>();
            ArrayList<String> array2 =new ArrayList<String>();
            ArrayList<String> array3 =new ArrayList<String>();
            ArrayList<String> array4 =new ArrayList<String>();
            ArrayList<String> array5 =new ArrayList<String>();
            array1 =arrayLists.get(0);
            array2 =arrayLists.get(1);
            array3 =arrayLists.get(2);
            array4 =arrayLists.get(3);
            array5 =arrayLists.get(4);
            if (array1.size()>0){
                StringBuilder mBuilder =new StringBuilder();
                mBuilder.append("Replace into BusinessActiviy Values");
                for (int i=0;i<array1.size();i++){
                    mBuilder.append("("+"'"+SingleTone.escapeSql(array1.get(i))+"'"+",'"+SingleTone.escapeSql(array2.get(i))+"'"+",'"+SingleTone.escapeSql(array3.get(i))+"'"+",'"+SingleTone.escapeSql(array4.get(i))+"'"+",'"+SingleTone.escapeSql(array5.get(i))+"'"+")");
                    // Each row except the last is followed by a comma, and the last one closes the
                    // statement with a semicolon.
                    if (i ==array1.size()-1)
                        mBuilder.append(";");
                    else
                        mBuilder.append(",");
                }
                mUploadSate =true;
                UploadData(mBuilder.toString(),2);
            }
        }catch (Exception ex){

        }
    }
    /**
     * Same scheme for Currencies over six columns, table index 3. The second column is inserted
     * without quotes or escaping, so it reaches the server as a numeric literal. This method sets
     * mUploadSate after starting the upload, which has the same effect as setting it before,
     * because UploadData returns as soon as its task is started.
     */
    public void UploadCurrencies(){
        try {
            String mStatements ="Select * from Currencies where Flag='N'";
            ArrayList<ArrayList> arrayLists =new ArrayList<ArrayList>();
            arrayLists =helper.GetSixTableColumns(mStatements);
            ArrayList<String> array1 =new ArrayList<String>();
            ArrayList<String> array2 =new ArrayList<String>();
            ArrayList<String> array3 =new ArrayList<String>();
            ArrayList<String> array4 =new ArrayList<String>();
            ArrayList<String> array5 =new ArrayList<String>();
            ArrayList<String> array6 =new ArrayList<String>();
            array1 =arrayLists.get(0);
            array2 =arrayLists.get(1);
            array3 =arrayLists.get(2);
            array4 =arrayLists.get(3);
            array5 =arrayLists.get(4);
            array6 =arrayLists.get(5);
            if (array1.size()>0){
                StringBuilder mBuilder =new StringBuilder();
                mBuilder.append("Replace into Currencies Values");
                for (int i=0;i<array1.size();i++){
                    mBuilder.append("("+"'"+SingleTone.escapeSql(array1.get(i))+"'"+","+array2.get(i)+","+"'"+SingleTone.escapeSql(array3.get(i))+"'"+",'"+SingleTone.escapeSql(array4.get(i))+"'"+",'"+SingleTone.escapeSql(array5.get(i))+"'"+",'"+SingleTone.escapeSql(array6.get(i))+"'"+")");
                    if (i ==array1.size()-1)
                        mBuilder.append(";");
                    else
                        mBuilder.append(",");
                }
                UploadData(mBuilder.toString(),3);
                mUploadSate =true;
            }
        }catch (Exception ex){

        }
    }
    /**
     * Same scheme for Transactions over twenty-one columns, except that rows are selected by Flag
     * 'F'; UploadData, with index 0, marks them 'P' after a success. Columns 1 and 18 go in
     * unquoted as numeric literals. The built statement is also printed to standard output, and a
     * failure prints its stack trace.
     */
    public void UploadTransactions(){
        try {
            String mStatements ="Select * from Transactions where Flag='F'";
            ArrayList<ArrayList> arrayLists =new ArrayList<ArrayList>();
            arrayLists =helper.GetTwentyOneColumns(mStatements);
            ArrayList<String> array1 =new ArrayList<String>();
            ArrayList<String> array2 =new ArrayList<String>();
            ArrayList<String> array3 =new ArrayList<String>();
            ArrayList<String> array4 =new ArrayList<String>();
            ArrayList<String> array5 =new ArrayList<String>();
            ArrayList<String> array6 =new ArrayList<String>();
            ArrayList<String> array7 =new ArrayList<String>();
            ArrayList<String> array8 =new ArrayList<String>();
            ArrayList<String> array9 =new ArrayList<String>();
            ArrayList<String> array10 =new ArrayList<String>();
            ArrayList<String> array11 =new ArrayList<String>();
            ArrayList<String> array12 =new ArrayList<String>();
            ArrayList<String> array13 =new ArrayList<String>();
            ArrayList<String> array14 =new ArrayList<String>();
            ArrayList<String> array15 =new ArrayList<String>();
            ArrayList<String> array16 =new ArrayList<String>();
            ArrayList<String> array17 =new ArrayList<String>();
            ArrayList<String> array18 =new ArrayList<String>();
            ArrayList<String> array19 =new ArrayList<String>();
            ArrayList<String> array20 =new ArrayList<String>();
            ArrayList<String> array21 =new ArrayList<String>();
            array1 =arrayLists.get(0);
            array2 =arrayLists.get(1);
            array3 =arrayLists.get(2);
            array4 =arrayLists.get(3);
            array5 =arrayLists.get(4);
            array6 =arrayLists.get(5);
            array7 =arrayLists.get(6);
            array8 =arrayLists.get(7);
            array9 =arrayLists.get(8);
            array10 =arrayLists.get(9);
            array11 =arrayLists.get(10);
            array12 =arrayLists.get(11);
            array13 =arrayLists.get(12);
            array14 =arrayLists.get(13);
            array15 =arrayLists.get(14);
            array16 =arrayLists.get(15);
            array17 =arrayLists.get(16);
            array18 =arrayLists.get(17);
            array19 =arrayLists.get(18);
            array20 =arrayLists.get(19);
            array21 =arrayLists.get(20);
            String Sql;
            if (array1.size()>0){
                StringBuilder mBuilder =new StringBuilder();
                mBuilder.append("Replace into Transactions Values");
                for (int i=0;i<array1.size();i++){
                    Sql ="("+
                            array1.get(i)+
                            ",'"+SingleTone.escapeSql(array2.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array3.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array4.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array5.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array6.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array7.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array8.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array9.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array10.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array11.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array12.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array13.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array14.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array15.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array16.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array17.get(i))+"'"+
                            ","+array18.get(i)+""+
                            ",'"+SingleTone.escapeSql(array19.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array20.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array21.get(i))+"'"+")";
                    mBuilder.append(Sql);
                    if (i ==array1.size()-1)
                        mBuilder.append(";");
                    else
                        mBuilder.append(",");
                }
                mUploadSate =true;
                System.out.println(mBuilder.toString());
                UploadData(mBuilder.toString(),0);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Same scheme for SubAccounts over twenty-two columns, table index 1. Columns 1, 17 and 19 are
     * unquoted numeric literals and the rest are escaped strings. mUploadSate is set inside the
     * loop, once per row, which has the same effect as setting it once.
     */
    public void UploadSubAccounts(){
        try {
            String mStatements ="Select * from SubAccounts where Flag='N'";
            ArrayList<ArrayList> arrayLists =new ArrayList<ArrayList>();
            arrayLists =helper.GetTwentyTwoColumns(mStatements);
            ArrayList<String> array1 =new ArrayList<String>();
            ArrayList<String> array2 =new ArrayList<String>();
            ArrayList<String> array3 =new ArrayList<String>();
            ArrayList<String> array4 =new ArrayList<String>();
            ArrayList<String> array5 =new ArrayList<String>();
            ArrayList<String> array6 =new ArrayList<String>();
            ArrayList<String> array7 =new ArrayList<String>();
            ArrayList<String> array8 =new ArrayList<String>();
            ArrayList<String> array9 =new ArrayList<String>();
            ArrayList<String> array10 =new ArrayList<String>();
            ArrayList<String> array11 =new ArrayList<String>();
            ArrayList<String> array12 =new ArrayList<String>();
            ArrayList<String> array13 =new ArrayList<String>();
            ArrayList<String> array14 =new ArrayList<String>();
            ArrayList<String> array15 =new ArrayList<String>();
            ArrayList<String> array16 =new ArrayList<String>();
            ArrayList<String> array17 =new ArrayList<String>();
            ArrayList<String> array18 =new ArrayList<String>();
            ArrayList<String> array19 =new ArrayList<String>();
            ArrayList<String> array20 =new ArrayList<String>();
            ArrayList<String> array21 =new ArrayList<String>();
            ArrayList<String> array22 =new ArrayList<String>();
            array1 =arrayLists.get(0);
            array2 =arrayLists.get(1);
            array3 =arrayLists.get(2);
            array4 =arrayLists.get(3);
            array5 =arrayLists.get(4);
            array6 =arrayLists.get(5);
            array7 =arrayLists.get(6);
            array8 =arrayLists.get(7);
            array9 =arrayLists.get(8);
            array10 =arrayLists.get(9);
            array11 =arrayLists.get(10);
            array12 =arrayLists.get(11);
            array13 =arrayLists.get(12);
            array14 =arrayLists.get(13);
            array15 =arrayLists.get(14);
            array16 =arrayLists.get(15);
            array17 =arrayLists.get(16);
            array18 =arrayLists.get(17);
            array19 =arrayLists.get(18);
            array20 =arrayLists.get(19);
            array21 =arrayLists.get(20);
            array22 =arrayLists.get(21);
            String Sql;
            if (array1.size()>0){
                StringBuilder mBuilder =new StringBuilder();
                mBuilder.append("Replace into SubAccounts Values");
                for (int i=0;i<array1.size();i++){
                    Sql ="("+
                            array1.get(i)+
                            ",'"+SingleTone.escapeSql(array2.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array3.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array4.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array5.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array6.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array7.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array8.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array9.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array10.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array11.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array12.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array13.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array14.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array15.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array16.get(i))+"'"+
                            ","+array17.get(i)+""+
                            ",'"+SingleTone.escapeSql(array18.get(i))+"'"+
                            ","+array19.get(i)+""+
                            ",'"+SingleTone.escapeSql(array20.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array21.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array22.get(i))+"'"+")";
                    mBuilder.append(Sql);
                    if (i ==array1.size()-1)
                        mBuilder.append(";");
                    else
                        mBuilder.append(",");
                    mUploadSate =true;
                }
                UploadData(mBuilder.toString(),1);
            }
        }catch (Exception ex){

        }
    }
    /**
     * Same scheme for Accounts over fourteen columns, table index 5, with only the first column
     * left unquoted.
     */
    public void UploadTheAccountsToWebSite(){
        try {
            String mStatements ="Select * from Accounts where Flag='N'";
            ArrayList<ArrayList> arrayLists =new ArrayList<ArrayList>();
            arrayLists =helper.GetFourteenColumns(mStatements);
            ArrayList<String> array1 =new ArrayList<String>();
            ArrayList<String> array2 =new ArrayList<String>();
            ArrayList<String> array3 =new ArrayList<String>();
            ArrayList<String> array4 =new ArrayList<String>();
            ArrayList<String> array5 =new ArrayList<String>();
            ArrayList<String> array6 =new ArrayList<String>();
            ArrayList<String> array7 =new ArrayList<String>();
            ArrayList<String> array8 =new ArrayList<String>();
            ArrayList<String> array9 =new ArrayList<String>();
            ArrayList<String> array10 =new ArrayList<String>();
            ArrayList<String> array11 =new ArrayList<String>();
            ArrayList<String> array12 =new ArrayList<String>();
            ArrayList<String> array13 =new ArrayList<String>();
            ArrayList<String> array14 =new ArrayList<String>();
            array1 =arrayLists.get(0);
            array2 =arrayLists.get(1);
            array3 =arrayLists.get(2);
            array4 =arrayLists.get(3);
            array5 =arrayLists.get(4);
            array6 =arrayLists.get(5);
            array7 =arrayLists.get(6);
            array8 =arrayLists.get(7);
            array9 =arrayLists.get(8);
            array10 =arrayLists.get(9);
            array11 =arrayLists.get(10);
            array12 =arrayLists.get(11);
            array13 =arrayLists.get(12);
            array14 =arrayLists.get(13);
            String Sql;
            if (array1.size()>0){
                StringBuilder mBuilder =new StringBuilder();
                mBuilder.append("Replace into Accounts Values");
                for (int i=0;i<array1.size();i++){
                    Sql ="("+
                            array1.get(i)+
                            ",'"+SingleTone.escapeSql(array2.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array3.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array4.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array5.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array6.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array7.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array8.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array9.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array10.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array11.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array12.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array13.get(i))+"'"+
                            ",'"+SingleTone.escapeSql(array14.get(i))+"'"+")";
                    mBuilder.append(Sql);
                    if (i ==array1.size()-1)
                        mBuilder.append(";");
                    else
                        mBuilder.append(",");
                    mUploadSate =true;
                }
                UploadData(mBuilder.toString(),5);
            }
        }catch (Exception ex){

        }
    }
    /**
     * Looks up the TextView attached as the action view of each of the nine counting menu items,
     * using navigationView from onCreate. If an item has no TextView action view, the cast or
     * lookup throws and the catch leaves the fields after it null.
     */
    public void InitializeCounter(){
        try{
            txt_totalBranches=(TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                    findItem(R.id.item_branches));
            txt_totalBussines=(TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                    findItem(R.id.item_business));
            txt_totalcurencies=(TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                    findItem(R.id.item_curriences));
            txt_totalusers=(TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                    findItem(R.id.item_users));
            txt_totalsubaccounts=(TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                    findItem(R.id.item_accounts));
            txt_totalinvoice=(TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                    findItem(R.id.item_invoice));
            txt_totalreceivevoucher=(TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                    findItem(R.id.pamymentreceipt));
            txt_totalpaymentvoucher=(TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                    findItem(R.id.paymentvoucher));
            txt_totaljournals=(TextView) MenuItemCompat.getActionView(navigationView.getMenu().
                    findItem(R.id.item_journals));

        }catch (Exception ex){

        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The help and printer items open their screens and then fall through to the default handler.
     * Logout is consumed here after the confirmation dialog is shown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
       int id = item.getItemId();

        if (id == R.id.item_help) {
            startActivity(new Intent(MainActivity.this, HelpActivity.class));
        }
        if (id == R.id.item_logout) {
            CreateCancleDialog();
            return true;
        }
        if(id ==R.id.item_printer){
            startActivity(new Intent(this,Main_Activity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the refresh item does work here. It first tests connectivity with a ping, then calls
     * all six upload methods. Each one that has rows sets mUploadSate and starts its own
     * background request with its own progress dialog, so several requests may run at once. When
     * none had rows, a toast says there is no new data. The drawer is closed whichever item was
     * chosen.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.refech) {
            if (isConnected()) {
                UploadSubAccounts();
                UploadTransactions();
                UploadBusiness();
                UploadCurrencies();
                UploadBranches();
                UploadTheAccountsToWebSite();
                if(!mUploadSate)
                    Toast.makeText(this,getResources().getString(R.string.newdatahint),Toast.LENGTH_SHORT).show();
                // Reset so that the next refresh starts from no queued work.
                mUploadSate =false;
            } else {
                ErrorBuilder();
            }
        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Shows the connection error dialog; its only button just dismisses it.
     */
    public void ErrorBuilder() {
        AlertDialog.Builder alertadd =new AlertDialog.Builder(MainActivity.this);
        alertadd.setTitle(getResources().getString(R.string.connectionerro));
        alertadd.setIcon(R.drawable.interneterror);
        alertadd.setMessage(getResources().getString(R.string.connectionerro1));
        alertadd.setPositiveButton(getResources().getString(R.string.stringhintacrodcancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertadd.show();
    }
    /**
     * Posts Sql to the same endpoint and in the same way as UploadData and reports the result by
     * toast, but it runs no local update afterwards, so every Flag keeps its value.
     */
    public void Updatesubacconts(String Sql){
        class GetData extends AsyncTask<String,String,String> {
           ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                // The progress dialog is indeterminate and cancelable; onPostExecute dismisses it
                // on both outcomes.
                dialog =ProgressDialog.show(MainActivity.this,getResources().getString(R.string.savedatahint),null,true,true);
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // The statement travels as a single form field, MYSQLDATA, URL-encoded in
                    // UTF-8 and written as the request body; setDoOutput turns the request into a
                    // POST. Timeouts of 0 make the connect and the read wait without limit.
                    String data = URLEncoder.encode("MYSQLDATA","UTF-8") + "=" + URLEncoder.encode(Sql,"UTF-8");
                    String link = sharePreferenceClass.mMainUrl + "insertnewaccountwebservice.php";
                    URL url = new URL(link);
                    URLConnection connection = url.openConnection();
                    connection.setReadTimeout(0);
                    connection.setConnectTimeout(0);
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                    wr.write(data);
                    wr.flush();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;

                    // The reply lines are joined without line breaks; onPostExecute only looks for
                    // the substring "success" in the result.
                    while( (line=reader.readLine()) !=null){
                        builder.append(line);
                    }
                    reader.close();
                    return builder.toString();

                }catch (Exception ex){
                    // Any network or I/O error returns an empty reply, which onPostExecute treats
                    // as a failure.
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String s) {
                try {
                    if(s.contains("success")){
                        dialog.dismiss();
                        Toast.makeText(MainActivity.this,getResources().getString(R.string.synchsuccess),Toast.LENGTH_LONG).show();
                    }else{
                        dialog.dismiss();
                        Toast.makeText(MainActivity.this,getResources().getString(R.string.savedatahint1),Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception ex){

                }
            }
        }GetData uploadTask =new GetData();
        uploadTask.execute("");
    }
    /**
     * Same scheme for Branches over six quoted, escaped columns, table index 4.
     */
    public  void UploadBranches(){
        try{
            String mStatements ="Select * from Branches where Flag='N'";
            ArrayList<ArrayList> arrayLists =new ArrayList<ArrayList>();
            arrayLists =helper.GetSixTableColumns(mStatements);
            ArrayList<String> array1 =new ArrayList<String>();
            ArrayList<String> array2 =new ArrayList<String>();
            ArrayList<String> array3 =new ArrayList<String>();
            ArrayList<String> array4 =new ArrayList<String>();
            ArrayList<String> array5 =new ArrayList<String>();
            ArrayList<String> array6 =new ArrayList<String>();
            array1 =arrayLists.get(0);
            array2 =arrayLists.get(1);
            array3 =arrayLists.get(2);
            array4 =arrayLists.get(3);
            array5 =arrayLists.get(4);
            array6 =arrayLists.get(5);
            if (array1.size()>0){
                StringBuilder mBuilder =new StringBuilder();
                mBuilder.append("Replace into Branches Values");
                for (int i=0;i<array1.size();i++){
                    mBuilder.append("("+"'"+SingleTone.escapeSql(array1.get(i))+"'"+",'"+SingleTone.escapeSql(array2.get(i))+"'"+",'"+SingleTone.escapeSql(array3.get(i))+"'"+",'"+SingleTone.escapeSql(array4.get(i))+"'"+",'"+SingleTone.escapeSql(array5.get(i))+"'"+",'"+SingleTone.escapeSql(array6.get(i))+"'"+")");
                    if (i ==array1.size()-1)
                        mBuilder.append(";");
                    else
                        mBuilder.append(",");
                }
                mUploadSate =true;
                UploadData(mBuilder.toString(),4);
            }
        }catch (Exception ex){

        }

    }
    /**
     * Starts a background post of Sql. When the reply contains "success", it sets the table's Flag
     * to 'P' for Transactions and SubAccounts and to 'U' for the other four. Flag picks the table
     * by its position in the array below: 0 Transactions, 1 SubAccounts, 2 BusinessActiviy, 3
     * Currencies, 4 Branches, 5 Accounts; each caller passes its matching number. The rowid
     * ceiling is read on the calling thread before the task starts, and an index outside 0 to 5
     * throws before any request is made.
     */
    public void UploadData(String Sql,int Flag){
        // Rows added while the upload is in flight get higher rowids and stay to be sent next time
        Object[] mSentRows ={helper.GetTotalCount("Select Max(rowid) from "+
                new String[]{"Transactions","SubAccounts","BusinessActiviy","Currencies","Branches","Accounts"}[Flag])};
        // A local task class; it captures Sql, Flag and mSentRows from the enclosing method, which
        // is why these must not be reassigned.
        class GetData extends AsyncTask<String,String,String> {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog =ProgressDialog.show(MainActivity.this,getResources().getString(R.string.savedatahint),null,true,true);
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    String data = URLEncoder.encode("MYSQLDATA","UTF-8") + "=" + URLEncoder.encode(Sql,"UTF-8");
                    String link = sharePreferenceClass.mMainUrl + "insertnewaccountwebservice.php";
                    URL url = new URL(link);
                    URLConnection connection = url.openConnection();
                    connection.setReadTimeout(0);
                    connection.setConnectTimeout(0);
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                    wr.write(data);
                    wr.flush();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder builder = new StringBuilder();
                    String line;

                    while( (line=reader.readLine()) !=null){
                        builder.append(line);
                    }
                    reader.close();
                    return builder.toString();

                }catch (Exception ex){
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String s) {
                try {
                    // A reply counts as a success if it contains "success" anywhere. The matching
                    // update then runs on the UI thread with the one value in mSentRows bound to
                    // its single placeholder.
                    if(s.contains("success")){
                        dialog.dismiss();
                        if (Flag==0)
                            helper.getWritableDatabase().execSQL("Update Transactions set Flag='P' where rowid<=?",mSentRows);
                        if (Flag==1)
                            helper.getWritableDatabase().execSQL("Update SubAccounts set Flag='P' where rowid<=?",mSentRows);
                        if (Flag==2)
                            helper.getWritableDatabase().execSQL("Update BusinessActiviy set Flag='U' where rowid<=?",mSentRows);
                        if (Flag==3)
                            helper.getWritableDatabase().execSQL("Update Currencies set Flag='U' where rowid<=?",mSentRows);
                        if (Flag==4)
                            helper.getWritableDatabase().execSQL("Update Branches set Flag='U' where rowid<=?",mSentRows);
                        if (Flag==5)
                            helper.getWritableDatabase().execSQL("Update Accounts set Flag='U' where rowid<=?",mSentRows);
                        Toast.makeText(MainActivity.this,getResources().getString(R.string.synchsuccess),Toast.LENGTH_LONG).show();
                    }else{
                        dialog.dismiss();
                        Toast.makeText(MainActivity.this,getResources().getString(R.string.savedatahint1),Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception ex){

                }
            }
        }GetData uploadTask =new GetData();
        uploadTask.execute("");
    }
    /**
     * Checks reachability by running the system ping once against google.com and waiting for it to
     * exit; an exit code of 0 means a reply came back. The wait happens on the calling thread,
     * which is the UI thread here. A failure to start the process, or an interruption, returns
     * false.
     */
    public boolean isConnected(){

        Runtime runtime = Runtime.getRuntime();

        try {

            Process ipProcess = runtime.exec("ping -c 1 google.com");
            int     exitValue = ipProcess.waitFor();
            return (exitValue == 0);

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;

    }
    /**
     * Posts periodic amounts for sub-accounts whose CumulativeFlag is 'Y' once the account's day
     * counter in CumulativeAccounts has reached 30. The counter grows by one on each launch whose
     * yyyyMMdd differs from the stored UDate, so several launches on one day count once. Example:
     * Days 29 on a new day becomes 30 with today's date. On the next new day, 30 triggers the
     * postings and Days is reset to 0 while UDate keeps its old value, so the following launch on
     * any day stores 1.
     */
    public void GetCumulativeAccounts(){
        try {
            String sql="Select *  from CumulativeAccounts Where MainAccount='"+sharePreferenceClass.GetMainAccount()+"'";
            ArrayList<ArrayList> arrayLists = new ArrayList<ArrayList>();
            arrayLists = helper.GetThreeTableColumns(sql);
            ArrayList<String> array1 = new ArrayList<String>();
            ArrayList<String> array2 = new ArrayList<String>();
            ArrayList<String> array3 = new ArrayList<String>();
            array1 = arrayLists.get(0);
            array2 = arrayLists.get(1);
            array3 = arrayLists.get(2);
            // When the account has no row yet, array2.get(0) throws and the catch starts the row
            // with today and Days '1'.
            if (!mSingle.DataFormate("yyyyMMdd").equals(array2.get(0)) && sharePreferenceClass.GetMainAccount().length() >=1) {
                int dayCount=Integer.parseInt(array3.get(0))+1;
                if(Integer.parseInt(array3.get(0))>=30){
                    String CumSql="Select MainAccount,Sub_Account,CumAmount,CurrencyID,CurrenName,MaxBalance,MobileNumber,AccountType   from SubAccounts where MainAccount='"+sharePreferenceClass.GetMainAccount()+"' And CumulativeFlag='Y'";
                    ArrayList<ArrayList> arrayLists2 = new ArrayList<ArrayList>();
                    arrayLists2 = helper.GetEightTableColumns(CumSql);
                    ArrayList<String> ar1=new ArrayList<>();
                    ArrayList<String> ar2=new ArrayList<>();
                    ArrayList<String> ar3=new ArrayList<>();
                    ArrayList<String> ar4=new ArrayList<>();
                    ArrayList<String> ar5=new ArrayList<>();
                    ArrayList<String> ar6=new ArrayList<>();
                    ArrayList<String> ar7=new ArrayList<>();
                    ArrayList<String> ar8=new ArrayList<>();
                    ar1 =arrayLists2.get(0);
                    ar2 =arrayLists2.get(1);
                    ar3 =arrayLists2.get(2);
                    ar4 =arrayLists2.get(3);
                    ar5 =arrayLists2.get(4);
                    ar6 =arrayLists2.get(5);
                    ar7 =arrayLists2.get(6);
                    ar8 =arrayLists2.get(7);
                    if(ar1.size()>0){
                        String tranType;
                        for(int i=0;i<ar1.size();i++){
                            try {
                                // An AccountType containing "2" posts with type 63; any other
                                // value, or a missing one, posts with 61. The description and
                                // quantity passed are the fixed words "Discribtion" and "Qty".
                                if (ar8.get(i).contains("2"))
                                    tranType="63";
                                else
                                    tranType="61";
                            }catch (Exception ex){
                                tranType="61";
                            }
                            // MaxBalance is parsed from text here. A non-numeric value throws into
                            // the outer catch, which skips the remaining accounts and the reset
                            // and instead stores Days '1' with today's date.
                            AddNewInvoiceForAllAccounts(ar1.get(i),ar2.get(i),ar3.get(i),"Discribtion","Qty",ar4.get(i),
                                    ar5.get(i),Double.parseDouble(ar6.get(i)), ar7.get(i),tranType);
                        }
                    }
                    helper.InsertMethod("Update CumulativeAccounts Set Days ='0' Where MainAccount='"+sharePreferenceClass.GetMainAccount()+"'");
                }else {
                    helper.InsertMethod("Insert or Replace into CumulativeAccounts Values('" + sharePreferenceClass.GetMainAccount() + "','" + mSingle.DataFormate("yyyyMMdd") + "','"+dayCount+"')");
                }
            }
        }catch (Exception ex){
            helper.InsertMethod("Insert or Replace into CumulativeAccounts Values('" + sharePreferenceClass.GetMainAccount() + "','" + mSingle.DataFormate("yyyyMMdd") + "','1')");
        }
    }
    /**
     * Inserts one transaction row for a sub-account and, when SMS alerts are on, may text the
     * account's mobile number. The prefix comes from the stored header that matches type 61, 63 or
     * 62, and Seq comes from helper.GetMaxNumber over rows of the same type; the reference is
     * written as prefix/Seq.
     */
    public void AddNewInvoiceForAllAccounts(String MainAccount,String sub_Account,String Amount,String Discrabtion, String Qty, String CurrencyId,
                                            String CurrencyName,Double MaxBalance,String MobileNumber,String TranType){
        try {
            String PreFixes="";
            if(TranType.contains("61")) {
                PreFixes=sharePreferenceClass.GetInvoiceHeader();
            }
            if(TranType.contains("63")) {
                PreFixes=sharePreferenceClass.GetReceiveHeader();
            }
            if(TranType.contains("62")) {
                PreFixes=sharePreferenceClass.GetPaymentHeader();
            }
            String Seq=String.valueOf(helper.GetMaxNumber("select Max(Seq) from Transactions where Tran_Type='"+TranType+"'"));
            String Sql="";
            // For type 61 the sixth and seventh values are '0' and Amount, and the eighth is
            // Amount with a minus sign put before it as text, so "50" becomes '-50'. For 63,
            // Amount and '0' swap places and the eighth is Amount unsigned. Both forms carry
            // today's date as dd/MM/yyyy, a yyyyMMddHHmmss stamp, the literals 'F' and 'N', and
            // the branch, device and father values from preferences.
            if(TranType.contains("61"))
            Sql = "Insert into Transactions Values(" + Seq + ",'" + PreFixes + "/" + Seq + "','"+TranType+"','" + MainAccount + "','" + sub_Account + "'," +
                    "'0','" + Amount + "','-" + Amount + "','" + Discrabtion + "','" + Qty + "','" +
                    Discrabtion + "'," +
                    "'" + mSingle.DataFormate("dd/MM/yyyy") + "','" + sharePreferenceClass.GetBranchNo() + "','" + sharePreferenceClass.GetDeviceNo() + "'," +
                    "'" + mSingle.DataFormate("yyyyMMddHHmmss") + "','F','N'," + CurrencyId + ",'" + CurrencyName + "','" +
                    sharePreferenceClass.GetFatherID() + "','" + sharePreferenceClass.GetBranchName() + "')";

            if(TranType.contains("63"))
                Sql = "Insert into Transactions Values(" + Seq + ",'" + PreFixes + "/" + Seq + "','"+TranType+"','" + MainAccount + "','" + sub_Account + "'," +
                        "'" + Amount + "','0','" + Amount + "','" + Discrabtion + "','" + Qty + "','" +
                        Discrabtion + "'," +
                        "'" + mSingle.DataFormate("dd/MM/yyyy") + "','" + sharePreferenceClass.GetBranchNo() + "','" + sharePreferenceClass.GetDeviceNo() + "'," +
                        "'" + mSingle.DataFormate("yyyyMMddHHmmss") + "','F','N'," + CurrencyId + ",'" + CurrencyName + "','" +
                        sharePreferenceClass.GetFatherID() + "','" + sharePreferenceClass.GetBranchName() + "')";

            if (helper.InsertMethod(Sql)) {
                // The alert check runs only after a successful insert, only when the stored
                // setting contains "True", and only for a positive MaxBalance. Example: with
                // MaxBalance 100, a first sum of 50 and a second sum of 200, 150 < 200, so the
                // message is sent; a second sum of 150 would not send it.
                if (sharePreferenceClass.GetNotificationSMS().contains("True") && MaxBalance > 0.0) {
                    ArrayList<ArrayList> arrayLists = new ArrayList<ArrayList>();
                    arrayLists = helper.GetTwoTableColumns("Select Sum(Debit) as Deb,Sum(Credit) as Cr,Sub_Account From Transactions where Sub_Account='" + sub_Account + "' Group By Sub_Account");
                    ArrayList<String> array1 = new ArrayList<String>();
                    ArrayList<String> array2 = new ArrayList<String>();
                    array1 = arrayLists.get(0);
                    array2 = arrayLists.get(1);
                    if ((MaxBalance + Double.parseDouble(array1.get(0))) < Double.parseDouble(array2.get(0))) {
                        mSingle.SendSMS(MobileNumber, sharePreferenceClass.GetNotificatioMessage());
                    }
                }
            }
        }catch (Exception ex){

        }

    }
    /**
     * Fills the home list with transactions whose FavFlag is 'Y'. The four keys of each row map
     * are bound to the four TextViews of main_list_row in the order of from and to, and the amount
     * is shown followed by its currency name. The row count goes to totalfafrec, and the method
     * runs again after each swipe so the list matches the table.
     */
    public void GetAllInocie(){
        try {
            ArrayList<ArrayList> arrayLists =helper.GetFiveTableColumns("Select Tran_no,Sub_Account,Amount,CurrencyName,TranDate from Transactions where FavFlag='Y'");
            ArrayList<HashMap<String,String>> rows =new ArrayList<HashMap<String,String>>();
            // The helper returns columns, not rows: element i of each of the five lists belongs to
            // transaction i.
            for (int i=0;i<arrayLists.get(0).size();i++){
                HashMap<String,String> row =new HashMap<String,String>();
                row.put("invid",(String) arrayLists.get(0).get(i));
                row.put("invaccount",(String) arrayLists.get(1).get(i));
                row.put("invamount",arrayLists.get(2).get(i)+" "+arrayLists.get(3).get(i));
                row.put("invdate",(String) arrayLists.get(4).get(i));
                rows.add(row);
            }
            String[] from ={"invid","invaccount","invamount","invdate"};
            int[] to ={R.id.invid,R.id.invaccount,R.id.invamount,R.id.invdate};
            mainlistview.setAdapter(new SimpleAdapter(this,rows,R.layout.main_list_row,from,to));
            totalfafrec.setText(String.valueOf(rows.size()));
        }catch (Exception ex){

        }
    }
    /**
     * The notice has no buttons. Cancelling it with back or an outside touch calls onBackPressed,
     * which finishes the activity because mLimitationReach is already true.
     */
    public void Showlimitation(){
        if (!CheckDate()){
            mLimitationReach =true;
            alertDialog1 =new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.limitationhint))
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            onBackPressed();
                        }
                    }).create();
            alertDialog1.show();
        }
    }
    /**
     * Turns horizontal flings on the favourites list into removing the touched row from the
     * favourites. onTouch passes every event to the GestureDetector. GestureListener's onFling
     * maps the fling's start point to an adapter position and calls onSwipeRight or onSwipeLeft
     * with it.
     */
    public class OnSwipeTouchListener implements View.OnTouchListener {
        ListView list;
        private GestureDetector gestureDetector;
        private Context context;

        /**
         * Only this constructor sets the detector and the list; the no-argument constructor leaves
         * both unset.
         */
        public OnSwipeTouchListener( Context context,ListView list) {
            try {
                gestureDetector = new GestureDetector(context, new GestureListener());
                this.context=context;
                this.list=list;
            }catch (Exception ex){

            }
        }

        public OnSwipeTouchListener() {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            /**
             * Claiming the down event makes the detector track the gesture, so a later fling is
             * reported.
             */
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Only a fast, mostly horizontal swipe counts
                if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD
                        && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    // A positive diffX means the finger moved right. Example: a move from x 50 to
                    // x 220 with a small vertical change at velocity 400 passes both thresholds
                    // (170 > 100 and 400 > 100), so onSwipeRight runs. A 90-pixel move is ignored
                    // whatever its speed.
                    if (diffX > 0) {
                        onSwipeRight(getPostion(e1));
                    } else {
                        onSwipeLeft(getPostion(e1));
                    }
                    return true;
                }
                return false;
            }

            private int getPostion(MotionEvent e1){
                // pointToPosition gives the adapter position under the fling's start point, or
                // ListView.INVALID_POSITION (-1) when the point is not over a row.
                return list.pointToPosition((int)e1.getX(), (int)e1.getY());
            }



        }
        /**
         * getChildAt counts only the visible children, so the adapter position is offset by the
         * first visible position; for example, position 12 with first visible 9 reads child 3. The
         * Tran_no shown in that row is set to FavFlag 'N', and the list is reloaded so the row
         * drops out. An invalid position gives a null child, and the catch ignores the swipe.
         */
        public void onSwipeRight(int Postion) {
          try {
              TextView txt_id = list.getChildAt(Postion - list.getFirstVisiblePosition()).findViewById(R.id.invid);
               if(helper.InsertMethod("Update Transactions Set FavFlag='N' where Tran_no='"+txt_id.getText()+"'")){
                   Toast.makeText(MainActivity.this,getResources().getString(R.string.showinmainmenu2),Toast.LENGTH_SHORT).show();
                  GetAllInocie();
                  overridePendingTransition(R.anim.animation_enter,R.anim.animation_leave);
              }
          }catch (Exception ex){

          }
        }

        /**
         * Does the same as onSwipeRight, but plays the transition with the enter and leave
         * animations swapped, whether or not the update succeeded.
         */
        public void onSwipeLeft(int Postion) {
            try {
                TextView txt_id = list.getChildAt(Postion - list.getFirstVisiblePosition()).findViewById(R.id.invid);
                if(helper.InsertMethod("Update Transactions Set FavFlag='N' where Tran_no='"+txt_id.getText()+"'")){
                  Toast.makeText(MainActivity.this,getResources().getString(R.string.showinmainmenu2),Toast.LENGTH_SHORT).show();
                  GetAllInocie();
              }
                overridePendingTransition(R.anim.animation_leave,
                        R.anim.animation_enter);
            }catch (Exception ex){

            }
        }
    }
    /**
     * Brings an older local database up to the columns and the table that this screen and the
     * uploads use, issuing each change on every launch. SQLite rejects adding a column that
     * already exists, and CREATE TABLE IF NOT EXISTS does nothing when the table is there, so
     * later launches leave the schema as it is. How such a rejection surfaces depends on
     * helper.InsertMethod.
     */
    public void CheckTheDataBaseConsisteancy(){
        try {
            helper.InsertMethod("ALTER TABLE SubAccounts Add CumulativeFlag nvarchar(10)");
            helper.InsertMethod("ALTER TABLE SubAccounts Add CumAmount nvarchar(100)");
            helper.InsertMethod("ALTER TABLE SubAccounts Add CumPeriod nvarchar(30)");
            helper.InsertMethod("ALTER TABLE SubAccounts Add CurrencyID int");
            helper.InsertMethod("ALTER TABLE SubAccounts Add CurrenName nvarchar(100)");
            helper.InsertMethod("CREATE TABLE IF NOT EXISTS CumulativeAccounts (MainAccount nvarchar(100) not null PRIMARY KEY,UDate nvarchar(100) not null,Days nvarchar(100) not null);");
            helper.InsertMethod("ALTER TABLE SubAccounts Add AccountType nvarchar(10)");
            helper.InsertMethod("ALTER TABLE SubAccounts Add FatherACCNO nvarchar(30)");
            helper.InsertMethod("ALTER TABLE SubAccounts Add BranchNo nvarchar(10)");
            helper.InsertMethod("ALTER TABLE SubAccounts Add BranchName nvarchar(100)");
            helper.InsertMethod("ALTER TABLE Accounts Add FatherACCNO nvarchar(30)");
            helper.InsertMethod("ALTER TABLE Accounts Add BranchNo nvarchar(10)");
            helper.InsertMethod("ALTER TABLE Transactions Add FatherACCNO nvarchar(30)");
            helper.InsertMethod("ALTER TABLE Transactions Add BranchName nvarchar(100)");
            helper.InsertMethod("ALTER TABLE Accounts Add BranchName nvarchar(100)");
            helper.InsertMethod("ALTER TABLE BusinessActiviy Add FatherACCNO nvarchar(30)");
            helper.InsertMethod("ALTER TABLE Currencies Add FatherACCNO nvarchar(30)");
        }catch (Exception ex){

        }
    }
    /**
     * Yes clears the saved login state and closes the activity; No only dismisses the dialog.
     */
    public void CreateCancleDialog(){
        alertDialog =new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.logoutconfirm))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sharePreferenceClass.SaveLoginState(false);
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).create();
        alertDialog.show();
    }
    /**
     * Applies the stored language code to the default locale and to the base context's resources;
     * a stored value of length 0 or 1 keeps the current language. The new configuration affects
     * resources read after the call, so text already set on views stays until it is set again.
     */
    public void SetDisplayLanguage(){
        try {
            if (sharePreferenceClass.GetDisplayLanguage().length()>1) {
                Locale locale;
                locale = new Locale(sharePreferenceClass.GetDisplayLanguage());
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }
        }catch (Exception ex){

        }
    }
    /**
     * Hides the branches, users, currencies and business entries whenever the main account number
     * differs from the stored father ID, so only an account that is its own father sees them.
     */
    private void hideItem()
    {
        if(!sharePreferenceClass.GetMainAccount().equals(sharePreferenceClass.GetFatherID())) {
            navigationView =findViewById(R.id.nav_view);
            Menu nav_Menu = navigationView.getMenu();
            nav_Menu.findItem(R.id.item_branches).setVisible(false);
            nav_Menu.findItem(R.id.item_users).setVisible(false);
            nav_Menu.findItem(R.id.item_curriences).setVisible(false);
            nav_Menu.findItem(R.id.item_business).setVisible(false);
        }
    }
    /**
     * Builds a locale from the stored display language, not from lang, and assigns it to the
     * resources' current configuration object without calling updateConfiguration.
     */
    public void setLocale(String lang) {

        try {
            Locale locale = new Locale(sharePreferenceClass.GetDisplayLanguage());
            Resources resources = getResources();
            resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
        }catch (Exception ex){

        }


    }
    /**
     * Handles the image chosen after tapping the header photo; a cancelled pick leaves data null,
     * data.getData() throws, and the catch keeps the current image. Otherwise the file path is
     * looked up and decoded with inSampleSize 2, which halves width and height, so a 2000 by 1500
     * image loads as 1000 by 750. The image is then shown as a circle and saved at that reduced
     * size.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (reqCode == 150) {
            try {
                Uri applicationUri = data.getData();
                selectedImagePath = getPath(applicationUri);
                System.out.println("Image Path : " + selectedImagePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath, options);
                mPrfileImage.setImageBitmap(null);
                mPrfileImage.setImageBitmap(GetRoundShapt(bitmap));
                SaveProfilePhoto(bitmap);
            } catch (Exception ex) {

            }
        }

    }
    /**
     * Asks for the INTERNET permission with request code 1 when it is not granted. When the system
     * says a rationale should be shown, it only shows an explanatory toast instead.
     */
    public void CheckPermision(){
        if(ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.INTERNET)
                !=PackageManager.PERMISSION_GRANTED){
            if(ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,  Manifest.permission.INTERNET)){
                Toast.makeText(this, getResources().getString(R.string.stringaccessinternet), Toast.LENGTH_SHORT).show();
            }else{
                ActivityCompat.requestPermissions(MainActivity.this,new String[]{Manifest.permission.INTERNET},MY_PERMISSIONS_REQUEST_InternatAccess);
            }
        }

    }
    /**
     * Writes the bitmap to resprofileicon.PNG in the app's private files directory, replacing any
     * earlier photo. The data is JPEG at quality 100 despite the extension; GetPhoto still reads
     * it because BitmapFactory detects the format from the content.
     */
    public void SaveProfilePhoto(Bitmap mBitmap){
        try{
            File mfile =getFilesDir();
            File pictureFile =new File(mfile,"resprofileicon"+".PNG");
            FileOutputStream stream =new FileOutputStream(pictureFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
            stream.flush();
            stream.close();
        }catch (Exception ex){

        }
    }
    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column of the first
     * matching row; managedQuery ties the cursor to this activity's lifecycle. A provider without
     * that column makes getColumnIndexOrThrow throw, and onActivityResult catches it.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }
    /**
     * Draws the source into a transparent 256 by 256 bitmap clipped to a circle of radius 128
     * centred at 127.5. The whole source is scaled to the square, so a non-square photo is
     * stretched rather than cropped; a 512 by 256 source is squeezed to half its width. If drawing
     * fails after the bitmap exists, for example with a null source, the blank transparent bitmap
     * is returned.
     */
    public Bitmap GetRoundShapt(Bitmap bitmap){
        Bitmap mOutPutImage =null;
        try {
            int targetWidth = 256;
            int targetHeight = 256;
            mOutPutImage =
                    Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mOutPutImage);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Path path = new Path();
            path.addCircle(((float) targetWidth - 1) / 2,
                    ((float) targetHeight - 1) / 2,
                    (Math.min(((float) targetWidth),
                            ((float) targetHeight)) / 2),
                    Path.Direction.CCW);
            canvas.clipPath(path);
            Rect SrcRect =new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
            Rect DestRect =new Rect(0,0,targetWidth,targetHeight);
            canvas.drawBitmap(bitmap, SrcRect, DestRect, null);
        }catch (Exception ex){

        }
        return mOutPutImage;
    }
    /**
     * Reads the file written by SaveProfilePhoto. A missing or unreadable file returns null, and
     * onCreate then falls back to the bundled picture.
     */
    public Bitmap GetPhoto() {
        try {
            File file=getFilesDir();
            File outPut =new File(file.getAbsoluteFile()+"/"+"resprofileicon"+".PNG");
            FileInputStream fis =new FileInputStream(outPut);
            Bitmap bitmap =BitmapFactory.decodeStream(fis);
            fis.close();
            return bitmap;
        }catch (Exception ex){
            return  null;
        }

    }
}
