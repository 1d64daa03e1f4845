package pellatia.com.pdfreader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pellatia.com.touchimageview.TouchImageView;

public class DettaglioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dettaglio);

        // "titolo" is the paragraph's string resource id, "pdf" the name of its PDF asset.
        Bundle ex = getIntent().getExtras();
        getSupportActionBar().setTitle(getResources().getString(ex.getInt("titolo")));

        try {
            // PdfRenderer needs a seekable descriptor, which an asset can't give, so the asset is
            // copied to a file in the cache folder first.
            File file = new File(getCacheDir(), "dettaglio.pdf");
            try (InputStream in = getAssets().open(ex.getString("pdf"));
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int letti;
                while ((letti = in.read(buffer)) > 0) out.write(buffer, 0, letti);
            }

            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));

            // Only one page may be open at a time: the first pass measures, the second draws the
            // pages one under another on white.
            int larghezza = 0, altezza = 0;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page pagina = renderer.openPage(i);
                larghezza = Math.max(larghezza, pagina.getWidth());
                altezza += pagina.getHeight();
                pagina.close();
            }

            Bitmap bitmap = Bitmap.createBitmap(Math.max(larghezza, 1), Math.max(altezza, 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            int y = 0;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page pagina = renderer.openPage(i);
                Bitmap immagine = Bitmap.createBitmap(pagina.getWidth(), pagina.getHeight(), Bitmap.Config.ARGB_8888);
                pagina.render(immagine, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                canvas.drawBitmap(immagine, 0, y, null);
                y += pagina.getHeight();
                pagina.close();
            }
            renderer.close();

            ((TouchImageView)findViewById(R.id.pdf_iv)).setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
