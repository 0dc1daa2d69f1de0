/*
 * Sends PDF pages to the Bluetooth printer saved in the preferences. Print opens an RFCOMM socket
 * to the stored address, has SingleTone turn the PDF file into Bitmaps, and writes each one
 * through RasterImage. getInstance hands out one shared instance, so the preferences and
 * SingleTone it fetches on first use stay tied to that first Context until the static field is
 * cleared.
 */
package net.melnovex.accountspro;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Prints the last voucher on the paired Bluetooth receipt printer, one ESC/POS raster image a page.
 */
public class BlutoothPrinterActivity {
    /**
     * Service record UUID for the RFCOMM socket; PrinterTest connects its pipe to a socket made
     * with this same value.
     */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BlutoothPrinterActivity mInstance;
    SharePreferenceClass sharePreferenceClass;
    SingleTone singleTone;

    public BlutoothPrinterActivity(Context context) {
        sharePreferenceClass = SharePreferenceClass.getSharedPref(context);
        // The context must be an Activity, because it is cast for SingleTone.
        singleTone = SingleTone.getSingleTone((Activity) context);
    }

    public static BlutoothPrinterActivity getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BlutoothPrinterActivity(context);
        }
        return mInstance;
    }

    public void Print() {
        File file = new File("/sdcard/invoiceFile.pdf");
        // With no PDF there is nothing to print, so the method returns without touching Bluetooth.
        if (!file.exists()) {
            return;
        }
        try {
            BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(sharePreferenceClass.GetPrinterURL())
                    .createRfcommSocketToServiceRecord(SERIAL_PORT);
            // The address is the one Main_Activity saved; connect blocks until the link is up or
            // throws.
            socket.connect();
            OutputStream stream = socket.getOutputStream();
            // Pages go out in order, each as its own raster command, so the printer prints them
            // one after another.
            for (Bitmap page : singleTone.pdfToBitmap(file)) {
                stream.write(RasterImage(page));
            }
            stream.flush();
            socket.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * GS v 0: the width in bytes and the height in dots, then one bit a dot, dark dots set.
     */
    public static byte[] RasterImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        // Rows are padded to whole bytes: 203 dots wide gives (203 + 7) / 8 = 26 bytes a row, and
        // the last 5 bits stay zero.
        int widthBytes = (width + 7) / 8;
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[8 + widthBytes * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0;
        // Width and height each go low byte first: a height of 300 gives 44, then 1.
        data[4] = (byte) (widthBytes % 256);
        data[5] = (byte) (widthBytes / 256);
        data[6] = (byte) (height % 256);
        data[7] = (byte) (height / 256);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                int light = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3;
                // A dot prints when the pixel is mostly opaque and darker than mid-grey, so
                // transparent pixels stay blank whatever their colour.
                if (Color.alpha(pixel) > 127 && light < 128) {
                    // Bit 7 is the leftmost dot of each byte: x = 10 sets 0x20 in byte 1 of its
                    // row.
                    data[8 + y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }
}
