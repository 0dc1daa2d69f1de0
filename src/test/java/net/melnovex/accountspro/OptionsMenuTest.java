/*
 * Checks the options menu. The help and printer items open their screens. Logout shows a
 * confirmation, and only a confirmed logout clears the login state and closes the app.
 */
package net.melnovex.accountspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import net.melnovex.accountspro.command.sdk.Main_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class OptionsMenuTest extends AppTestBase {
    /**
     * start opens the printer screen first; taking that intent off the queue lets the next
     * getNextStartedActivity see the one the menu starts.
     */
    private static MainActivity startAndSkipPrinterScreen() {
        MainActivity activity = start();
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    @Test
    public void helpAndPrinterOpenTheirScreens() {
        MainActivity activity = startAndSkipPrinterScreen();
        shadowOf(activity).clickMenuItem(R.id.item_help);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // Starting the help screen from the same intent must show the helptext string.
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertEquals(activity.getString(R.string.helptext), ((TextView) helpActivity.findViewById(R.id.helptext)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.item_printer);
        assertEquals(Main_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static MainActivity logout(int button) {
        // The user is logged in first, so a cancel can be told apart from a logout.
        prefs().SaveLoginState(true);
        MainActivity activity = startAndSkipPrinterScreen();
        shadowOf(activity).clickMenuItem(R.id.item_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.logoutconfirm), shadowOf(dialog).getMessage().toString());
        // Clicks the chosen dialog button, then drains the main looper so its handling runs.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void logoutConfirmedLogsOutAndCloses() {
        MainActivity activity = logout(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().GetLoginState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutCancelledChangesNothing() {
        MainActivity activity = logout(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs().GetLoginState());
        // After a cancel, the login state stays set and the activity stays open.
        assertFalse(activity.isFinishing());
    }
}
