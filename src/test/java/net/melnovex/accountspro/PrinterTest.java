/*
 * Tests the printer path end to end. The printer screen must save the chosen bonded device. A
 * start with a saved and paired printer must send the voucher PDF through
 * BlutoothPrinterActivity.Print into a pipe that the test reads back. The raster header and the
 * amount of data are checked against the A7 page size scaled by the screen density, and without a
 * voucher file nothing is sent.
 */
package net.melnovex.accountspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.widget.ListView;

import com.itextpdf.text.PageSize;

import net.melnovex.accountspro.command.sdk.Main_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.UUID;

public class PrinterTest extends AppTestBase {
    static final String PRINTER = "00:11:22:33:44:55";
    /**
     * 1 << 20 is 1,048,576 bytes; the pipe must hold the whole raster, because the test reads it
     * only after printing is done.
     */
    PipedInputStream printed = new PipedInputStream(1 << 20);

    @Before
    public void pairPrinter() throws Exception {
        LinkedHashSet<BluetoothDevice> devices = new LinkedHashSet<BluetoothDevice>();
        devices.add(ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF"));
        devices.add(ShadowBluetoothDevice.newInstance(PRINTER));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(devices);
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        shadowOf(socket).setOutputStream(new PipedOutputStream(printed));
    }

    @Test
    public void printerScreenListsPairedDevicesAndSavesTheChosenOne() {
        Main_Activity screen = Robolectric.buildActivity(Main_Activity.class).setup().get();
        ListView list = screen.findViewById(R.id.printerlist);
        assertEquals(2, list.getAdapter().getCount());
        // Item 1 is the printer, matching the order of the bonded set.
        shadowOf(list).performItemClick(1);
        assertEquals(PRINTER, prefs().GetPrinterURL());
        assertTrue(prefs().GetPariedSate());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startWithAPairedPrinterPrintsTheLastVoucher() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes the voucher file for Print to find, before the printer is saved.
        new PdfClass_A7(activity).FullPageTable1("61", "INV/1", "Cash", "1500", "INV/1", "USD", "VAT", "0",
                "Cashier", "Manager", "Accountant", "");
        prefs().SavePrinterURL(PRINTER);
        prefs().SavePrinterPariedSate(true);
        MainActivity main = start();
        // The activity is still open right after start; after up to 30 seconds of main-looper time
        // it must have finished.
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(main.isFinishing());

        // Matches the page rendering with a whole-number scale from density: densityDpi 160 gives
        // 2, so a page 210 points wide is 420 dots, or 53 bytes a row.
        int scale = activity.getResources().getDisplayMetrics().densityDpi / 72;
        int widthBytes = (scale * (int) PageSize.A7.getWidth() + 7) / 8;
        int height = scale * (int) PageSize.A7.getHeight();
        byte[] header = new byte[8];
        assertEquals(8, printed.read(header));
        assertEquals(0x1D, header[0]);
        assertEquals(0x76, header[1]);
        assertEquals(0x30, header[2]);
        // Rebuilds each value from its low and high bytes; & 0xFF turns Java's signed bytes back
        // into 0 to 255.
        assertEquals(widthBytes, (header[4] & 0xFF) + 256 * (header[5] & 0xFF));
        assertEquals(height, (header[6] & 0xFF) + 256 * (header[7] & 0xFF));
        // Exactly one page's rows follow the header, so the voucher takes a single page.
        assertEquals(widthBytes * height, printed.available());
    }

    @Test
    public void noVoucherPrintsNothing() throws Exception {
        // Without the voucher file Print returns early, yet the activity still closes and no byte
        // reaches the pipe.
        new File("/sdcard/invoiceFile.pdf").delete();
        prefs().SavePrinterURL(PRINTER);
        prefs().SavePrinterPariedSate(true);
        MainActivity main = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(main.isFinishing());
        assertEquals(0, printed.available());
    }
}
