/*
 * Runs the app's Sync menu action against a SyncWebService on a free local port, backed by a fresh
 * temporary SQLite file per test. It then checks both sides: the rows the service holds and the
 * Flag the app writes back on its own rows. startWithRows seeds one pending row in each of six
 * tables, and refech and awaitToasts trigger Sync and pump the main looper until the expected
 * toasts have appeared.
 */
package net.melnovex.accountspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;

import net.melnovex.accountspro.stubs.SyncWebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.sql.ResultSet;

public class SyncTest extends AppTestBase {
    SyncWebService service;
    File database;

    @Before
    public void startService() throws Exception {
        database = File.createTempFile("syncservice", ".db");
        // Port 0 lets the system pick a free port, which getPort() reads back.
        service = new SyncWebService(0, database.getPath());
    }

    @After
    public void stopService() throws Exception {
        service.stop();
        database.delete();
    }

    private MainActivity startWithRows() {
        prefs().mMainUrl = "http://127.0.0.1:" + service.getPort() + "/";
        MainActivity activity = start();
        // Pending rows carry Flag F in Transactions and N elsewhere; after an upload the tests
        // expect P in Transactions and SubAccounts and U in the other four tables.
        insert("SubAccounts", "Seq", "1", "MainAccount", "1", "Sub_Account", "11", "Flag", "N", "CurrencyID", "1", "AccountType", "1");
        insert("Transactions", "Seq", "1", "Tran_no", "INV/1", "Tran_Type", "61", "Description", "Owner's drawings", "Flag", "F", "CurrencyID", "1");
        insert("BusinessActiviy", "ActivityNo", "1", "ActivityName", "Retail", "Flag", "N");
        insert("Currencies", "MainAccount", "1", "CurrencyID", "1", "CurrencyName", "USD", "Flag", "N");
        insert("Branches", "BranchNo", "1", "BranchName", "Main", "Flag", "N");
        insert("Accounts", "Seq", "1", "MainAccount", "1", "Flag", "N");
        return activity;
    }

    private static void refech(MainActivity activity, int toasts) throws InterruptedException {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.refech, 0);
        awaitToasts(toasts);
    }

    private static void awaitToasts(int toasts) throws InterruptedException {
        // Waits up to 400 rounds of 25 ms, about ten seconds, idling the main looper each round so
        // toasts posted from the upload get shown; the assert then fails on too few or too many.
        for (int i = 0; i < 400 && ShadowToast.shownToastCount() < toasts; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private int held(String table) throws Exception {
        ResultSet rows = service.connection.createStatement().executeQuery("select count(*) from " + table);
        return rows.getInt(1);
    }

    @Test
    public void refechUploadsEveryNewRowAndMarksItUploaded() throws Exception {
        MainActivity activity = startWithRows();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.refech, 0);
        // Added while the upload is in flight: it waits for the next Sync
        insert("Transactions", "Seq", "2", "Tran_no", "INV/2", "Tran_Type", "61", "Flag", "F", "CurrencyID", "1");
        // Six toasts are awaited, as many as the seeded tables.
        awaitToasts(6);
        assertEquals("The data was uploaded successfully", ShadowToast.getTextOfLatestToast());
        // One row per table on the service shows that INV/2, inserted after the action, was not
        // sent.
        for (String table : new String[]{"SubAccounts", "Transactions", "BusinessActiviy", "Currencies", "Branches", "Accounts"}) {
            assertEquals(table, 1, held(table));
        }
        // The apostrophe survives the trip inside the SQL sent as MYSQLDATA.
        assertEquals("Owner's drawings", service.connection.createStatement().executeQuery("select Description from Transactions").getString(1));
        assertEquals("P", value("select Flag from Transactions where Tran_no=?", "INV/1"));
        assertEquals("F", value("select Flag from Transactions where Tran_no=?", "INV/2"));
        assertEquals("P", value("select Flag from SubAccounts"));
        for (String table : new String[]{"BusinessActiviy", "Currencies", "Branches", "Accounts"}) {
            assertEquals(table, "U", value("select Flag from " + table));
        }
    }

    @Test
    public void refechWithNothingNewSaysSo() throws Exception {
        prefs().mMainUrl = "http://127.0.0.1:" + service.getPort() + "/";
        refech(start(), 1);
        assertEquals("There is no new data to upload", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refechWithTheServiceDownKeepsTheRows() throws Exception {
        MainActivity activity = startWithRows();
        service.stop();
        refech(activity, 6);
        assertEquals("The data could not be uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals("F", value("select Flag from Transactions"));
        assertEquals("N", value("select Flag from Accounts"));
        // A new service on the same file keeps stopService in @After from stopping an already
        // stopped one.
        service = new SyncWebService(0, database.getPath());
    }
}
