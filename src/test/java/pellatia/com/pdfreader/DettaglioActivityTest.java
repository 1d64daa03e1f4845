/*
 * Robolectric tests of the PDF detail screen and of the TouchImageView inside it. apriParagrafo
 * taps from the index to a chapter to a paragraph with the CapitoliActivityTest helpers, and
 * checks the extras that reach DettaglioActivity. The tests then inspect the drawn bitmap, open a
 * missing asset, and feed hand-built MotionEvents from evento to check the drag and pinch
 * arithmetic of the image matrix.
 */
package pellatia.com.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pellatia.com.touchimageview.TouchImageView;

@RunWith(RobolectricTestRunner.class)
public class DettaglioActivityTest {

    static TouchImageView apriParagrafo() throws Exception {
        AppCompatActivity d = CapitoliActivityTest.tocca(CapitoliActivityTest.tocca(CapitoliActivityTest.avvia(), "FANS"), "Paracetamolo + ibuprofene");
        assertTrue(d instanceof DettaglioActivity);
        assertEquals("Paracetamolo + ibuprofene", d.getSupportActionBar().getTitle());
        assertEquals("fans-paracetamolo ibuprofene.pdf", d.getIntent().getStringExtra("pdf"));
        return (TouchImageView) d.findViewById(R.id.pdf_iv);
    }

    @Test
    public void apriParagrafoMostraPdf() throws Exception {
        // DettaglioActivity hands its bitmap over with setImageBitmap, so the drawable is a
        // BitmapDrawable.
        Bitmap b = ((BitmapDrawable) apriParagrafo().getDrawable()).getBitmap();
        // One A4 page, in points.
        assertEquals(595, b.getWidth());
        assertEquals(842, b.getHeight());
        assertEquals(Color.WHITE, b.getPixel(5, 5));
        int scuri = 0;
        // Counts pixels with a low red value in a 240 by 70 region near the top, where the title
        // text is expected; more than 200 of its 16800 pixels must be dark.
        for (int y = 50; y < 120; y++) {
            for (int x = 60; x < 300; x++) {
                if (Color.red(b.getPixel(x, y)) < 100) scuri++;
            }
        }
        assertTrue("dark text pixels: " + scuri, scuri > 200);

        AppCompatActivity n = CapitoliActivityTest.tocca(CapitoliActivityTest.tocca(CapitoliActivityTest.avvia(), "Anticonvulsivanti"), "Nota introduttiva");
        assertEquals("anticonvulsivanti-nota introduttiva.pdf", n.getIntent().getStringExtra("pdf"));
        assertTrue(((TouchImageView) n.findViewById(R.id.pdf_iv)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void pdfMancante() throws Exception {
        Intent intent = new Intent().putExtra("titolo", R.string.fans_ns).putExtra("pdf", "manca.pdf");
        // The asset open throws an IOException that onCreate catches. The title is set before that
        // point, while no bitmap is ever assigned.
        AppCompatActivity d = Robolectric.buildActivity(DettaglioActivity.class, intent).setup().get();
        assertEquals("FANS non selettivi", d.getSupportActionBar().getTitle());
        assertNull(((TouchImageView) d.findViewById(R.id.pdf_iv)).getDrawable());
    }

    static MotionEvent evento(int azione, float... xy) {
        // The arguments are x, y pairs, one pair per pointer, and pointer ids run 0, 1 and so on.
        int n = xy.length / 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // After the pointer arrays come metaState, buttonState, xPrecision, yPrecision, deviceId,
        // edgeFlags, source and flags.
        return MotionEvent.obtain(t, t, azione, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void trascinaEZoom() throws Exception {
        TouchImageView v = apriParagrafo();
        float[] m = new float[9];

        v.dispatchTouchEvent(evento(MotionEvent.ACTION_DOWN, 100, 100));
        v.dispatchTouchEvent(evento(MotionEvent.ACTION_MOVE, 130, 150));
        v.dispatchTouchEvent(evento(MotionEvent.ACTION_UP, 130, 150));
        v.getImageMatrix().getValues(m);
        // m[2] and m[5] are the matrix's x and y translation: a drag from (100, 100) to (130, 150)
        // moves the image by 30 and 50.
        assertEquals(30f, m[2], 0.01f);
        assertEquals(50f, m[5], 0.01f);

        // Two fingers 100 apart about (150, 200) move to 200 apart.
        v.dispatchTouchEvent(evento(MotionEvent.ACTION_DOWN, 100, 200));
        // The pointer index shifted into the action marks pointer 1 as the one going down. The
        // fingers are 100 apart, above the threshold of 10, so the view enters zoom about (150,
        // 200).
        v.dispatchTouchEvent(evento(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200));
        // A spread to 150 apart scales by 1.5; the next move, to 200 apart, scales by 200/150.
        v.dispatchTouchEvent(evento(MotionEvent.ACTION_MOVE, 75, 200, 225, 200));
        v.dispatchTouchEvent(evento(MotionEvent.ACTION_MOVE, 50, 200, 250, 200));
        v.getImageMatrix().getValues(m);
        // m[0] and m[4] are the x and y scale; the two steps multiply to 2.
        assertEquals(2f, m[0], 0.01f);
        assertEquals(2f, m[4], 0.01f);
        // The midpoint stays where it was: 150 = 2 * (150 - 30) + tx.
        assertEquals(150f - 2 * 120f, m[2], 0.01f);
    }
}
