/*
 * A static table of contents that links each section's title string resource id to its asset file
 * name. Each chapter has two LinkedHashMaps, one of PDF names and one of text names, with the same
 * keys in the same order. capitoli maps each chapter's title id to the two-element array {pdf map,
 * txt map}, and insertion order sets the order in which lists show chapters and sections.
 * CapitoliActivity reads slot 1 of each pair to search the text files. Nothing here changes the
 * maps after class initialization, though final fixes only the references, not their contents.
 */
package pellatia.com.pdfreader;

import java.util.LinkedHashMap;

public class Index {
    /**
     * Built at its declaration, unlike the other maps, and filled in the static block below;
     * static initializers run in textual order, so it exists before that block runs.
     */
    static final LinkedHashMap<Integer, String> prefazione_pdf = new LinkedHashMap<Integer, String>();
    /**
     * Text-name maps list files for AssetManager.open, so each value must match an asset path
     * exactly, spaces included.
     */
    static final LinkedHashMap<Integer, String> prefazione_txt;
    static {
        prefazione_pdf.put(R.string.prefazione, "prefazione.pdf");

        prefazione_txt = new LinkedHashMap<Integer, String>();
        // Text names carry a numeric suffix the PDF names lack, so neither name can be derived
        // from the other and both maps must be edited together.
        prefazione_txt.put(R.string.prefazione, "prefazione-prefazione_20170803094658.txt");
    }

    static final LinkedHashMap<Integer, String> paracetamolo_pdf;
    static final LinkedHashMap<Integer, String> paracetamolo_txt;
    static {
        paracetamolo_pdf = new LinkedHashMap<Integer, String>();
        //Chapter 1: Paracetamol.................................................
        paracetamolo_pdf.put(R.string.nota_introduttiva, "paracetamolo-nota introduttiva.pdf");
        // Within one map a key is unique: putting an existing key again replaces its file but
        // keeps its first position, so two sections of one chapter cannot share a title id.
        paracetamolo_pdf.put(R.string.paracetamolo, "paracetamolo-paracetamolo.pdf");

        // Keys are put in the same order as in paracetamolo_pdf, so position i names the same
        // section in both maps.
        paracetamolo_txt = new LinkedHashMap<Integer, String>();
        paracetamolo_txt.put(R.string.nota_introduttiva, "paracetamolo-nota introduttiva_20170803094635.txt");
        paracetamolo_txt.put(R.string.paracetamolo, "paracetamolo-paracetamolo_20170803094647.txt");
    }

    static final LinkedHashMap<Integer, String> fans_pdf;
    static final LinkedHashMap<Integer, String> fans_txt;
    static {
        fans_pdf = new LinkedHashMap<Integer, String>();
        //Chapter 2: NSAIDS......................................................
        fans_pdf.put(R.string.nota_introduttiva, "fans-nota introduttiva.pdf");
        fans_pdf.put(R.string.fans_ns, "fans-fans non selettivi.pdf");
        fans_pdf.put(R.string.inibitori, "fans-inibitori cox2.pdf");
        fans_pdf.put(R.string.paracetamolo_ibuprofene, "fans-paracetamolo ibuprofene.pdf");

        fans_txt = new LinkedHashMap<Integer, String>();
        fans_txt.put(R.string.nota_introduttiva, "fans-nota introduttiva_20170803094115.txt");
        fans_txt.put(R.string.fans_ns, "fans-fans non selettivi_20170803094052.txt");
        // Text and PDF names can differ in more than the suffix ("cox2" against "cox-2"), which is
        // why each name is written out in full.
        fans_txt.put(R.string.inibitori, "fans-inibitori cox-2_20170803094105.txt");
        fans_txt.put(R.string.paracetamolo_ibuprofene, "fans-paracetamolo ibuprofene_20170803094126.txt");
    }

    static final LinkedHashMap<Integer, String> oppioidi_pdf;
    static final LinkedHashMap<Integer, String> oppioidi_txt;
    static {
        // The largest chapter, with seventeen sections; each one needs a matching entry in
        // oppioidi_txt.
        oppioidi_pdf = new LinkedHashMap<Integer, String>();
        //Chapter 3: Opioid analgesics...........................................
        oppioidi_pdf.put(R.string.nota_introduttiva, "oppioidi-nota introduttiva.pdf");
        // File names are used exactly as written; a name that differs from the asset makes am.open
        // fail, and a search then skips that section.
        oppioidi_pdf.put(R.string.tramadolo, "oppiodi-tramadolo.pdf");
        oppioidi_pdf.put(R.string.paracetamolo_codeina, "oppioidi-paracetamolo+codeina.pdf");
        oppioidi_pdf.put(R.string.pacaretamolo_tramadolo, "oppioidi-paracetamolo+tramadolo.pdf");
        oppioidi_pdf.put(R.string.paracetamolo_ossicodone, "oppioidi-paracetamolo+ossicodone.pdf");
        oppioidi_pdf.put(R.string.morfina_controllato, "oppioidi-morfina a rilascio controllato.pdf");
        oppioidi_pdf.put(R.string.morfina_immediato, "oppioidi-morfina a rilascio immediato.pdf");
        oppioidi_pdf.put(R.string.ossicodone, "oppioidi-ossicodone.pdf");
        oppioidi_pdf.put(R.string.ossicodone_naxalone, "oppioidi-ossicodone+naloxone.pdf");
        oppioidi_pdf.put(R.string.tapentadolo, "oppioidi-tapentadolo.pdf");
        oppioidi_pdf.put(R.string.idromorfone, "oppioidi-idromorfone.pdf");
        oppioidi_pdf.put(R.string.fentanil_tts, "oppioidi-fentanil tts.pdf");
        oppioidi_pdf.put(R.string.fentanil_roo, "oppioidi-fentanil roo.pdf");
        oppioidi_pdf.put(R.string.buprenorfina, "oppioidi-buprenorfina.pdf");
        oppioidi_pdf.put(R.string.buprenorfina_tts, "oppioidi-buprenorfina tts.pdf");
        oppioidi_pdf.put(R.string.metadone, "oppioidi-metadone.pdf");
        oppioidi_pdf.put(R.string.conversione, "oppioidi-tabella di conversione degli oppioidi.pdf");

        oppioidi_txt = new LinkedHashMap<Integer, String>();
        oppioidi_txt.put(R.string.nota_introduttiva, "oppioidi-nota introduttiva_20170803094355.txt");
        oppioidi_txt.put(R.string.tramadolo, "oppiodi-tramadolo_20170803094151.txt");
        // Here the text name has spaces around "+" where the PDF name has none, so the two
        // spellings are not interchangeable.
        oppioidi_txt.put(R.string.paracetamolo_codeina, "oppioidi-paracetamolo + codeina_20170803094530.txt");
        oppioidi_txt.put(R.string.pacaretamolo_tramadolo, "oppioidi-paracetamolo + tramadolo_20170803094559.txt");
        oppioidi_txt.put(R.string.paracetamolo_ossicodone, "oppioidi-paracetamolo + ossicodone_20170803094542.txt");
        oppioidi_txt.put(R.string.morfina_controllato, "oppioidi-morfina a rilascio controllato_20170803094324.txt");
        oppioidi_txt.put(R.string.morfina_immediato, "oppioidi-morfina a rilascio immediato_20170803094343.txt");
        oppioidi_txt.put(R.string.ossicodone, "oppioidi-ossicodone_20170803094420.txt");
        oppioidi_txt.put(R.string.ossicodone_naxalone, "oppioidi-ossicodone + naloxone_20170803094406.txt");
        oppioidi_txt.put(R.string.tapentadolo, "oppioidi-tapentadolo_20170803094624.txt");
        oppioidi_txt.put(R.string.idromorfone, "oppioidi-idromorfone_20170803094300.txt");
        oppioidi_txt.put(R.string.fentanil_tts, "oppioidi-fentanil tts_20170803094247.txt");
        oppioidi_txt.put(R.string.fentanil_roo, "oppioidi-fentanil roo_20170803094233.txt");
        oppioidi_txt.put(R.string.buprenorfina, "oppioidi-buprenorfina_20170803094220.txt");
        oppioidi_txt.put(R.string.buprenorfina_tts, "oppioidi-buprenorfina tts_20170803094203.txt");
        oppioidi_txt.put(R.string.metadone, "oppioidi-metadone_20170803094312.txt");
        // Last key of the chapter, matching the last PDF entry, so both maps end with the same
        // section.
        oppioidi_txt.put(R.string.conversione, "oppioidi-tabella di conversione degli oppioidi_20170803094612.txt");
    }

    static final LinkedHashMap<Integer, String> anestetici_locali_pdf;
    static final LinkedHashMap<Integer, String> anestetici_locali_txt;
    static {
        anestetici_locali_pdf = new LinkedHashMap<Integer, String>();
        //Chapter 4: Topical and local anesthetics...............................
        anestetici_locali_pdf.put(R.string.nota_introduttiva, "anestetici locali-nota introduttiva.pdf");
        // One entry per section; a chapter may have as few as two.
        anestetici_locali_pdf.put(R.string.lidocaina, "anestetici locali-lidocaina cerotto.pdf");

        anestetici_locali_txt = new LinkedHashMap<Integer, String>();
        anestetici_locali_txt.put(R.string.nota_introduttiva, "anestetici locali-nota introduttiva_20170803093854.txt");
        anestetici_locali_txt.put(R.string.lidocaina, "anestetici locali-lidocaina cerotto_20170803093810.txt");
    }

    static final LinkedHashMap<Integer, String> antidepressivi_pdf;
    static final LinkedHashMap<Integer, String> antidepressivi_txt;
    static {
        antidepressivi_pdf = new LinkedHashMap<Integer, String>();
        //Chapter 5: Tricyclic antidepressants...................................
        antidepressivi_pdf.put(R.string.nota_introduttiva, "antidepressivi triciclici-nota introduttiva.pdf");
        // The key differs from the chapter's key in capitoli, so section titles and chapter titles
        // come from separate resources.
        antidepressivi_pdf.put(R.string.triciclici, "antidepressivi triciclici-antidepressivi triciclici.pdf");

        antidepressivi_txt = new LinkedHashMap<Integer, String>();
        antidepressivi_txt.put(R.string.nota_introduttiva, "antidepressivi triciclici-nota introduttiva_20170803094002.txt");
        antidepressivi_txt.put(R.string.triciclici, "antidepressivi triciclici-antidepressivi triciclici_20170803093947.txt");
    }

    static final LinkedHashMap<Integer, String> snri_pdf;
    static final LinkedHashMap<Integer, String> snri_txt;
    static {
        snri_pdf = new LinkedHashMap<Integer, String>();
        //Chapter 6: Serotonin and norepinephrine reuptake inhibitors...........
        snri_pdf.put(R.string.nota_introduttiva, "snri-nota introduttiva.pdf");
        // The PDF and text maps each hold two entries, keeping the two maps the same size.
        snri_pdf.put(R.string.snri, "snri-snri.pdf");

        snri_txt = new LinkedHashMap<Integer, String>();
        snri_txt.put(R.string.nota_introduttiva, "snri-nota introduttiva_20170803094711.txt");
        snri_txt.put(R.string.snri, "snri-snri_20170803094723.txt");
    }

    static final LinkedHashMap<Integer, String> anticonvulsivanti_pdf;
    static final LinkedHashMap<Integer, String> anticonvulsivanti_txt;
    static {
        anticonvulsivanti_pdf = new LinkedHashMap<Integer, String>();
        //Chapter 7: Anticonvulsants.............................................
        anticonvulsivanti_pdf.put(R.string.nota_introduttiva, "anticonvulsivanti-nota introduttiva.pdf");
        // Keys are resource ids, not text, so a title's wording can change in the string resources
        // without touching this table.
        anticonvulsivanti_pdf.put(R.string.gabentin, "anticonvulsivanti-gabapentin.pdf");
        anticonvulsivanti_pdf.put(R.string.pregabalin, "anticonvulsivanti-pregabalin.pdf");

        anticonvulsivanti_txt = new LinkedHashMap<Integer, String>();
        anticonvulsivanti_txt.put(R.string.nota_introduttiva, "anticonvulsivanti-nota introduttiva_20170803093922.txt");
        anticonvulsivanti_txt.put(R.string.gabentin, "anticonvulsivanti-gabapentin_20170803093907.txt");
        anticonvulsivanti_txt.put(R.string.pregabalin, "anticonvulsivanti-pregabalin_20170803093938.txt");
    }

    static final LinkedHashMap<Integer, String> appendici_pdf;
    static final LinkedHashMap<Integer, String> appendici_txt;
    static {
        // The only chapter without a nota_introduttiva section; its maps start with their first
        // appendix.
        appendici_pdf = new LinkedHashMap<Integer, String>();
        //Appendices.............................................................
        appendici_pdf.put(R.string.interazioni, "appendici-principali interazioni con il citocromo p450.pdf");
        appendici_pdf.put(R.string.funzionalita, "appendici-funzionalita renale ed epatica.pdf");
        appendici_pdf.put(R.string.breakthrough, "appendici-breakthrough pain assessment tool (bat).pdf");

        appendici_txt = new LinkedHashMap<Integer, String>();
        // Text files are read line by line by the search, so each listed file must exist as a
        // readable asset.
        appendici_txt.put(R.string.interazioni, "appendici-principali interazioni con il citocromo p450_20170803094040.txt");
        appendici_txt.put(R.string.funzionalita, "appendici-funzionalita renale ed epatica_20170803094024.txt");
        appendici_txt.put(R.string.breakthrough, "appendici-breakthrough pain assessment tool (bat)_20170803094013.txt");
    }

    /**
     * Chapter title id to a two-slot array: slot 0 the PDF map, slot 1 the text map that the
     * search reads.
     */
    static final LinkedHashMap<Integer, LinkedHashMap<Integer, String>[]>  capitoli;
    static {
        // This block must stay below the blocks that assign the chapter maps, since the arrays are
        // built from those fields.
        capitoli = new LinkedHashMap<Integer, LinkedHashMap<Integer, String>[]>();

        // A raw LinkedHashMap[] is used because Java cannot create an array of a generic type such
        // as LinkedHashMap<Integer, String>[]; the assignment is unchecked.
        capitoli.put(R.string.cap_prefazione, new LinkedHashMap[]{prefazione_pdf, prefazione_txt});
        capitoli.put(R.string.cap_paracetamolo, new LinkedHashMap[]{paracetamolo_pdf, paracetamolo_txt});
        capitoli.put(R.string.cap_fans, new LinkedHashMap[]{fans_pdf, fans_txt});
        capitoli.put(R.string.cap_oppiodi, new LinkedHashMap[]{oppioidi_pdf, oppioidi_txt});
        capitoli.put(R.string.cap_anestetici_locali, new LinkedHashMap[]{anestetici_locali_pdf, anestetici_locali_txt});
        capitoli.put(R.string.cap_antridepressivi_triciclici, new LinkedHashMap[]{antidepressivi_pdf, antidepressivi_txt});
        capitoli.put(R.string.cap_snri, new LinkedHashMap[]{snri_pdf, snri_txt});
        capitoli.put(R.string.cap_anticonvulsivanti, new LinkedHashMap[]{anticonvulsivanti_pdf, anticonvulsivanti_txt});
        // Nine chapters in all; the order of these puts is the order of the chapter list.
        capitoli.put(R.string.cap_appendici, new LinkedHashMap[]{appendici_pdf, appendici_txt});
    }
}
