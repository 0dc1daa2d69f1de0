/*
 * Checks how MainActivity counts days of use in Synchparms. The count goes up by one on each new
 * calendar day and stays the same on the same day. Once the count is used up, a notice appears and
 * backing out of it closes the app. The file also fixes the sign that CompareTwoDates returns.
 */
package net.melnovex.accountspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DaysOfUseTest extends AppTestBase {
    private static String day(int daysAgo) {
        // Uses the same dd/MM/yyyy form that MainActivity stores; the long constant keeps daysAgo
        // times a day's milliseconds from overflowing int.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    private static String days() {
        return value("select Days from Synchparms where MainAccount=?", "1001");
    }

    @Test
    public void eachNewDayOfUseIsCountedOnce() {
        prefs().SaveMainAccount("1001");
        start();
        assertEquals("1", days());
        assertEquals(day(0), value("select SDate from Synchparms where MainAccount=?", "1001"));
        // Sets the last use to yesterday with 5 days counted, so the next start must make the
        // count 6.
        db().getWritableDatabase().execSQL("Update Synchparms Set SDate=?, Days=5", new Object[]{day(1)});
        start();
        assertEquals("6", days());
        // A second start on the same day must not count again.
        start();
        assertEquals("6", days());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void usedUpCountShowsTheNoticeAndBackClosesTheApp() {
        prefs().SaveMainAccount("1001");
        // A count of 30, already stamped with today's date, must bring up the notice at start.
        insert("Synchparms", "MainAccount", "1001", "SDate", day(0), "Days", "30");
        MainActivity activity = start();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(activity.getString(R.string.limitationhint), shadowOf(notice).getMessage().toString());
        assertFalse(activity.isFinishing());
        // Pressing back on the notice must finish the activity once the looper runs.
        notice.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void datesCompareAsDayMonthYear() {
        MainActivity activity = start();
        // The sign is the second date minus the first: 1 February against 31 January is negative,
        // which also shows the day comes first.
        assertTrue(activity.CompareTwoDates("01/02/2027", "31/01/2027") < 0);
        assertTrue(activity.CompareTwoDates("31/01/2027", "01/02/2027") > 0);
        assertEquals(0, activity.CompareTwoDates("05/03/2027", "05/03/2027"));
    }
}
