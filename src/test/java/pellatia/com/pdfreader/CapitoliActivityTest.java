/*
 * Robolectric tests that drive the chapter index as a user would: they launch the app from its
 * launcher intent, read the list rows, tap them and use the search box. The static helpers avvia,
 * righe, tocca, cerca and chiudi are also used by DettaglioActivityTest to walk down from chapter
 * to paragraph. Searches must be typed after the activity is set up, because cerca first expands
 * the SearchView from the menu.
 */
package pellatia.com.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CapitoliActivityTest {

    /** Starts the launcher activity from the launch intent, as Android does. */
    static AppCompatActivity avvia() throws Exception {
        // The launcher intent comes from the manifest, so the first test checks which activity it
        // really opens rather than assuming it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pellatia.com.pdfreader");
        return avvia(intent);
    }

    /** Starts the activity that intent names. */
    static AppCompatActivity avvia(Intent intent) throws Exception {
        // The intent must name an explicit component; asSubclass fails if the named class is not
        // an AppCompatActivity.
        Class<? extends AppCompatActivity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        // setup() runs create, start and resume, so the views and the options menu exist before
        // the helpers look them up.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Rows are built through the adapter, so the list reflects its current filtered contents, not
     * the full data.
     */
    static List<String> righe(AppCompatActivity a) {
        ListView lv = (ListView) a.findViewById(R.id.list);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            out.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.titolo_tv)).getText().toString());
        }
        return out;
    }

    /** Taps the row showing titolo and starts the activity that the tap asked for. */
    static AppCompatActivity tocca(AppCompatActivity a, String titolo) throws Exception {
        ListView lv = (ListView) a.findViewById(R.id.list);
        // The title must be one of the current rows; otherwise indexOf gives -1.
        int i = righe(a).indexOf(titolo);
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
        // Robolectric records started intents instead of launching them, so the recorded intent,
        // with its extras, is started here by hand.
        return avvia(shadowOf(a).getNextStartedActivity());
    }

    /** Taps the search icon and types testo, submitting it when invia is true. */
    static SearchView cerca(AppCompatActivity a, String testo, boolean invia) {
        SearchView sv = (SearchView) a.findViewById(R.id.action_search);
        // Clicking the search button expands the iconified SearchView. setQuery with true also
        // fires the submit listener.
        sv.findViewById(android.support.v7.appcompat.R.id.search_button).performClick();
        sv.setQuery(testo, invia);
        return sv;
    }

    static void chiudi(SearchView sv) {
        // The first tap on the close button clears the text, the second closes the search.
        sv.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
        sv.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
    }

    static final List<String> CAPITOLI = Arrays.asList("Prefazione", "Paracetamolo", "FANS", "Analgesici oppioidi",
            "Anestetici topici e locali", "Antidepressivi triciclici",
            "Inibitori della ricaptazione di serotonina e noradrenalina (SNRI)", "Anticonvulsivanti", "Appendici");

    @Test
    public void avvioMostraIndice() throws Exception {
        AppCompatActivity a = avvia();
        assertTrue(a instanceof CapitoliActivity);
        assertEquals("Indice", a.getSupportActionBar().getTitle());
        assertEquals(CAPITOLI, righe(a));
    }

    @Test
    public void ricercaCapitoli() throws Exception {
        AppCompatActivity a = avvia();
        SearchView sv = cerca(a, "paracetamolo", false);
        // Text typed without submitting already filters the list. FANS and Analgesici oppioidi
        // match even though their titles lack the word, so the filter looks past the titles.
        assertEquals(Arrays.asList("Paracetamolo", "FANS", "Analgesici oppioidi"), righe(a));
        // Two words narrow the match to the chapters that contain both.
        sv.setQuery("fans ibuprofene", true);
        assertEquals(Arrays.asList("FANS"), righe(a));
        // Each chapter searches its own note: Anticonvulsivanti's says nothing of "anestetici".
        sv.setQuery("anestetici", true);
        assertEquals(Arrays.asList("Anestetici topici e locali"), righe(a));
        chiudi(sv);
        // Closing collapses the search and brings back every chapter.
        assertTrue(sv.isIconified());
        assertEquals(CAPITOLI, righe(a));
    }

    @Test
    public void apriCapitolo() throws Exception {
        AppCompatActivity p = tocca(avvia(), "FANS");
        assertTrue(p instanceof ParagrafiActivity);
        assertEquals("FANS", p.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Nota introduttiva", "FANS non selettivi", "Inibitori COX-2", "Paracetamolo + ibuprofene"), righe(p));
    }

    @Test
    public void ricercaParagrafiPortataDalCapitolo() throws Exception {
        AppCompatActivity a = avvia();
        cerca(a, "paracetamolo", true);
        AppCompatActivity p = tocca(a, "FANS");
        // The chapter's search term travels to the paragraph screen as the "ricerca" extra. That
        // screen opens already filtered, with its search expanded.
        assertEquals("paracetamolo", p.getIntent().getStringExtra("ricerca"));
        assertEquals(Arrays.asList("Paracetamolo + ibuprofene"), righe(p));

        assertFalse(((SearchView) p.findViewById(R.id.action_search)).isIconified());
        // A new query on the paragraph screen replaces the term carried over.
        SearchView spv = cerca(p, "cox", false);
        assertEquals(Arrays.asList("Inibitori COX-2"), righe(p));
        chiudi(spv);
        // Closing restores all four paragraphs listed by apriCapitolo.
        assertEquals(4, righe(p).size());
    }

    @Test
    public void fileContainsRegole() throws Exception {
        AppCompatActivity a = avvia();
        String file = "fans-paracetamolo ibuprofene_20170803094126.txt";
        // Words on different lines, in any case.
        assertTrue(CapitoliActivity.fileContains(new ArrayList<String>(Arrays.asList("IBUPROFENE", "fans")), file, a));
        // Every word must be found: one missing word gives false.
        assertFalse(CapitoliActivity.fileContains(new ArrayList<String>(Arrays.asList("fans", "codeina")), file, a));
        // A text file that can't be opened gives false instead of an exception.
        assertFalse(CapitoliActivity.fileContains(new ArrayList<String>(Arrays.asList("fans")), "manca.txt", a));
    }
}
