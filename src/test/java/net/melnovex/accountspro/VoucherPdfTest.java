/*
 * Writes invoice (type 61) and receipt (type 63) vouchers with PdfClass_A7 and PdfClass_A4 on a
 * bare Robolectric activity, then reads the PDF back with iText to check its text, page count,
 * width and image widths. setUp stores the user name Sam, which the vouchers print, and deletes
 * the file so a test never reads one left by another. Further tests cover the toast on a
 * non-numeric amount, the viewer intent and NumberToWords.
 */
package net.melnovex.accountspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class VoucherPdfTest extends AppTestBase {
    /**
     * Both voucher classes write and view this one path, so each voucher replaces the previous
     * one.
     */
    static final File VOUCHER = new File("/sdcard/invoiceFile.pdf");
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs().SaveUserName("Sam");
        VOUCHER.delete();
    }

    /** The text of the voucher's one A7 page. */
    private static String voucherText() throws Exception {
        PdfReader reader = new PdfReader(VOUCHER.getPath());
        assertEquals(1, reader.getNumberOfPages());
        // Half a point of difference is allowed; vouchers from PdfClass_A4 pass through here too
        // and must be A7 wide as well.
        assertEquals(PageSize.A7.getWidth(), reader.getPageSize(1).getWidth(), 0.5);
        // Runs of whitespace, line breaks included, become single spaces so a phrase the layout
        // splits over lines still matches.
        String text = PdfTextExtractor.getTextFromPage(reader, 1).replaceAll("\\s+", " ");
        reader.close();
        return text;
    }

    /** The widths of the images the voucher holds. */
    private static ArrayList<Integer> imageWidths() throws Exception {
        PdfReader reader = new PdfReader(VOUCHER.getPath());
        // Each XObject entry is a reference, resolved with getPdfObject before its Width is read.
        PdfDictionary images = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        ArrayList<Integer> widths = new ArrayList<Integer>();
        for (PdfName name : images.getKeys()) {
            widths.add(((PdfDictionary) PdfReader.getPdfObject(images.get(name))).getAsNumber(PdfName.WIDTH).intValue());
        }
        reader.close();
        return widths;
    }

    private static void assertHolds(String text, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in " + text, text.contains(part));
        }
    }

    @Test
    public void a7InvoiceAndReceiptVoucher() throws Exception {
        new PdfClass_A7(activity).FullPageTable1("61", "INV/7", "Cash", "1500", "INV/7", "USD", "VAT", "0",
                "Cashier", "Manager", "Accountant", "");
        // 1500 prints as #1,500#USD, with grouping commas and # marks around the amount, and in
        // words after Only.
        assertHolds(voucherText(), "#1,500#USD", "Invoice", "Invoice for the account", "INV/7",
                "Only one thousand five hundred", "Accountant", "Manager", "Sam");
        new PdfClass_A7(activity).FullPageTable1("63", "REC/2", "Cash", "250000", "REC/2", "USD", "VAT", "0",
                "Cashier", "Manager", "Accountant", "");
        // Type 63 changes the title and lead line to Receipt and Received from the account.
        assertHolds(voucherText(), "#250,000#USD", "Receipt", "Received from the account", "REC/2",
                "Only two hundred fifty thousand", "Cashier");
    }

    @Test
    public void a4InvoiceAndReceiptVoucher() throws Exception {
        new PdfClass_A4(activity).FullPageTable1("61", "INV/7", "Customer", "1500", "INV/7", "USD", "Cash", "01/02/2027",
                "Cashier", "Manager", "Accountant", "INV/7");
        assertHolds(voucherText(), "#1,500#USD", "Invoice", "Invoice for the account", "INV/7",
                "Only one thousand five hundred", "Accountant", "Manager", "Sam");
        new PdfClass_A4(activity).FullPageTable1("63", "REC/2", "Customer", "80", "REC/2", "USD", "Cash", "01/02/2027",
                "Cashier", "Manager", "Accountant", "REC/2");
        assertHolds(voucherText(), "#80#USD", "Received from the account", "REC/2", "Only eighty", "Cashier");
    }

    @Test
    public void detailsHeaderOffUsesTheBanner() throws Exception {
        new PdfClass_A7(activity).FullPageTable1("61", "INV/7", "Cash", "1500", "INV/7", "USD", "VAT", "0",
                "Cashier", "Manager", "Accountant", "");
        // With the details header on, the page holds a 256-wide image and no 230-wide one; turning
        // the preference off swaps them.
        assertTrue(imageWidths().contains(256) && !imageWidths().contains(230));
        prefs().SaveDisplayDetailsHeader("False");
        new PdfClass_A7(activity).FullPageTable1("61", "INV/7", "Cash", "1500", "INV/7", "USD", "VAT", "0",
                "Cashier", "Manager", "Accountant", "");
        assertTrue(imageWidths().contains(230) && !imageWidths().contains(256));
        // The preference stays off, so the A4 voucher uses the 230-wide banner too.
        new PdfClass_A4(activity).FullPageTable1("61", "INV/7", "Customer", "1500", "INV/7", "USD", "Cash", "01/02/2027",
                "Cashier", "Manager", "Accountant", "INV/7");
        assertTrue(imageWidths().contains(230) && !imageWidths().contains(256));
    }

    @Test
    public void nonNumericAmountShowsTheToast() {
        // The NumberFormatException from abc is not thrown to the test but shown in a toast.
        new PdfClass_A7(activity).FullPageTable1("61", "INV/7", "Cash", "abc", "INV/7", "USD", "VAT", "0",
                "Cashier", "Manager", "Accountant", "");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NumberFormatException"));
        // Clears the first toast so the next check sees only the A4 class's.
        ShadowToast.reset();
        new PdfClass_A4(activity).FullPageTable1("61", "INV/7", "Customer", "abc", "INV/7", "USD", "Cash", "01/02/2027",
                "Cashier", "Manager", "Accountant", "INV/7");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NumberFormatException"));
    }

    @Test
    public void viewPdfAsksForAPdfViewer() {
        new PdfClass_A7(activity).viewPdf();
        new PdfClass_A4(activity).viewPdf();
        // getNextStartedActivity returns the two intents in start order, A7's first.
        for (int i = 0; i < 2; i++) {
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.fromFile(VOUCHER), view.getData());
            assertEquals("application/pdf", view.getType());
        }
    }

    @Test
    public void numberToWordsRules() {
        assertEquals("zero", NumberToWords.literalValueOf(0));
        // Fractions are cut off, and no "and" joins the hundreds to the rest, so 105 reads one
        // hundred five.
        assertEquals("seven", NumberToWords.literalValueOf(7.9));
        assertEquals("thirteen", NumberToWords.literalValueOf(13));
        assertEquals("forty", NumberToWords.literalValueOf(40));
        assertEquals("ninety nine", NumberToWords.literalValueOf(99));
        assertEquals("three hundred", NumberToWords.literalValueOf(300));
        assertEquals("one hundred five", NumberToWords.literalValueOf(105));
        assertEquals("twelve thousand", NumberToWords.literalValueOf(12000));
        assertEquals("one thousand five hundred", NumberToWords.literalValueOf(1500));
        // Empty groups drop out: 2,003,001 splits into 2, 003 and 001 for two million three
        // thousand one.
        assertEquals("two million three thousand one", NumberToWords.literalValueOf(2003001));
    }
}
