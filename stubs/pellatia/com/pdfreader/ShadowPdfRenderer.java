/*
 * Stand-in for the device's PDF renderer: a Robolectric shadow of android.graphics.pdf.PdfRenderer
 * and PdfRenderer.Page, which can't run under Robolectric (pdfium's natives are absent). It hands
 * on to Apache PDFBox for the page count, each page's size and the rendering itself. Compiled with
 * the tests and registered in src/test/resources/robolectric.properties.
 */
package pellatia.com.pdfreader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer reale;
    private ParcelFileDescriptor input;
    private PDDocument documento;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        documento = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    @Implementation
    protected int getPageCount() {
        return documento.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int indice) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, reale), ClassParameter.from(int.class, indice));
    }

    @Implementation
    protected void close() throws IOException {
        documento.close();
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private PDDocument documento;
        private int indice;
        private PDRectangle box;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int indice) {
            documento = ((ShadowPdfRenderer) Shadow.extract(renderer)).documento;
            this.indice = indice;
            box = documento.getPage(indice).getCropBox();
        }

        // Sizes are in points, as pdfium gives them.
        @Implementation
        protected int getWidth() {
            return (int) box.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) box.getHeight();
        }

        // Without a transform the page fills the clip, or the whole bitmap. The page is drawn
        // over what the bitmap holds, at the resolution the transform asks for.
        @Implementation
        protected void render(Bitmap destinazione, Rect ritaglio, Matrix trasformazione, int modo) {
            Rect area = ritaglio != null ? ritaglio : new Rect(0, 0, destinazione.getWidth(), destinazione.getHeight());
            Matrix m = new Matrix();
            if (trasformazione != null) {
                m.set(trasformazione);
            } else {
                m.setScale(area.width() / box.getWidth(), area.height() / box.getHeight());
                m.postTranslate(area.left, area.top);
            }
            float scala = m.mapRadius(1f);
            BufferedImage immagine;
            try {
                immagine = new PDFRenderer(documento).renderImage(indice, scala, ImageType.ARGB);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            int w = immagine.getWidth(), h = immagine.getHeight();
            Bitmap strato = Bitmap.createBitmap(immagine.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
            m.preScale(1 / scala, 1 / scala);
            Canvas canvas = new Canvas(destinazione);
            canvas.clipRect(area);
            canvas.drawBitmap(strato, m, null);
        }

        @Implementation
        protected void close() {
        }
    }
}
