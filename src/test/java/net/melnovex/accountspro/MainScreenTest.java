/*
 * Checks what MainActivity sets up at start. That covers the toolbar title, the drawer header with
 * the account name and number, opening the printer screen when no printer is saved, and the SMS
 * permission request. It also covers admin items shown or hidden by the father account, the saved
 * display language, and the header photo. The photo is picked through a chooser, cropped round,
 * saved to private files, and loaded again on a later start. ImageProvider answers the picked
 * content Uri with the path of a PNG that the test writes.
 */
package net.melnovex.accountspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import net.melnovex.accountspro.command.sdk.Main_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Locale;

public class MainScreenTest extends AppTestBase {
    @Test
    public void startShowsToolbarHeaderAndPrinterScreen() {
        prefs().SaveMainAccount("1001");
        prefs().SaveMainAccountName("Corner Shop");
        MainActivity activity = start();
        assertEquals("Accounts Pro", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals("Corner Shop", ((TextView) nav.getHeaderView(0).findViewById(R.id.header)).getText().toString());
        assertEquals("Account No:1001", ((TextView) nav.getHeaderView(0).findViewById(R.id.accountnumber)).getText().toString());
        // No printer is saved yet, so start opens the printer screen first.
        assertEquals(Main_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The permission request must include SEND_SMS.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.SEND_SMS));
        // A later start asks from its own screen, not from the first one
        assertNotNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void adminItemsShowOnlyForTheFatherAccount() {
        prefs().SaveMainAccount("1001");
        // A father ID that differs from the main account hides the four admin items, while the
        // accounts item stays visible.
        prefs().SaveFatherID("1000");
        Menu menu = ((NavigationView) start().findViewById(R.id.nav_view)).getMenu();
        for (int id : new int[]{R.id.item_branches, R.id.item_users, R.id.item_curriences, R.id.item_business}) {
            assertFalse(menu.findItem(id).isVisible());
        }
        assertTrue(menu.findItem(R.id.item_accounts).isVisible());
        // When the two IDs are equal, all four admin items show.
        prefs().SaveFatherID("1001");
        menu = ((NavigationView) start().findViewById(R.id.nav_view)).getMenu();
        for (int id : new int[]{R.id.item_branches, R.id.item_users, R.id.item_curriences, R.id.item_business}) {
            assertTrue(menu.findItem(id).isVisible());
        }
    }

    @Test
    public void savedDisplayLanguageIsApplied() {
        Locale before = Locale.getDefault();
        try {
            prefs().SaveDisplayLanguage("fr");
            MainActivity activity = start();
            // The language is applied to the configuration of the activity's base context.
            assertEquals("fr", activity.getBaseContext().getResources().getConfiguration().locale.getLanguage());
        } finally {
            // Restores the default Locale, so any change made while applying the language cannot
            // reach other tests.
            Locale.setDefault(before);
        }
    }

    /**
     * Answers every query with a single row whose DATA column holds path, so code that turns the
     * content Uri into a file path finds the test PNG; insert, delete and update do nothing.
     */
    public static class ImageProvider extends ContentProvider {
        /**
         * Set by the test before the provider is registered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Returns the centre pixel of the header photo after checking that it is 256 pixels wide and
     * clear at (2,2), a corner that the round crop leaves empty.
     */
    private static int centre(MainActivity activity) {
        ImageView photo = ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageView);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(256, shown.getWidth());
        assertEquals(0, Color.alpha(shown.getPixel(2, 2)));
        return shown.getPixel(128, 128);
    }

    @Test
    public void pickedPhotoIsShownRoundSavedAndShownAgain() throws Exception {
        MainActivity activity = start();
        int placeholder = centre(activity);
        File image = new File(activity.getCacheDir(), "picked.png");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageProvider.path = image.getAbsolutePath();
        // Registers the provider under the authority used in the result Uri below.
        Robolectric.setupContentProvider(ImageProvider.class, "net.melnovex.test.images");

        ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageView).performClick();
        // Clicking the photo must start a chooser that waits for a result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Returning RESULT_OK with the content Uri runs the activity's result handling, as a real
        // picker would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://net.melnovex.test.images/1")));

        // The red square, scaled up to 256 pixels, must show at the centre; the loose bounds allow
        // for smoothing.
        assertTrue(Color.red(centre(activity)) > 200 && Color.blue(centre(activity)) < 60);
        assertTrue(placeholder != centre(activity));
        // The picked photo is written to private files as resprofileicon.PNG.
        assertTrue(new File(activity.getFilesDir(), "resprofileicon.PNG").exists());
        // A fresh start must load that saved file again.
        int again = centre(start());
        assertTrue(Color.red(again) > 200 && Color.blue(again) < 60);
    }
}
