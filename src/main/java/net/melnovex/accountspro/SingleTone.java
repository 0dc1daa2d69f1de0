/*
 * Bundles helpers used across the app: number and date formatting, a character-shifting transform
 * for passwords, folder creation, bitmap loading, saving, circular cropping, PDF page rendering,
 * SMS sending and runtime permission requests. A shared instance comes from getSingleTone. It
 * keeps the preference and database helpers built on first use but takes the calling activity on
 * every call, so context-based methods act for the latest caller. The save methods write a JPEG
 * and then mark the matching OFFERS row as downloaded through the database helper. Most load
 * methods fall back to a bundled drawable when the file is missing and return null on errors.
 */
package net.melnovex.accountspro;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.gsm.SmsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SingleTone {
    /**
     * Activity used for resources, file directories and permission requests; getSingleTone
     * overwrites it on every call, so it is always the most recent caller.
     */
    Activity context;
    private static SingleTone singleTone;
    SharePreferenceClass sharePreferenceClass;
    DataBaseHelper dataBaseHelper;
    /**
     * Request code passed to requestPermissions; the activity receives the grant results tagged
     * with this value.
     */
    public static final int MULTIPLE_PERMISSIONS = 100;
    public boolean mInsertState;

    /**
     * Public, so callers can also build separate instances that bypass the shared one held in the
     * static field.
     */
    public SingleTone(Activity context) {
        this.context = context;
        sharePreferenceClass = SharePreferenceClass.getSharedPref(context);
        dataBaseHelper = DataBaseHelper.getmInstance(context);
    }

    // Inserts a comma every three characters, counted from the right
    public String addCommas(String ParamString) {
        String mString = ParamString;
        try {
            if (ParamString.length() <= 3) {
                return mString;
            }

            // The number of commas is (length - 1) / 3, so a 6-character string gets one comma and
            // a 7-character string gets two.
            for (int i = 0; i < (ParamString.length() - 1) / 3; i++) {
                // Positions come from the unchanged input length and move leftward, so each new
                // comma lands left of those already inserted and never shifts them. For "1234567":
                // i=0 gives index 4 and "1234,567", then i=1 gives index 1 and "1,234,567".
                int findex = ParamString.length() - 3 - (i * 3);
                mString = mString.substring(0, findex) + "," + mString.substring(findex);
            }

            return mString;
        } catch (Exception e) {
            // Also reached for a null input, whose length() call throws, so null comes back
            // unchanged.
            return ParamString;
        }
    }

    public String ChangeDateFormate(String mDate, String actualDateFormate, String NewDateFormate) {
        String mFinalDate = "";
        try {
            // Both patterns are parsed with an English locale, so month and day names are read and
            // written in English whatever the device language.
            SimpleDateFormat ActualDate = new SimpleDateFormat(actualDateFormate, Locale.ENGLISH);
            SimpleDateFormat NewDate = new SimpleDateFormat(NewDateFormate, Locale.ENGLISH);

            mFinalDate = NewDate.format(ActualDate.parse(mDate));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Stays empty when either pattern is invalid or the input does not match the source
        // pattern.
        return mFinalDate;
    }

    // Shifts each character by a fixed offset or by its value modulo the password length
    public String EncptPassword(String ParamPassword) {
        char mCharName[] = ParamPassword.toCharArray();
        char mNewPassword[] = new char[ParamPassword.length()];
        for (int kk = 0; kk < mCharName.length; kk++) {
            int agg = mCharName[kk];
            // Bounds are exclusive, so codes 50, 70 and 90 fall through to the modulo branch. For
            // example 'A' (65) becomes 72 ('H'), and 'P' (80) becomes 89 ('Y').
            if (agg > 50 && agg < 70) {
                agg = agg + 7;
            } else if (agg > 70 && agg < 90) {
                agg = agg + 9;
            } else {
                // The shift depends on the whole password length. For 'a' (97) in a 4-character
                // password, 97 % 4 is 1, giving 'b'; the same letter in a 5-character password
                // gets 97 % 5 = 2 and becomes 'c'.
                int mod = agg % ParamPassword.length();
                agg = agg + mod;
            }

            mNewPassword[kk] = (char) agg;
        }

        return String.valueOf(mNewPassword);
    }

    public void CreateDirecory(String DirectoryName, String FeatureName) {
        try {
            File file = new File(DirectoryName, FeatureName);
            if (!file.exists()) {
                // mkdir creates only the last level, so the parent folder must already exist;
                // failures are ignored.
                file.mkdir();
            }
        } catch (Exception ex) {

        }
    }


    public static SingleTone getSingleTone(Activity context) {
        // The first caller's activity builds the preference and database helpers, and later calls
        // reuse them.
        if (singleTone == null) {
            singleTone = new SingleTone(context);
        }
        singleTone.context = context;
        return singleTone;
    }

    public String DataFormate(String DateFormat) {
        String currentDateTimeString = "";

        try {
            // An invalid pattern throws here and the method returns an empty string.
            SimpleDateFormat df = new SimpleDateFormat(DateFormat, Locale.ENGLISH);
            currentDateTimeString = df.format(new Date());
        } catch (Exception ex) {
            System.out.println("There is Error To get Date with Specific DateFormate Check the Extra Method with [GetSpecificDateFormate] Method Name......");
        }


        return currentDateTimeString;
    }


    public void CheckFoldersCreation() {
        // Parent first, because the second call creates only one level with mkdir and would fail
        // without it.
        CreateDirecory("sdcard", "MarketOffers");
        CreateDirecory("sdcard/MarketOffers", "OffersImages");
        MakeFolders(context, "places");
    }


    public void SendSMS(String phoneNumber, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        // Sends one text message with no sent or delivery callbacks, so the caller gets no
        // confirmation.
        smsManager.sendTextMessage(phoneNumber, null, message, null, null);
    }



    public void MakeFolders(Context MContext, String FolderName) {
        try {
            File dir = MContext.getFilesDir();
            File FolderCreationFile = new File(dir, FolderName);
            if (!FolderCreationFile.exists()) {
                // mkdirs also creates any missing parents, unlike CreateDirecory and
                // MakeDirectories.
                FolderCreationFile.mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void MakeDirectories(String DirectoryName, String FeatureName) {
        try {
            File file = new File(DirectoryName, FeatureName);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception ex) {

        }
    }



    public Bitmap GetPhotoFromExternalStorage(String Path) {
        Bitmap bitmap = null;
        try {
            File file = new File(Path);
            if (file.exists()) {
                // The drawable decodes the file at the path; its bitmap can still be null if the
                // file is not a readable image.
                BitmapDrawable d = new BitmapDrawable(context.getResources(), Path);
                bitmap = d.getBitmap();
            } else {
                // A missing file yields the bundled placeholder image rather than null; only an
                // exception gives null.
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.paymentvoucher);
            }
        } catch (Exception ex) {
            bitmap = null;
        }
        return bitmap;
    }

    public Bitmap GetPhotoFromInternalStorage(String FolderName, String FileName) {

        Bitmap b = null;
        try {
            // getDir creates the private folder if needed. A missing file then throws
            // FileNotFoundException, and the method returns null.
            File directory = context.getDir(FolderName, Context.MODE_PRIVATE);
            File mypath = new File(directory.getAbsolutePath(), FileName);

            FileInputStream fis = new FileInputStream(mypath);

            b = BitmapFactory.decodeStream(fis);
            fis.close();

        } catch (Exception e) {
            b = null;
        }

        return b;
    }

    // Doubles single quotes so the value can be used inside an SQL string literal
    static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public void SaveToExternalStorage(Bitmap SourceBitmap, String DistinationPath, String OID, int P_Type) {

        try {
            File mFile = new File(DistinationPath);
            // The old file is removed first; any failure here is ignored and the write below
            // proceeds.
            mFile.delete();
        } catch (Exception ex) {

        }

        try {
            File file = new File(DistinationPath);
            FileOutputStream out = null;
            out = new FileOutputStream(file);
            // A null bitmap throws here and skips the database update, so the later null check is
            // only reached with a bitmap.
            SourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();


            if (SourceBitmap != null) {
                // P_Type 0 flags the normal photo and 1 flags the H photo. Any other value writes
                // the file but updates no row.
                if (P_Type == 0) {
                    String mPhotoStat = "Update OFFERS set photo_download_stat='1' where OID=" + OID;
                    // Runs only after the JPEG is fully written and closed, so a failed write
                    // leaves the row unflagged; all errors are swallowed.
                    dataBaseHelper.InsertMethod(mPhotoStat);
                }

                if (P_Type == 1) {
                    String mPhotoStat = "Update OFFERS set Hphoto_download_stat='1' where OID=" + OID;
                    dataBaseHelper.InsertMethod(mPhotoStat);
                }


            }

        } catch (Exception ex) {

        }


    }

    public void SaveToExternalStorage1(Bitmap SourceBitmap, String DistinationPath, String PhotoName, int P_Type) {

        try {
            File mFile = new File(DistinationPath);
            mFile.delete();
        } catch (Exception ex) {

        }


        try {
            File file = new File(DistinationPath);
            FileOutputStream out = null;
            out = new FileOutputStream(file);
            SourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            if (SourceBitmap != null) {
                if (P_Type == 0) {
                    // Rows are matched by stored photo name rather than by OID. The name goes
                    // through escapeSql so a quote inside it stays within the string literal.
                    String mPhotoStat = "Update OFFERS set photo_download_stat='1' where O_PhotoName='" + escapeSql(PhotoName) + "'";
                    dataBaseHelper.InsertMethod(mPhotoStat);
                }
                if (P_Type == 1) {
                    String mPhotoStat = "Update OFFERS set Hphoto_download_stat='1' where O_HPhotoName='" + escapeSql(PhotoName) + "'";
                    dataBaseHelper.InsertMethod(mPhotoStat);
                }
            }

        } catch (Exception ex) {

        }
    }

    public void SaveToInternalStorage(Bitmap bitmapImage, String FolderName, String FileName, String OID, int P_Type) {

        try {
            File directory = context.getDir(FolderName, Context.MODE_PRIVATE);
            File mypath = new File(directory.getAbsolutePath(), FileName);
            // Opening the stream truncates an existing file, so no separate delete is needed
            // before overwriting.
            FileOutputStream fos = new FileOutputStream(mypath);
// Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            // Same flagging rule as SaveToExternalStorage: 0 sets photo_download_stat, 1 sets
            // Hphoto_download_stat, and other values update nothing.
            if (P_Type == 0) {
                String mPhotoStat = "Update OFFERS set photo_download_stat='1' where OID=" + OID;
                dataBaseHelper.InsertMethod(mPhotoStat);
            }

            if (P_Type == 1) {
                String mPhotoStat = "Update OFFERS set Hphoto_download_stat='1' where OID=" + OID;
                dataBaseHelper.InsertMethod(mPhotoStat);
            }


        } catch (Exception e) {

        }
    }

    public void SaveToInternalStorage1(Bitmap bitmapImage, String FolderName, String FileName, int P_Type) {

        try {
            File directory = context.getDir(FolderName, Context.MODE_PRIVATE);
            File mypath = new File(directory.getAbsolutePath(), FileName);
            FileOutputStream fos = new FileOutputStream(mypath);
// Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            if (P_Type == 0) {
                // Matches the row by the saved file name, so the file name must equal the stored
                // O_PhotoName or O_HPhotoName for the flag to be set.
                String mPhotoStat = "Update OFFERS set photo_download_stat='1' where O_PhotoName='" + escapeSql(FileName) + "'";
                dataBaseHelper.InsertMethod(mPhotoStat);
            }
            if (P_Type == 1) {
                String mPhotoStat = "Update OFFERS set Hphoto_download_stat='1' where O_HPhotoName='" + escapeSql(FileName) + "'";
                dataBaseHelper.InsertMethod(mPhotoStat);
            }

        } catch (Exception e) {
        }
    }


    public Bitmap GetPhoto1() {
        Bitmap b = null;
        try {
            // Reads the logo from the private places folder and falls back to the bundled header
            // drawable when it has not been saved.
            File directory = context.getDir("places", Context.MODE_PRIVATE);
            File mypath = new File(directory.getAbsolutePath(), "mainlogo.PNG");

            if (mypath.exists()) {
                FileInputStream fis = new FileInputStream(mypath);
                b = BitmapFactory.decodeStream(fis);
                fis.close();
            } else {
                b = BitmapFactory.decodeResource(context.getResources(), R.drawable.noheader);
            }
        } catch (Exception e) {

            b = null;
        }
        return b;
    }


    public Bitmap GetPhoto() {
        Bitmap thumbnail = null;
        try {
            File dir = context.getFilesDir();
            // Looks in the files directory, not a getDir folder, for the profile icon file.
            File file = new File(dir.getAbsoluteFile() + "/" + "resprofileicon" + ".PNG");
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                thumbnail = BitmapFactory.decodeStream(fis);
                fis.close();
                return thumbnail;
            } else {
                thumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.paymentvoucher);
                return thumbnail;
            }

        } catch (Exception e) {

        }
        return thumbnail;
    }


    public void SaveImage(Bitmap profile) {
    }

    public Bitmap GetRoundShapt(Bitmap scaleBitmapImage) {
        Bitmap dstBitmap = null;
        // The output is always 256 by 256 whatever the input size.
        int targetWidth = 256;
        int targetHeight = 256;
        try {
            dstBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dstBitmap);
            Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            Path path = new Path();
            // Centre is 127.5 and radius 128, so the circle fills the square; pixels outside it
            // stay transparent because a new ARGB_8888 bitmap starts fully transparent.
            path.addCircle(((float) targetWidth - 1) / 2, ((float) targetHeight - 1) / 2, (Math.min(((float) targetWidth), ((float) targetHeight)) / 2), Path.Direction.CCW);
            canvas.clipPath(path);
            // The whole source is stretched to the full square, so a non-square image is distorted
            // rather than cropped.
            canvas.drawBitmap(scaleBitmapImage,
                    new Rect(0, 0, scaleBitmapImage.getWidth(), scaleBitmapImage.getHeight()),
                    new Rect(0, 0, targetWidth, targetHeight), null);
            return dstBitmap;
        } catch (Exception ex) {
        }
        // Reached only after an exception, returning null or a partly drawn bitmap.
        return dstBitmap;
    }




    public ArrayList<Bitmap> pdfToBitmap(File pdfFile) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        try {
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));

            Bitmap bitmap;
            final int pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);


                // Page sizes are in points (1/72 inch). The division is done in integers first, so
                // density 480 gives a factor of 6, and a 612-point page becomes 3672 pixels wide.
                int width = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                int height = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                // Pages render with transparency, so a white fill gives them a paper background.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, 0, 0, null);




                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                bitmaps.add(bitmap);

                // The renderer allows only one open page at a time, so each page is closed before
                // the next is opened.
                page.close();
            }


            renderer.close();
        } catch (Exception e) {
            // An error stops the loop, and the pages rendered so far are still returned.
            e.printStackTrace();
        }

        return bitmaps;
    }


    public void checkPermission() {
        int READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int SEND_SMSs = ContextCompat.checkSelfPermission(context,
                Manifest.permission.SEND_SMS);

        int BLUETOOTH = ContextCompat.checkSelfPermission(context,
                Manifest.permission.BLUETOOTH);

        int BLUETOOTH_ADMIN = ContextCompat.checkSelfPermission(context,
                Manifest.permission.BLUETOOTH_ADMIN);
        int INTERNET = ContextCompat.checkSelfPermission(context,
                Manifest.permission.INTERNET);
        int ACCESS_NETWORK_STATE = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_NETWORK_STATE);


        // Grant Permission
        if (READ_EXTERNAL_STORAGE + WRITE_EXTERNAL_STORAGE + SEND_SMSs + BLUETOOTH + BLUETOOTH_ADMIN + INTERNET + ACCESS_NETWORK_STATE != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.INTERNET)
                    || ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.SEND_SMS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.BLUETOOTH_ADMIN)
                    || ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.BLUETOOTH)
                    || ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.ACCESS_NETWORK_STATE)) {

                // Activity.requestPermissions exists only from API 23, so older devices get no
                // runtime request here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This list omits ACCESS_NETWORK_STATE, unlike the request in the other
                    // branch.
                    context.requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.INTERNET,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.SEND_SMS
                    }, MULTIPLE_PERMISSIONS);
                }
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context.requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.INTERNET,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.SEND_SMS
                    }, MULTIPLE_PERMISSIONS);
                }
            }
        }

    }
}
