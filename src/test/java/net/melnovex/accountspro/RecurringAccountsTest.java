/*
 * Checks the day counter that CumulativeAccounts keeps for main account 1001 across start() runs.
 * Below 30, a run adds one to Days. At 30, a run writes vouchers for cumulative sub-accounts,
 * resets Days to 0 and texts an account over its MaxBalance. Each test calls start() once before
 * counter(), then seeds sub-accounts and calls start() again.
 */
package net.melnovex.accountspro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import org.junit.Test;

public class RecurringAccountsTest extends AppTestBase {
    /**
     * An update with no matching row changes nothing, so the first start() must already have made
     * the 1001 row.
     */
    private static void counter(String days) {
        db().getWritableDatabase().execSQL("Update CumulativeAccounts Set UDate='20200101', Days=? Where MainAccount=?",
                new Object[]{days, "1001"});
    }

    @Test
    public void thirtiethDayMakesTheVouchersAndNotifiesOverTheMaxBalance() {
        prefs().SaveMainAccount("1001");
        prefs().SaveFatherID("1000");
        prefs().SaveBranchName("Main");
        prefs().SaveInvoiceHeader("INV");
        prefs().SaveReceiveHeader("REC");
        prefs().SaveNotificationSMS("True");
        prefs().SaveNotificatioMessage("Your balance is over its limit");
        start();
        counter("30");
        // Sub-account 11, type 1, holds 150 against a MaxBalance of 100, so it gets an invoice
        // voucher crediting 150 and the SMS; 12, type 2, holds 80 and gets a receipt voucher
        // debiting 80.
        insert("SubAccounts", "MainAccount", "1001", "Sub_Account", "11", "CumulativeFlag", "Y", "AccountType", "1",
                "CumAmount", "150", "CurrencyID", "1", "CurrenName", "USD", "MaxBalance", "100", "MobileNumber", "555-0101");
        insert("SubAccounts", "MainAccount", "1001", "Sub_Account", "12", "CumulativeFlag", "Y", "AccountType", "2",
                "CumAmount", "80", "CurrencyID", "1", "CurrenName", "USD", "MaxBalance", "100", "MobileNumber", "555-0102");
        // CumulativeFlag N keeps 13 out of the run, which the count of two transactions below
        // checks.
        insert("SubAccounts", "MainAccount", "1001", "Sub_Account", "13", "CumulativeFlag", "N", "AccountType", "1",
                "CumAmount", "70", "MaxBalance", "0");
        start();

        assertEquals("INV/1", value("select Tran_no from Transactions where Tran_Type='61' and Sub_Account=?", "11"));
        assertEquals("150", value("select Credit from Transactions where Tran_Type='61' and Sub_Account=?", "11"));
        assertEquals("1000", value("select FatherACCNO from Transactions where Sub_Account=?", "11"));
        assertEquals("Main", value("select BranchName from Transactions where Sub_Account=?", "11"));
        assertEquals("REC/1", value("select Tran_no from Transactions where Tran_Type='63' and Sub_Account=?", "12"));
        assertEquals("80", value("select Debit from Transactions where Tran_Type='63' and Sub_Account=?", "12"));
        assertEquals("2", value("select count(*) from Transactions"));
        assertEquals("0", value("select Days from CumulativeAccounts where MainAccount=?", "1001"));
        SmsManager sms = SmsManager.getDefault();
        assertEquals("555-0101", shadowOf(sms).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Your balance is over its limit", shadowOf(sms).getLastSentTextMessageParams().getText());
    }

    @Test
    public void countUnderThirtyOnlyCountsTheDay() {
        prefs().SaveMainAccount("1001");
        start();
        counter("5");
        insert("SubAccounts", "MainAccount", "1001", "Sub_Account", "11", "CumulativeFlag", "Y", "AccountType", "1",
                "CumAmount", "150", "MaxBalance", "100");
        start();
        // Five becomes six and no voucher is written, even though 11 is cumulative and over its
        // limit.
        assertEquals("6", value("select Days from CumulativeAccounts where MainAccount=?", "1001"));
        assertEquals("0", value("select count(*) from Transactions"));
    }
}
