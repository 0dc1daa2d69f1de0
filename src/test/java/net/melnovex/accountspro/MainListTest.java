/*
 * Checks the main screen's list of marked transactions. Rows whose FavFlag is Y appear, and the
 * total shows their count. A sideways swipe on a row sets its flag to N, shows a toast, and
 * removes the row from both the list and the total.
 */
package net.melnovex.accountspro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainListTest extends AppTestBase {
    @Test
    public void markedTransactionsAreListedAndAFlingTakesTheSwipedRowOff() {
        // Three rows are marked Y; INV/3 is marked N and must not appear.
        insert("Transactions", "Tran_no", "INV/1", "Sub_Account", "11", "Amount", "150", "FavFlag", "Y");
        insert("Transactions", "Tran_no", "INV/2", "Sub_Account", "12", "Amount", "80", "FavFlag", "Y");
        insert("Transactions", "Tran_no", "INV/3", "Sub_Account", "13", "Amount", "60", "FavFlag", "N");
        insert("Transactions", "Tran_no", "REC/1", "Sub_Account", "11", "Amount", "90", "FavFlag", "Y");
        MainActivity activity = start();
        ListView list = activity.findViewById(R.id.mainlistview);
        TextView total = activity.findViewById(R.id.totalfafrec);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("3", total.getText().toString());

        // Rows appear in insertion order, so child 1 is INV/2.
        View second = list.getChildAt(1);
        assertEquals("INV/2", ((TextView) second.findViewById(R.id.invid)).getText().toString());
        // The touches go through the row's vertical middle, so the swipe lands on that row.
        float y = second.getTop() + second.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A left-to-right drag from x 10 to x 300 within 60 ms counts as a fling.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 120, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, 230, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, 300, y, 0));
        // Runs the work posted by the swipe handling before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("N", value("select FavFlag from Transactions where Tran_no=?", "INV/2"));
        // Only the swiped row changes.
        assertEquals("Y", value("select FavFlag from Transactions where Tran_no=?", "INV/1"));
        assertEquals("Taken off the main screen", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2", total.getText().toString());
    }
}
