/*
 * Builds a small A7-sized PDF voucher at /sdcard/invoiceFile.pdf with iText and opens it in an
 * external viewer. FullPageTable1 drives generation: it opens the document and adds a header,
 * either a business-details header (addlogo_A7) or a full-width banner image (addlogo1_A7). Both
 * header methods end by calling AddTransactionTypeToDocument for the amount, type and number row;
 * FullPageTable1 then adds a bordered totals cell and a signature row. The font fields and the
 * static image field are shared mutable state that each helper replaces, so the font a later step
 * uses depends on which helpers ran before it. viewPdf reads the same fixed path, so it only shows
 * a file after FullPageTable1 has written one.
 */
package net.melnovex.accountspro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

public class PdfClass_A7 {
    /**
     * Used for Toasts, string resources and starting the viewer activity.
     */
    Activity context;
    SharePreferenceClass sharePreferenceClass;
    SingleTone singleTone;
    DataBaseHelper helper;
    /**
     * Static, so every instance shares it; each logo method overwrites it, and if
     * Image.getInstance throws, whatever image was stored before (possibly null) is what gets laid
     * out.
     */
    private  static Image image;
    NumberToWords words =new NumberToWords();
    /**
     * Each of these is reassigned with new Font objects by FullPageTable1 and the helpers, so a
     * later style change affects only the object the field holds at that moment.
     */
    Font fontrow,titlefontrow,whiteFont,balancefontrow;
    /**
     * Set by FullPageTable1 to the same fixed path that viewPdf opens.
     */
    String mPDFfpath;
    public PdfClass_A7(Activity context) {
        this.context = context;
        sharePreferenceClass= SharePreferenceClass.getSharedPref(context);
        singleTone= SingleTone.getSingleTone(context);
        helper=DataBaseHelper.getmInstance(context);
    }

    /**
     * Any failure, including having no app that handles application/pdf, is shown as a Toast.
     */
    public void viewPdf() {
        try {
            // Must match the path FullPageTable1 writes to, or the viewer opens a stale or missing
            // file.
            File file = new File("/sdcard/invoiceFile.pdf");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            // NO_HISTORY keeps the viewer off the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Header used when the details header is off: a timestamp line, then the GetPhoto1 bitmap as a
     * full-width single-cell table, then the amount, type and number row.
     */
    private void addlogo1_A7( Document document, String transNo, String transType, String amnt, String currency) {
        Bitmap logobitmap =  singleTone.GetPhoto1() ;
        ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
        // The bitmap is re-encoded as PNG bytes because iText builds its Image from an encoded
        // byte array; PNG ignores the quality value of 100.
        logobitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream);
        byte[] byteArray = bitmapStream.toByteArray();
        // Failures are only printed, so the static image keeps its previous value and layout
        // continues with it.
        try {
            image =Image.getInstance(byteArray);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Paragraph dateandtime =  new Paragraph(singleTone.DataFormate("dd/MM/yyyy hh:mm a"));
            dateandtime.setAlignment(Element.ALIGN_RIGHT);
            // The second setAlignment replaces the first, so the timestamp ends up left-aligned.
            dateandtime.setAlignment(Element.ALIGN_LEFT);
            document.add(dateandtime);
            image.setAlignment(Image.ALIGN_RIGHT);
            // Fixed 575 by 250 size regardless of the photo's own aspect ratio.
            image.scaleAbsolute(575f, 250f);
            image.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM | Rectangle.TOP);
            image.setBorderWidth(0);

            BaseFont bf = null;
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            PdfPTable t = new PdfPTable(1);
            t.setWidthPercentage(100);
            t.setSpacingBefore(0f);
            t.setSpacingAfter(0f);

            PdfPCell cell = new PdfPCell();
            cell.addElement(image);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0);
            t.addCell(cell);

            document.add(t);
            // Only DocumentException is caught here; a NullPointerException from a null bitmap or
            // image propagates to FullPageTable1's catch, which shows a Toast.
            AddTransactionTypeToDocument(document,  transNo,  transType, amnt,  currency);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * Writes the whole voucher in one pass. TransactionName carries a type code ("61" to "64")
     * that picks the hint text and the signature label; amount must parse as a number because it
     * is spelled out in words; mountS, Hint, vattitle and vatAmnt are placed as-is into the totals
     * block.
     */
    public void FullPageTable1(final String TransactionName, String mountS, final String Hint, final String amount, final String transNo, final String currency, String vattitle,String vatAmnt, String voucherSignature, String signatureuserName, String entrySignature, String unused)
    {
        String fontPath="assets/fonts/arial.ttf";
        FileOutputStream output = null;
        try {
            BaseFont bf;

            // If the font cannot be loaded, the IOException goes straight to the outer catch
            // before any file is touched.
            bf = BaseFont.createFont(fontPath, BaseFont.IDENTITY_H, true);
            Font headerFont = new Font(bf, 10, Font.NORMAL);

            fontrow = new Font(bf, 10, Font.NORMAL);
            titlefontrow = new Font(bf, 10, Font.NORMAL);
            balancefontrow = new Font(bf, 10, Font.NORMAL);
            mPDFfpath = "/sdcard/invoiceFile.pdf";
            File file = new File(mPDFfpath);
            // Deleting and recreating the file means each run starts from an empty file instead of
            // appending to the last voucher.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // A7 page with 10-point margins on every side.
            Document document = new Document(PageSize.A7,10,10,10,10);

            output = new FileOutputStream(file.getAbsoluteFile());
            PdfWriter m_writer=PdfWriter.getInstance(document, output);

            // open must come before any add, since the header methods add content immediately.
            document.open();
            // Matched with contains, so any stored value that includes "True" selects the details
            // header.
            if ((sharePreferenceClass.GetDisplayDetailsHeader()).contains("True"))
            {
                addlogo_A7( document,sharePreferenceClass.GetBusinessHeader(),sharePreferenceClass.GetComapanyAddress(),sharePreferenceClass.GetContactDetails(),transNo,TransactionName,amount,currency);
            }
            else
            {
                addlogo1_A7( document,transNo,TransactionName,amount,currency);

            }

            PdfPTable m_table;
            // Four columns; the totals cell below spans all of them.
            m_table = new PdfPTable(4);
            m_table.setWidthPercentage(100);
            m_table.setSpacingBefore(0f);
            m_table.setSpacingAfter(0f);

            // This changes whatever object titlefontrow holds now; after the header methods ran,
            // that is the 9-point bold font created in AddTransactionTypeToDocument, which becomes
            // 11-point here.
            titlefontrow.setSize(11);

            titlefontrow.setStyle(Font.BOLD);

            balancefontrow.setSize(11);
            balancefontrow.setColor(BaseColor.WHITE);
            balancefontrow.setStyle(Font.ITALIC);


            // Empty borderless cell with padding 5 that acts as vertical space above the totals
            // block.
            PdfPCell Sperator=new PdfPCell(new Phrase("",titlefontrow));

            Sperator.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            Sperator.setColspan(10);
            Sperator.setHorizontalAlignment(Element.ALIGN_CENTER);
            Sperator.setPadding(5);
            Sperator.setBorder(Rectangle.NO_BORDER);
            Sperator.setBorderWidth(0);

            m_table.addCell(Sperator);


            StringBuilder totalstringbuffer =new StringBuilder();

            headerFont.setColor(BaseColor.BLACK);
            headerFont.setSize(10);
            headerFont.setStyle(Font.BOLD);
            totalstringbuffer.append("\n") ;

            totalstringbuffer.append("\n") ;


            // These use contains rather than equals, so a name containing several codes appends
            // several hints; with no match nothing is appended and the text starts with "/".
            if(TransactionName.contains("61")){totalstringbuffer.append(context.getResources().getString(R.string.invoicehintforaccoutn));}

            if(TransactionName.contains("62")){totalstringbuffer.append(context.getResources().getString(R.string.paymenthintforaccoutn));}

            if(TransactionName.contains("63")){totalstringbuffer.append(context.getResources().getString(R.string.recevicehintforaccoutn));}

            if(TransactionName.contains("64")){totalstringbuffer.append(context.getResources().getString(R.string.journalentry));}


            totalstringbuffer.append("/")
                    .append("  ")
                    .append(mountS);


            // A null or non-numeric amount throws here; the rest is skipped, document.close is
            // never reached, and the outer catch shows a Toast.
            Double total =Double.parseDouble(amount);

            // For example, amount "250" parses to 250.0, which literalValueOf spells out; the
            // result is prefixed with the onlystring resource and a space.
            String totalinwords=context.getResources().getString(R.string.onlystring)+" "+words.literalValueOf(total);
            // The block ends up as three label/value pairs, each written as "label/  value" and
            // separated by blank lines: type hint with mountS, Hint with the amount in words and
            // currency, and vattitle with vatAmnt.
            totalstringbuffer.append("\n")
                    .append("\n")
                    .append(Hint)
                    .append("/")
                    .append("  ")
                    .append(totalinwords).append( " ").append(currency).append("\n")
                    .append("\n")
                    .append(vattitle)
                    .append("/")
                    .append("  ")
                    .append(vatAmnt)
                    .append("\n")
                    .append("\n");


            PdfPCell cellTotal=new PdfPCell(new Phrase(totalstringbuffer.toString()
                    ,headerFont));
            cellTotal.setBackgroundColor(GrayColor.WHITE);
            cellTotal.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cellTotal.setHorizontalAlignment(Element.ALIGN_RIGHT);
            // Spanning all 4 columns makes this a single full-width bordered cell.
            cellTotal.setColspan(4);
            cellTotal.setBorderWidth(1);
            cellTotal.setRightIndent(12);
            cellTotal.setPaddingLeft(12);
            m_table.addCell(cellTotal);

            document.add(m_table);

            // Codes "62" and "63" use the voucher signature label; every other code, including no
            // match, uses the entry signature label.
            if ((TransactionName.contains("62")) ||TransactionName.contains("63") ) {
                AddSignatureTitals(document,voucherSignature,signatureuserName);}
            else {
                AddSignatureTitals(document,entrySignature,signatureuserName);
            }

            // Closing finalizes the PDF; viewPdf shows a complete file only after this returns.
            document.close();

        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            // If the failure came before the stream was created, output is still null; the
            // resulting NullPointerException is absorbed by the empty catch.
            try {
                output.close();
            } catch (Exception ex) {
            }
        }


    }

    /**
     * Header used when the details header is on: a timestamp, then a row with the logo on the left
     * third and the business header, address and contact lines across the other two thirds, then
     * the amount, type and number row.
     */
    private void addlogo_A7(Document document, String headerContent, String footerContent, String contactPhone,final String transNo,final String transactionType,final String amount,final String currency) {
        Bitmap bm= BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        Bitmap logobitmap ;
        // A stored value containing "True" selects the rounded version of GetPhoto; otherwise the
        // photo is used unchanged.
        if ((sharePreferenceClass.GetRoundLogoState()).contains("True")){
            logobitmap = singleTone.GetRoundShapt(singleTone.GetPhoto());
        }else {
            logobitmap = singleTone.GetPhoto();
        }
        ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
        logobitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream);
        byte[] byteArray = bitmapStream.toByteArray();
        try {
            image =Image.getInstance(byteArray);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BaseFont bf = null;

        try {
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            Font headerFont = new Font(bf, 8, Font.BOLD);

            Paragraph dateandtime =  new Paragraph(singleTone.DataFormate("dd/MM/yyyy hh:mm a")
                    ,headerFont);

            dateandtime.setAlignment(Element.ALIGN_RIGHT);
            dateandtime.setAlignment(Element.ALIGN_LEFT);
            document.add(dateandtime);
            image.setAlignment(Image.ALIGN_RIGHT);

            // The logo is forced to 60 by 60 points whatever its source size.
            image.scaleAbsolute(60f, 60f);
            image.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM | Rectangle.TOP);
            image.setBorderWidth(0);

        headerFont = new Font(bf, 8, Font.BOLD);
           // Replaces the shared field, so FullPageTable1's later resizing applies to the font set
           // here or by a later helper.
           titlefontrow =  new Font(bf, 10, Font.BOLD);

            PdfPTable headertable;



            headertable = new PdfPTable(3);
            headertable.setWidthPercentage(100);
            headertable.setSpacingBefore(0f);
            headertable.setSpacingAfter(0f);

           // The builder is never appended to, so the phrase built from it has no text.
           StringBuilder transactionaName= new StringBuilder() ;


            Phrase phrase = new Phrase(transactionaName.toString(),titlefontrow);
        PdfPCell cellTransactionaName=new PdfPCell(phrase);

            cellTransactionaName.setRunDirection(PdfWriter.RUN_DIRECTION_NO_BIDI);
            // Adding an element puts the cell in iText's composite mode, where the constructor
            // phrase is replaced and the image becomes the cell's content.
            cellTransactionaName.addElement(image);
            cellTransactionaName.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellTransactionaName.setBorder(Rectangle.NO_BORDER);
            cellTransactionaName.setBorderWidth(0);
            cellTransactionaName.setPadding(5);

            // Header, address and contact are stacked on three lines in one phrase.
            Phrase Endingtotal = new Phrase(headerContent+"\n"+footerContent+"\n"+contactPhone, headerFont);

            PdfPTable table;

            table = new PdfPTable(3);
            table.setWidthPercentage(100);
            table.setSpacingBefore(0f);
            table.setSpacingAfter(0f);

            // An empty borderless cell is added first, before the details cell.
            PdfPCell cell = new PdfPCell();
            cell.setBorder(Rectangle.NO_BORDER);
            table.addCell(cell);

            PdfPCell Ending=new PdfPCell();
            Ending.setBackgroundColor(GrayColor.WHITE);
            Ending.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            Ending.setHorizontalAlignment(Element.ALIGN_RIGHT);

            Ending.setPadding(1);
            Ending.setBorder(Rectangle.NO_BORDER);
            Ending.setBorderWidth(0);
            Ending.setColspan(3);
            Ending.addElement(Endingtotal);

            table.addCell(Ending);

            PdfPCell BookTypeNameCell=new PdfPCell();
            BookTypeNameCell.setBackgroundColor(GrayColor.WHITE);
            BookTypeNameCell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            BookTypeNameCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            BookTypeNameCell.setPadding(1);
            BookTypeNameCell.setBorder(Rectangle.NO_BORDER);
            BookTypeNameCell.setBorderWidth(0);
            BookTypeNameCell.setColspan(2);

            // The nested table is wrapped in a cell spanning 2 columns so it fills the remaining
            // width next to the logo.
            BookTypeNameCell.addElement(table);

            // 1 column for the logo plus 2 for the details cell fill exactly the 3 columns.
            headertable.addCell(cellTransactionaName);
            headertable.addCell(BookTypeNameCell);

            document.add(headertable);

            AddTransactionTypeToDocument( document,transNo,transactionType,amount,currency);


        } catch (DocumentException e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds a five-column row: amount and currency across 2 columns, the type name in the middle
     * column, and the number label with transNo across 2 columns. Any exception is swallowed, so
     * on failure the row is simply missing and the caller continues.
     */
    public void AddTransactionTypeToDocument(Document document, String transNo, String transType,String amount,String currency) {
        BaseFont bf = null;
        try {
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Font headerFont = new Font(bf, 8, Font.BOLD);
            titlefontrow =  new Font(bf, 9, Font.BOLD);
            whiteFont=new Font(bf, 9, Font.NORMAL);



            // The second assignment replaces the normal-weight font, so the number cell uses
            // 9-point bold.
            whiteFont=new Font(bf, 9, Font.BOLD);

            PdfPTable TransTypetable;
            TransTypetable = new PdfPTable(5);
            TransTypetable.setWidthPercentage(100);

            TransTypetable.setSpacingBefore(0f);
            TransTypetable.setSpacingAfter(0f);

            String totalAmnt =singleTone.addCommas(amount);
            // The amount is comma-formatted, then framed with '#'. For example, if addCommas
            // returns "1,500" and currency is "USD", the cell reads "#1,500#USD".
            Phrase showAmnt = new Phrase("#"+totalAmnt+"#"+currency, titlefontrow);
            // Column spans here are 2, then 1, then 2, totalling the table's 5 columns, so the row
            // completes.
            PdfPCell  shwAmntCell=new PdfPCell(showAmnt);
            shwAmntCell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            shwAmntCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            shwAmntCell.setBorder(Rectangle.NO_BORDER);
            shwAmntCell.setColspan(2);
            shwAmntCell.setBorderWidth(0);
            TransTypetable.addCell(shwAmntCell);

            String transHint="";

            // Exact matches, so at most one hint is chosen; an unknown code leaves the middle cell
            // empty but still bordered.
            if (transType.equals("64")){
                  transHint=context.getResources().getString(R.string.journalentry);
            }
            if (transType.equals("61")){
                transHint=context.getResources().getString(R.string.stringinvoices);
            }
            if (transType.equals("62")){
                transHint=context.getResources().getString(R.string.paymentvoucherhint2);
            }
            if (transType.equals("63")){
                transHint=context.getResources().getString(R.string.paymentvoucherhint4);
            }
            Phrase TransTypeName= new Phrase(transHint,titlefontrow);
            PdfPCell TransTypeNameCell=new PdfPCell(TransTypeName);
            TransTypeNameCell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            TransTypeNameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            TransTypeNameCell.setBackgroundColor(GrayColor.WHITE);
            TransTypetable.addCell(TransTypeNameCell);



            String transNoHint=context.getResources().getString(R.string.numberstring);

            // The label is on the first line and the number on the second, after a leading space.
            Phrase TansactionNo=new Phrase(transNoHint+"\n "+transNo,whiteFont);
            PdfPCell  shwtransNo=new PdfPCell(TansactionNo);

            shwtransNo.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            shwtransNo.setHorizontalAlignment(Element.ALIGN_CENTER);
            shwtransNo.setBorder(Rectangle.NO_BORDER);
            shwtransNo.setColspan(2);
            shwtransNo.setBorderWidth(0);
            TransTypetable.addCell(shwtransNo);

            document.add(TransTypetable);



        } catch (Exception e) {

        }
    }
    /**
     * Adds a five-column row: the date hint with today's date across 2 columns, transType in a
     * pink bordered middle cell, and the number hint with transNo across 2 columns. Failures are
     * swallowed like the other overload.
     */
    public void AddTransactionTypeToDocument(Document document, String transType, String transNo) {
        BaseFont bf = null;
        try {
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Font headerFont = new Font(bf, 18, Font.BOLD);
            titlefontrow =  new Font(bf, 15, Font.BOLD);
            whiteFont=new Font(bf, 10, Font.NORMAL);
            whiteFont.setSize(22);
            whiteFont.setColor(BaseColor.WHITE);
            whiteFont.setStyle(Font.BOLD);
            PdfPTable TransTypetable;
            TransTypetable = new PdfPTable(5);
            TransTypetable.setWidthPercentage(100);
            TransTypetable.setSpacingBefore(0f);
            TransTypetable.setSpacingAfter(0f);
            String TransTypeNoHint = context.getResources().getString(R.string.datehint);
            // Date only, unlike the timestamp in the header methods, which includes the time.
            String DateStrring =singleTone.DataFormate("dd/MM/yyyy");
            Phrase TransTypeNo= new Phrase(TransTypeNoHint+"/ "+DateStrring,titlefontrow);
            PdfPCell TransTypeNoCell=new PdfPCell(TransTypeNo);
            TransTypeNoCell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            TransTypeNoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            TransTypeNoCell.setBorder(Rectangle.NO_BORDER);
            TransTypeNoCell.setColspan(2);
            TransTypeNoCell.setBorderWidth(0);
            TransTypetable.addCell(TransTypeNoCell);

            Phrase TansactionNo=new Phrase(transType, titlefontrow);
            PdfPCell  shwtransNo=new PdfPCell(TansactionNo);

            shwtransNo.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            shwtransNo.setHorizontalAlignment(Element.ALIGN_CENTER);
            // This cell keeps the default border while the side cells remove theirs, so only the
            // middle value appears framed.
            shwtransNo.setBackgroundColor(GrayColor.PINK);
            TransTypetable.addCell(shwtransNo);
            String TransTypeNohint = context.getResources().getString(R.string.numberhint);
            Phrase TansactionType=new Phrase(TransTypeNohint+"/ "+transNo,titlefontrow);
            PdfPCell  showtransType=new PdfPCell(TansactionType);
            showtransType.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            showtransType.setHorizontalAlignment(Element.ALIGN_CENTER);
            showtransType.setBorder(Rectangle.NO_BORDER);
            showtransType.setColspan(2);
            showtransType.setBorderWidth(0);
            TransTypetable.addCell(showtransType);
            document.add(TransTypetable);

        } catch (Exception e) {

        }
    }



    /**
     * Adds a single right-aligned line of fixed message text in a 7-point bold font, with "808"
     * prefixed to transNo embedded in it; for example, transNo "15" produces "80815" in the text.
     * Exceptions are swallowed.
     */
    public void AddConfirmMessage(Document document, final String transNo) {
        BaseFont bf = null;

        try {
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            titlefontrow = new Font(bf, 7, Font.BOLD);

            PdfPTable m_table;
            m_table = new PdfPTable(1);
            m_table.setWidthPercentage(100);
            m_table.setSpacingBefore(0f);
            m_table.setSpacingAfter(0f);

            String barcode = "808" + transNo;
            Phrase confirm = new Phrase("للتحقق من صحة السند  ارسل"
                    +barcode
                    + " الى الرقم 2019 ", titlefontrow);
            PdfPCell cell = new PdfPCell(confirm);

            cell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setBorderWidth(0);

            m_table.addCell(cell);

            document.add(m_table);


        } catch (Exception e) {

        }



    }

    /**
     * Adds a two-column signature area: an empty spacer row spanning both columns, then the
     * signature label on one side and signatureuserName above the stored user name on the other.
     * Exceptions are swallowed, so the footer may be missing without any notice.
     */
    public void AddSignatureTitals(Document document, String signatureName, String signatureuserName) {
        BaseFont bf = null;
        try {
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            titlefontrow =  new Font(bf, 10, Font.BOLD);
            PdfPTable TransTypetable;
            TransTypetable = new PdfPTable(2);
            TransTypetable.setWidthPercentage(100);
            TransTypetable.setSpacingBefore(0f);
            TransTypetable.setSpacingAfter(0f);
            // Empty text with colspan 2 gives a blank full-width row above the signature cells.
            Phrase showSerialNoHint = new Phrase("", titlefontrow);
            PdfPCell  sshowSerialNoHintCell=new PdfPCell(showSerialNoHint);
            sshowSerialNoHintCell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            sshowSerialNoHintCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            sshowSerialNoHintCell.setBorder(Rectangle.NO_BORDER);
            sshowSerialNoHintCell.setBorderWidth(0);
            sshowSerialNoHintCell.setColspan(2);
            TransTypetable.addCell(sshowSerialNoHintCell);
            Phrase Cashier= new Phrase(signatureName,titlefontrow);
            PdfPCell CashierCell=new PdfPCell(Cashier);
            CashierCell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            CashierCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            CashierCell.setBorder(Rectangle.NO_BORDER);
            CashierCell.setBorderWidth(0);

            TransTypetable.addCell(CashierCell);

            // The user name is read from shared preferences at render time rather than passed in,
            // so it reflects whoever is currently stored.
            String userName=sharePreferenceClass.GetUserName();
            Phrase UserName=new Phrase(signatureuserName+"\n"+userName,titlefontrow);
            PdfPCell  showuserName =new PdfPCell(UserName);
            showuserName.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            showuserName.setHorizontalAlignment(Element.ALIGN_CENTER);
            showuserName.setBorder(Rectangle.NO_BORDER);
            showuserName.setBorderWidth(0);

            TransTypetable.addCell(showuserName);

            document.add(TransTypetable);

        } catch (Exception e) {

        }
    }


}
