package net.melnovex.accountspro;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts each test from a clean state (the app's singletons keep their first Context), with real
 * bitmaps for the photo, the vouchers and the printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    @Before
    public void resetSingletons() {
        SharePreferenceClass.mInstance = null;
        ReflectionHelpers.setStaticField(SingleTone.class, "singleTone", null);
        ReflectionHelpers.setStaticField(DataBaseHelper.class, "mInstance", null);
        ReflectionHelpers.setStaticField(BlutoothPrinterActivity.class, "mInstance", null);
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static SharePreferenceClass prefs() {
        return SharePreferenceClass.getSharedPref(RuntimeEnvironment.getApplication());
    }

    static DataBaseHelper db() {
        return DataBaseHelper.getmInstance(RuntimeEnvironment.getApplication());
    }

    /** Inserts one row: column, value, column, value ... */
    static void insert(String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        db().getWritableDatabase().insertOrThrow(table, null, values);
    }

    /** The first column of the first row, or null where there is none. */
    static String value(String sql, String... args) {
        Cursor cursor = db().getReadableDatabase().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
