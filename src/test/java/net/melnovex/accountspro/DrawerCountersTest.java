/*
 * Checks the counters in the navigation drawer and the DataBaseHelper calls behind them. Rows are
 * inserted straight into each table after start, and opening the drawer must refresh every counter
 * to match. A second test pins what InsertMethod returns on failure and how GetMaxNumber derives
 * the next number.
 */
package net.melnovex.accountspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import org.junit.Test;

public class DrawerCountersTest extends AppTestBase {
    /**
     * Each drawer item shows its count in a TextView set as the item's action view.
     */
    private static String counter(MainActivity activity, int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        return ((TextView) nav.getMenu().findItem(item).getActionView()).getText().toString();
    }

    @Test
    public void countersShowEachTableAndFollowAChangeWhenTheDrawerOpens() {
        MainActivity activity = start();
        // Right after start, with empty tables, the counter reads 0.
        assertEquals("0", counter(activity, R.id.item_invoice));
        insert("Branches", "BranchNo", "1", "Flag", "N");
        insert("Branches", "BranchNo", "2", "Flag", "N");
        insert("BusinessActiviy", "ActivityNo", "1", "Flag", "N");
        insert("Currencies", "CurrencyID", "1", "Flag", "N");
        insert("Currencies", "CurrencyID", "2", "Flag", "N");
        insert("Currencies", "CurrencyID", "3", "Flag", "N");
        // Accounts rows feed the users counter and SubAccounts rows feed the accounts counter, as
        // the checks below show.
        insert("Accounts", "BranchNo", "1", "Flag", "N");
        insert("SubAccounts", "Sub_Account", "11", "Flag", "N");
        insert("SubAccounts", "Sub_Account", "12", "Flag", "N");
        // The transaction types split into the voucher counters: four of type 61 for invoices,
        // three of 63 for payment receipts, two of 62 for payment vouchers and one of 64 for
        // journals.
        String[] types = {"61", "61", "61", "61", "63", "63", "63", "62", "62", "64"};
        for (int i = 0; i < types.length; i++) {
            insert("Transactions", "Tran_no", "T/" + i, "Tran_Type", types[i], "Flag", "F");
        }
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Opening without animation and then draining the main looper runs the drawer's open
        // handling, which recounts the tables.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", counter(activity, R.id.item_branches));
        assertEquals("1", counter(activity, R.id.item_business));
        assertEquals("3", counter(activity, R.id.item_curriences));
        assertEquals("1", counter(activity, R.id.item_users));
        assertEquals("2", counter(activity, R.id.item_accounts));
        assertEquals("4", counter(activity, R.id.item_invoice));
        assertEquals("3", counter(activity, R.id.pamymentreceipt));
        assertEquals("2", counter(activity, R.id.paymentvoucher));
        assertEquals("1", counter(activity, R.id.item_journals));
    }

    @Test
    public void helperReportsFailedStatementsAndNextNumbers() {
        start();
        assertFalse(db().InsertMethod("Insert into NoSuchTable Values(1)"));
        // SubAccounts exists, so this statement fails only because start() has already added the
        // column.
        assertFalse(db().InsertMethod("ALTER TABLE SubAccounts Add CumulativeFlag nvarchar(10)"));
        // An update that matches no rows still succeeds.
        assertTrue(db().InsertMethod("Update Transactions set Flag='P'"));
        assertEquals(1, db().GetMaxNumber("select Max(Seq) from Transactions where Tran_Type='61'"));
        insert("Transactions", "Seq", "7", "Tran_Type", "61");
        insert("Transactions", "Seq", "3", "Tran_Type", "61");
        insert("Transactions", "Seq", "40", "Tran_Type", "63");
        // Only rows of type 61 count: the maximum of 7 gives 8, and the Seq of 40 on type 63 is
        // left out.
        assertEquals(8, db().GetMaxNumber("select Max(Seq) from Transactions where Tran_Type='61'"));
    }
}
