/*
 * Builds a small one-page transaction receipt as a PDF on an A7 page and opens it in an external
 * viewer. FullPageTable1 writes the file to a fixed path. A preferences flag picks one of two
 * header builders, and both add a timestamp, an image and an amount/type/number row through
 * AddTransactionTypeToDocument. FullPageTable1 then adds the main text cell and a signature row
 * before closing the document. The font fields and the static image are shared between methods and
 * rewritten by each helper, so their values depend on call order. viewPdf opens the same fixed
 * path, so it should run only after FullPageTable1 has closed the document.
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
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;

public class PdfClass_A4 {
    /**
     * Static, so one decoded logo is shared by every instance; each header builder overwrites it
     * and uses it straight away.
     */
    private static Image image;
    NumberToWords words = new NumberToWords();
    String mPDFfpath;
    SharePreferenceClass sharePreferenceClass;
    DataBaseHelper helper;
    Activity context;
    SingleTone singleTone;
    ArrayList<String> col0,col1,col22,col3,col4,col5,col2;
    /**
     * Shared by all methods, and several helpers assign fresh Font objects to these fields, so a
     * font set up in one method does not survive a later helper call.
     */
    Font fontrow,titlefontrow,whiteFont,balancefontrow;




    public PdfClass_A4(Activity context)
    {
        // The Activity is kept for string resources, Toasts and starting the viewer; the three
        // helpers are singletons obtained from it.
        this.context=context;
        sharePreferenceClass=SharePreferenceClass.getSharedPref(context);
        singleTone=SingleTone.getSingleTone(context);
        helper=DataBaseHelper.getmInstance(context);
        col0=new ArrayList<>();
        col1=new ArrayList<>();
        col3=new ArrayList<>();
        col4=new ArrayList<>();
        col5=new ArrayList<>();
        col22=new ArrayList<>();


        col0.add("M");
    }



    /**
     * Opens whatever file sits at the fixed path that FullPageTable1 writes, so calling it before
     * a document has been written and closed shows a stale or missing file.
     */
    public  void  viewPdf( )
    {
        File file=new File("/sdcard/invoiceFile.pdf");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // NO_HISTORY keeps the viewer activity off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        context.startActivity(intent);
    }

    /**
     * Header used when the display-details flag lacks "True": a timestamp, then the GetPhoto1
     * bitmap as a full-width image, then the amount/type/number row. FullPageTable1 passes its
     * transactionnum as maindoucmntnum, and that becomes the number shown in that row.
     */
    private void addlogo1_A7(Document document, String maindoucmntnum, String transactiontype, String amont, String currency) {
        Bitmap logo = singleTone.GetPhoto1();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is re-encoded to PNG bytes because iText's Image.getInstance takes encoded
        // image data. PNG is lossless, so the quality value 100 has no effect.
        logo.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byt = stream.toByteArray();

        try {
            image = Image.getInstance(byt);

        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {

            // The timestamp paragraph uses iText's default font here, unlike addlogo_A7, which
            // uses 8pt bold Arial.
            String dataformate =  singleTone.DataFormate("dd/MM/yyyy hh:mm a");
            Paragraph preface = new Paragraph(dataformate);
            preface.setAlignment(Element.ALIGN_RIGHT);
            // The second setAlignment replaces the first, so the timestamp ends up left-aligned.
            preface.setAlignment(Element.ALIGN_LEFT);
            document.add(preface);
            image.setAlignment(Image.ALIGN_RIGHT);
            // scaleAbsolute forces exactly 575 by 250 points whatever the bitmap's aspect ratio,
            // so differently shaped photos are stretched.
            image.scaleAbsolute(575,250);
            image.setBorder(Image.BOX);
            image.setBorderWidth(0);
            try {
                BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);

            } catch (IOException e) {
                e.printStackTrace();
            }



            // A one-column, borderless, full-width table holds the image so it spans the page
            // between the margins.
            PdfPTable outterdable = new PdfPTable(1);
            outterdable.setWidthPercentage(100);
            outterdable.setSpacingBefore(0f);
            outterdable.setSpacingAfter(0f);
            PdfPCell cell2= new PdfPCell();

            cell2.addElement(image);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setBorderWidth(0);
            outterdable.addCell(cell2);
            document.add(outterdable);

            AddTransactionTypeToDocument(document, maindoucmntnum, transactiontype, amont, currency);




        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole receipt. summitem is the amount, used both for the words line and the
     * numeric header. accountname, mainamontword and datetime fill the text cell. rep or account,
     * with mainuser, fill the signature row. Any failure is reported as a Toast rather than
     * thrown.
     */
    public void  FullPageTable1(String transactiontype,String invoicerecnum, String accountname, String summitem, String transactionnum, String currency, String mainamontword, String datetime, String rep, String mainuser, String account, String maindoucmntnum)
    {
        OutputStream output = null;
        try
        {
            // Identity-H encoding lets any glyph in the Arial asset be addressed, which the Arabic
            // labels need, and true embeds the font in the PDF.
            BaseFont bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            Font table1row1col1=new Font(bf,10f,Font.NORMAL);

            fontrow = new Font(bf, 10f, Font.NORMAL);
            titlefontrow = new Font(bf, 10f, Font.NORMAL);
            balancefontrow=new Font(bf,10f,Font.NORMAL);


            // The path is the same one viewPdf opens. Deleting and recreating the file means each
            // call starts from an empty file.
            mPDFfpath="/sdcard/invoiceFile.pdf";
            File file = new File(mPDFfpath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // A7 page with 10-point margins on every side.
            Document document = new Document(PageSize.A7,10, 10, 10, 10);
            output = new FileOutputStream(file.getAbsoluteFile());
            // The writer must be attached before open(), and content may only be added between
            // open() and close().
            PdfWriter.getInstance(document, output);
            document.open();
            String state= sharePreferenceClass.GetDisplayDetailsHeader();


            // A stored value such as "True" selects the logo header with the main account name as
            // title; any other value, including "False", selects the photo header.
            if(state.contains("True")) {
                addlogo_A7(document, sharePreferenceClass.GetMainAccountName(), transactionnum, transactiontype, summitem, currency);
            }
            else {
                addlogo1_A7(document, transactionnum, transactiontype, summitem, currency);
            }


            // Four-column table whose first row is an empty, borderless spacer cell and whose
            // second row is the single text cell spanning all four columns.
            PdfPTable maintable = new PdfPTable(4);
            maintable.setWidthPercentage(100);
            maintable.setSpacingBefore(0f);
            maintable.setSpacingAfter(0f);
            // titlefontrow at this point is the object the header call left behind, because
            // AddTransactionTypeToDocument reassigns the field. It is resized to 11pt bold here,
            // and AddSignatureTitals later replaces it again.
            titlefontrow.setSize(11.0f);
            titlefontrow.setStyle(Font.BOLD);
            balancefontrow.setSize(11.0f);
            balancefontrow.setColor(BaseColor.WHITE);
            balancefontrow.setStyle(Font.ITALIC);

            Phrase phrase032 = new Phrase("",titlefontrow);
            PdfPCell cell32 = new PdfPCell(phrase032);
            cell32.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell32.setColspan(10);
            cell32.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell32.setPadding(5);
            cell32.setBorder(Rectangle.NO_BORDER);
            cell32.setBorderWidth(0);
            maintable.addCell(cell32);


            StringBuilder sb1=new StringBuilder();
            table1row1col1.setColor(BaseColor.BLACK);
            table1row1col1.setSize(10.0f);
            table1row1col1.setStyle(Font.BOLD);



            sb1.append("\n");

            sb1.append("\n");

            // The three checks are independent substring tests, so a type containing several codes
            // appends several hints. For example, "61" appends only the invoice hint.
            if (transactiontype.contains("61"))
            {
                sb1.append(context.getResources().getString(R.string.invoicehintforaccoutn));
            }if (transactiontype.contains("62"))
            {
                sb1.append(context.getResources().getString(R.string.paymenthintforaccoutn));
            }if (transactiontype.contains("63"))
            {
                sb1.append(context.getResources().getString(R.string.recevicehintforaccoutn));
            }

            // The receipt number follows a slash and two spaces, e.g. hint + "/  " + "17".
            sb1.append("/").append("  ").append(invoicerecnum);
            // summitem must parse as a double; otherwise the exception goes to the catch below,
            // which shows it as a Toast and closes the file, left incomplete without document.close.
            Double dval = Double.parseDouble(summitem);
            String strOnly=context.getResources().getString(R.string.onlystring);
            // Worked case: summitem "1500" parses to 1500.0, and the line becomes the onlystring
            // resource, a space, then NumberToWords.literalValueOf(1500.0).
            String amountwordwstring=strOnly+" "+NumberToWords.literalValueOf(dval);
            // The text cell holds three pairs separated by blank lines: the hint and number, the
            // account name with the amount in words and the currency, and mainamontword with
            // datetime.
            sb1.append("\n").append("\n").append(accountname).append("/").append("  ").append(amountwordwstring).append(" ").append(currency)
                    .append("\n").append("\n").append(mainamontword).append("/").append("  ").append(datetime).append("\n").append("\n");

            // Right-aligned bold 10pt black text in a bordered white cell spanning all four
            // columns, with 12 points of left padding.
            PdfPCell cell=new PdfPCell(new Phrase(sb1.toString(),table1row1col1));
            cell.setBackgroundColor(GrayColor.WHITE);
            cell.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setColspan(4);
            cell.setBorderWidth(1);
            cell.setRightIndent(12);
            cell.setPaddingLeft(12);
            maintable.addCell(cell);
            document.add(maintable);


            // Types containing 62 or 63 put rep in the left signature cell; all others use
            // account.
            if (transactiontype.contains("62") || transactiontype.contains("63")) {
                AddSignatureTitals(document, rep, mainuser);
            }else
            {
                AddSignatureTitals(document, account, mainuser);
            }


            // close() finishes the PDF structure; only after this is the file at mPDFfpath a
            // complete document for viewPdf.
            document.close();


        } catch (Exception e) {
            // Every Exception ends up here, including failures inside the header builders that
            // escape their own catches. The message is shown as e.toString() and closing the
            // stream is attempted, with any error from that ignored.
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            try {
                output.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Header used when the display-details flag contains "True". A timestamp comes first, then a
     * three-column row with a 60-point logo in the first column and, across the other two, a
     * nested table holding title and main account name. The amount/type/number row follows.
     * FullPageTable1 passes GetMainAccountName as title, so the same name is printed on both
     * lines.
     */
    private void addlogo_A7(Document document, String title, String transactionnum, String transactiontype, String amount, String currency) {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // With the round-logo flag containing "True", the photo is passed through GetRoundShapt;
        // otherwise the photo is used as it is.
        if (sharePreferenceClass.GetRoundLogoState().contains("True")) {
            logo = singleTone.GetRoundShapt(singleTone.GetPhoto());
        }else
        {
            logo = singleTone.GetPhoto();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byt = stream.toByteArray();

        try {
            image = Image.getInstance(byt);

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
            Font multisize=new Font(bf,8,Font.BOLD);
            String dataformate =  singleTone.DataFormate("dd/MM/yyyy hh:mm a");
            Paragraph preface = new Paragraph(dataformate,multisize);
            preface.setAlignment(Element.ALIGN_RIGHT);
            preface.setAlignment(Element.ALIGN_LEFT);
            document.add(preface);
            image.setAlignment(Image.ALIGN_RIGHT);
            // A fixed 60-by-60-point square; non-square photos are stretched to fit it.
            image.scaleAbsolute(60, 60);
            image.setBorder(Image.BOX);
            image.setBorderWidth(0);
            Font table1row1col2=new Font(bf,10,Font.BOLD);
            table1row1col2.setStyle(Font.BOLD);
            titlefontrow = new Font(bf, 10f, Font.BOLD);

            PdfPTable outterdable = new PdfPTable(3);
            outterdable.setWidthPercentage(100);
            outterdable.setSpacingBefore(0f);
            outterdable.setSpacingAfter(0f);

            StringBuilder sb=new StringBuilder();

            Phrase line1=new Phrase(sb.toString(),titlefontrow);
            PdfPCell cell1;
            cell1 = new PdfPCell(line1);
            cell1.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell1.addElement(image);
            cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setBorderWidth(0);
            cell1.setPadding(5);
            String mainusername = sharePreferenceClass.GetMainAccountName();
            Phrase line=new Phrase(title+"\n"+mainusername,table1row1col2);
            // The nested three-column table starts with an empty borderless cell, which pushes the
            // two-column name cell to the right two thirds of its width.
            PdfPTable inner_table = new PdfPTable(3);
            inner_table.setWidthPercentage(100);
            inner_table.setSpacingBefore(0f);
            inner_table.setSpacingAfter(0f);
            PdfPCell cell2= new PdfPCell();
            cell2.setBorder(Rectangle.NO_BORDER);
            inner_table.addCell(cell2);
            cell2= new PdfPCell();
            cell2.setBackgroundColor(GrayColor.WHITE);
            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setPadding(1);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setBorderWidth(0);
            cell2.setColspan(2);
            cell2.addElement(line);
            inner_table.addCell(cell2);
            cell2= new PdfPCell();
            cell2.setBackgroundColor(GrayColor.WHITE);
            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell2.setPadding(1);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setBorderWidth(0);
            cell2.setColspan(2);
            cell2.addElement(inner_table);
            // cell1 takes one of the outer table's three columns and cell2 spans the other two,
            // completing the row.
            outterdable.addCell(cell1);
            outterdable.addCell(cell2);
            document.add(outterdable);

            AddTransactionTypeToDocument(document, transactionnum, transactiontype, amount, currency);




        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a five-column row of 2 + 1 + 2 cells: the amount and currency, a bordered
     * transaction-type title, and the document number after a fixed Arabic label. Any exception is
     * swallowed silently, so a failed row is simply left out without notice.
     */
    public void  AddTransactionTypeToDocument(Document d,String docnum,String transactionntyp,String amount,String currency)
    {
        BaseFont bf = null;
        try {
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Both fields are replaced with new 9pt bold and 8pt normal fonts, which later code in
            // FullPageTable1 then reads and modifies.
            titlefontrow = new Font(bf, 9f, Font.BOLD);
            whiteFont = new Font(bf, 8f, Font.NORMAL);


            PdfPTable outterdable = new PdfPTable(5);
            outterdable.setWidthPercentage(100);
            outterdable.setSpacingBefore(0f);
            outterdable.setSpacingAfter(0f);
            // Worked case: amount "1500" with currency "USD" gives "#" + addCommas("1500") +
            // "#USD".
            String totalamount = singleTone.addCommas(amount);
            // The amount is shown comma-formatted between '#' signs, followed by the currency.
            Phrase line0=new Phrase("#"+totalamount+"#"+currency,titlefontrow);
            PdfPCell cell0 = new PdfPCell(line0);
            cell0.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell0.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell0.setBorder(Rectangle.NO_BORDER);
            cell0.setColspan(2);
            cell0.setBorderWidth(0);
            outterdable.addCell(cell0);


            String tritel="";
            // These are exact equals checks, unlike the substring tests in FullPageTable1. A type
            // such as "63" matches none of them, and the middle cell stays blank.
            if (transactionntyp.equals("64"))
            {
                tritel  = context.getResources().getString(R.string.journalentry);
            }
            if (transactionntyp.equals("61"))
            {
                tritel  = context.getResources().getString(R.string.stringinvoices);
            }
            if (transactionntyp.equals("62"))
            {
                tritel  = context.getResources().getString(R.string.paymentvoucherhint2);
            }
            Phrase line3=new Phrase(tritel,titlefontrow);
            PdfPCell cell3 = new PdfPCell(line3);
            cell3.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell3.setBackgroundColor(GrayColor.WHITE);
            outterdable.addCell(cell3);

            Phrase line=new Phrase("الرقم/ "+docnum,whiteFont);
            PdfPCell cell2 = new PdfPCell(line);
            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setColspan(2);
            cell2.setBorderWidth(0);
            outterdable.addCell(cell2);

            d.add(outterdable);




        } catch (Exception e) {

        }
    }

    /**
     * Alternative five-column row of 2 + 1 + 2 cells: a date label with today's date in
     * dd/MM/yyyy, the given datetime on a pink background, and a number label followed by rep.
     * Exceptions are swallowed silently.
     */
    public void  AddTransactionTypeToDocument(Document d,String datetime,String rep)
    {
        BaseFont bf = null;
        try {
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }


            titlefontrow = new Font(bf, 15f, Font.BOLD);
            whiteFont = new Font(bf, 10f, Font.NORMAL);
            // whiteFont is rebuilt as 22pt white bold and stays in the shared field after this
            // method returns.
            whiteFont.setSize(22.0f);
            whiteFont.setColor(BaseColor.WHITE);
            whiteFont.setStyle(Font.BOLD);

            PdfPTable outterdable = new PdfPTable(5);
            outterdable.setWidthPercentage(100);
            outterdable.setSpacingBefore(0f);
            outterdable.setSpacingAfter(0f);

            String datestring = context.getResources().getString(R.string.datehint);
            String datewithformate = singleTone.DataFormate("dd/MM/yyyy");
            // Worked case: a datehint resource and today's date combine as label + "/ " + date,
            // e.g. label + "/ 05/03/2021" for that date.
            String datetittle =datestring+"/ "+datewithformate;
            Phrase line0=new Phrase(datetittle,titlefontrow);
            PdfPCell cell0 = new PdfPCell(line0);
            cell0.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell0.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell0.setBorder(Rectangle.NO_BORDER);
            cell0.setColspan(2);
            cell0.setBorderWidth(0);
            outterdable.addCell(cell0);
            Phrase line=new Phrase(datetime,titlefontrow);
            PdfPCell cell2 = new PdfPCell(line);
            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setBackgroundColor(GrayColor.PINK);
            outterdable.addCell(cell2);


            String numberstring = context.getResources().getString(R.string.numberhint);
            String numbertittle =numberstring+"/ "+rep;
            Phrase line3=new Phrase(numbertittle,titlefontrow);
            PdfPCell cell3 = new PdfPCell(line3);
            cell3.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell3.setBorder(Rectangle.NO_BORDER);
            cell3.setColspan(2);
            cell3.setBorderWidth(0);
            outterdable.addCell(cell3);
            d.add(outterdable);




        } catch (Exception e) {

        }
    }

    /**
     * Adds one right-aligned 7pt bold line of fixed Arabic text that embeds "808" followed by the
     * document number. Exceptions are swallowed silently.
     */
    public void  AddConfirmMessage(Document d,String docnumbrt)
    {
        BaseFont bf = null;
        try {
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }


            titlefontrow = new Font(bf, 7f, Font.BOLD);

            PdfPTable outterdable = new PdfPTable(1);
            outterdable.setWidthPercentage(100);
            outterdable.setSpacingBefore(0f);
            outterdable.setSpacingAfter(0f);

            // Plain string concatenation, so docnumbrt "45" gives "80845"; a null docnumbrt would
            // give "808null".
            String number = "808"+docnumbrt;
            // The number is joined directly after the preceding word with no space between them.
            Phrase line=new Phrase("للتحقق من صحة السند  ارسل"+number+" الى الرقم 2019 ",titlefontrow);
            PdfPCell cell2 = new PdfPCell(line);
            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setBorderWidth(0);
            outterdable.addCell(cell2);
            d.add(outterdable);




        } catch (Exception e) {

        }
    }



    /**
     * Adds a two-column signature row below an empty spacer row spanning both columns. The left
     * cell shows account, and the right cell shows mainuser above the user name stored in
     * preferences. Exceptions are swallowed silently.
     */
    public void AddSignatureTitals(Document d,String account,String mainuser)
    {
        BaseFont bf = null;
        try {
            try {
                bf = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Replaces the shared titlefontrow with a fresh 10pt bold font, so any font
            // FullPageTable1 set on that field earlier does not affect this row.
            titlefontrow = new Font(bf, 10f, Font.BOLD);



            PdfPTable outterdable = new PdfPTable(2);
            outterdable.setWidthPercentage(100);
            outterdable.setSpacingBefore(0f);
            outterdable.setSpacingAfter(0f);

            Phrase line222=new Phrase("",titlefontrow);
            PdfPCell cell222 = new PdfPCell(line222);
            cell222.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell222.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell222.setBorder(Rectangle.NO_BORDER);
            cell222.setBorderWidth(0);
            // Spanning both columns makes the empty cell a full-width spacer row before the two
            // signature cells.
            cell222.setColspan(2);
            outterdable.addCell(cell222);

            Phrase line1=new Phrase(account,titlefontrow);
            PdfPCell cell1 = new PdfPCell(line1);
            cell1.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell1.setBorder(Rectangle.NO_BORDER);
            cell1.setBorderWidth(0);
            outterdable.addCell(cell1);

            // The second line of the right cell comes from preferences rather than from the
            // caller, so it is the same on every receipt until the stored name changes.
            String name = sharePreferenceClass.GetUserName();
            Phrase line=new Phrase(mainuser+"\n"+name,titlefontrow);
            PdfPCell cell2 = new PdfPCell(line);
            cell2.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setBorderWidth(0);
            outterdable.addCell(cell2);
            d.add(outterdable);




        } catch (Exception e) {

        }
    }









}
