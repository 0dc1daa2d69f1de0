/*
 * Starts the main activity once and prints, in order, the toolbar title, the drawer header, every
 * drawer menu item with its visibility and any counter, and the rows of the main list, asserting
 * nothing. When sync.url is given, it also taps the Sync menu entry and prints the first toast
 * that appears.
 */
package net.melnovex.accountspro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: starts MainActivity under Robolectric and prints what the main
 * screen holds. With -Dsync.url=http://127.0.0.1:PORT/ it points the app at the web service
 * replacement (stubs/) and runs Sync once.
 */
public class ShowMainScreen extends AppTestBase {
    @Test
    public void show() throws Exception {
        String url = System.getProperty("sync.url", "");
        if (url.length() > 0) {
            prefs().mMainUrl = url;
        }
        MainActivity activity = start();
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        NavigationView nav = activity.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        System.out.println("Drawer header: " + ((TextView) header.findViewById(R.id.header)).getText()
                + " | " + ((TextView) header.findViewById(R.id.accountnumber)).getText());
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            // A counter is shown only where the item's action view is a TextView; other items
            // print their title alone.
            View counter = item.getActionView();
            System.out.println("Drawer item: " + item.getTitle() + (item.isVisible() ? "" : " (hidden)")
                    + (counter instanceof TextView ? " " + ((TextView) counter).getText() : ""));
        }
        System.out.println("Main list: " + ((TextView) activity.findViewById(R.id.totalfafrec)).getText() + " transactions");
        ListView list = activity.findViewById(R.id.mainlistview);
        // Only the rows the ListView has made into child views are printed, and each cell of a row
        // is read as a TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder("  ");
            ViewGroup item = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < item.getChildCount(); j++) {
                row.append(((TextView) item.getChildAt(j)).getText()).append("  ");
            }
            System.out.println(row);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Started over it: " + next.getComponent().getClassName());
        }
        if (url.length() > 0) {
            nav.getMenu().performIdentifierAction(R.id.refech, 0);
            // Polls up to 200 times at 25 ms, about five seconds, idling the main looper each
            // round so the toast posted by the running Sync gets shown.
            for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Sync: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
