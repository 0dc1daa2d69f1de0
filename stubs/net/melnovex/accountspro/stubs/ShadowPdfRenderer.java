/*
 * Page counts and sizes come from iText, but openPage skips Android's checks, which throw when a
 * page is still open or the index is out of range.
 */
package net.melnovex.accountspro.stubs;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A plain stand-in for android.graphics.pdf.PdfRenderer, which Robolectric does not shadow: a
 * renderer is not rebuilt here. It takes the page count and the page sizes (in points) from the
 * real PDF through iText, and renders nothing, so a page comes out as the blank bitmap it was
 * given. Registered in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    PdfRenderer realRenderer;
    final ArrayList<Rectangle> pageSizes = new ArrayList<Rectangle>();
    ParcelFileDescriptor input;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        PdfReader reader = new PdfReader(new FileInputStream(input.getFileDescriptor()));
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            pageSizes.add(reader.getPageSize(i));
        }
        reader.close();
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        try {
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        Rectangle size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            size = ((ShadowPdfRenderer) Shadow.extract(renderer)).pageSizes.get(index);
        }

        @Implementation
        protected int getWidth() {
            return (int) size.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) size.getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
