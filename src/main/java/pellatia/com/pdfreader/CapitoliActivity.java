/*
 * Shows the chapter list from Index.capitoli and lets a search box narrow it to chapters whose
 * text assets hold every typed word. Tapping a chapter starts ParagrafiActivity with that
 * chapter's title resource id and the current query. The query is kept in ricerca, which the
 * search listeners set and the click listener reads. Each search swaps in a new CapitoliAdapter
 * over a filtered map. Closing the search restores the full list.
 */
package pellatia.com.pdfreader;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class CapitoliActivity extends AppCompatActivity {

    /**
     * Last query the filter ran with, passed on to ParagrafiActivity; reset to empty when the
     * search closes.
     */
    private String ricerca = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capitoli);

        getSupportActionBar().setTitle(getResources().getString(R.string.indice));

        // With no argument the adapter lists every chapter of Index.capitoli, in its insertion
        // order.
        final CapitoliAdapter ad = new CapitoliAdapter();

        final ListView capitoli_lv = (ListView)findViewById(R.id.list);
        capitoli_lv.setAdapter(ad);

        capitoli_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CapitoliActivity.this, ParagrafiActivity.class);
                // The id is read from the adapter set at click time, so position i maps to the
                // right chapter even while the list is filtered.
                intent.putExtra("capitolo", ((CapitoliAdapter)adapterView.getAdapter()).getItemTitleId(i));
                intent.putExtra("ricerca", ricerca);
                startActivity(intent);
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextChange(String newText) {
                // Words are split on single spaces, so "a  b" gives ["a", "", "b"]; an empty word
                // is contained in any line and is removed on the first line read. An empty query
                // gives [""], which keeps every chapter having a paragraph file with at least one
                // line.
                ArrayList<String> search = new ArrayList<String>(Arrays.asList(newText.split(" ")));

                // Filled while walking the LinkedHashMap, so matching chapters keep their Index
                // order.
                LinkedHashMap<Integer, LinkedHashMap<Integer, String>[]> list = new LinkedHashMap<Integer, LinkedHashMap<Integer, String>[]>();

                for (int capitolo : Index.capitoli.keySet()) {
                    for (int paragrafo : Index.capitoli.get(capitolo)[1].keySet()) {
                        // A fresh copy for each paragraph, because fileContains removes the words
                        // it finds; reusing one list would let words from one paragraph count
                        // toward the next.
                        if (fileContains(new ArrayList<String>(search), Index.capitoli.get(capitolo)[1].get(paragrafo), CapitoliActivity.this)) {
                            // paragrafo contiene ricerca!
                            list.put(capitolo, Index.capitoli.get(capitolo));
                            // One matching paragraph is enough to keep the chapter, so its other
                            // files are not read.
                            break;
                        }
                    }
                }

                // The filtered map holds the same array pairs as Index.capitoli, keyed by the same
                // title ids.
                final CapitoliAdapter ad = new CapitoliAdapter(list);
                ((ListView)findViewById(R.id.list)).setAdapter(null);
                ((ListView)findViewById(R.id.list)).setAdapter(ad);

                ricerca = newText;

                return true;
            }

            // Runs the same filter as onQueryTextChange, so submitting gives the same list as the
            // last change.
            @Override public boolean onQueryTextSubmit(String query) {
                ArrayList<String> search = new ArrayList<String>(Arrays.asList(query.split(" ")));

                LinkedHashMap<Integer, LinkedHashMap<Integer, String>[]> list = new LinkedHashMap<Integer, LinkedHashMap<Integer, String>[]>();

                for (int capitolo : Index.capitoli.keySet()) {
                    for (int paragrafo : Index.capitoli.get(capitolo)[1].keySet()) {
                        if (fileContains(new ArrayList<String>(search), Index.capitoli.get(capitolo)[1].get(paragrafo), CapitoliActivity.this)) {
                            // paragrafo contiene ricerca!
                            list.put(capitolo, Index.capitoli.get(capitolo));
                            break;
                        }
                    }
                }

                final CapitoliAdapter ad = new CapitoliAdapter(list);
                ((ListView)findViewById(R.id.list)).setAdapter(null);
                ((ListView)findViewById(R.id.list)).setAdapter(ad);

                ricerca = query;

                return true;
            }
        };

        searchView.setOnQueryTextListener(queryTextListener);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override public boolean onClose() {
                final CapitoliAdapter ad = new CapitoliAdapter();
                ((ListView)findViewById(R.id.list)).setAdapter(null);
                ((ListView)findViewById(R.id.list)).setAdapter(ad);

                ricerca = "";

                // Returning false keeps SearchView's default close handling.
                return false;
            }
        });

        return true;
    }

    // True when every word in search occurs (case-insensitively) somewhere in the asset file.
    // Found words are removed from search.
    public static boolean fileContains(ArrayList<String> search, String filePath, AppCompatActivity ac){
        // Stays false if the asset cannot be opened or read, since the IOException is only
        // printed.
        boolean result = false;
        AssetManager am = ac.getAssets();
        // Both are closed on every way out, the early return included.
        try (InputStream in = am.open(filePath);
             BufferedReader br = new BufferedReader(new InputStreamReader(in))) {

            String line;
            // The loop walks a copy because removing from search while iterating over it would
            // throw ConcurrentModificationException.
            ArrayList<String> copia = new ArrayList<String>(search);
            while ((line = br.readLine()) != null) {
                for (String word : copia) {
                    // Each word is tested against each line on its own, so words may sit on
                    // different lines: for ["Dose", "mg"], a line "dose max" removes "Dose", then
                    // "10 mg" removes "mg" and the method returns true.
                    if (line.toLowerCase().contains(word.toLowerCase())) {
                        search.remove(word);
                        if (search.size() == 0) return true;
                    }
                }

                // Rebuilt after each line so words already found are not tested again.
                copia = new ArrayList<String>(search);
            }

            // Reached only if the file ends first, so this is true just when search was empty on
            // entry.
            result = search.size() == 0;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Maps list position i to the i-th key of capitoliList; each key is a chapter title string
     * resource id.
     */
    private class CapitoliAdapter extends BaseAdapter {
        LinkedHashMap<Integer, LinkedHashMap<Integer, String>[]> capitoliList;

        public CapitoliAdapter() {
            // Holds Index.capitoli itself, not a copy.
            this.capitoliList = Index.capitoli;
        }

        public CapitoliAdapter(LinkedHashMap<Integer, LinkedHashMap<Integer, String>[]> cap) {
            this.capitoliList = cap;
        }

        @Override public int getCount() {
            return this.capitoliList.size();
        }

        @Override public Object getItem(int i) {
            return this.capitoliList.get(getItemTitleId(i));
        }

        @Override public long getItemId(int i) {
            return getItemTitleId(i);
        }

        private int getItemTitleId(int i) {
            // The key array follows insertion order; a position outside 0..size-1 throws.
            return (int) this.capitoliList.keySet().toArray()[i];
        }

        @Override public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when the ListView hands one in, inflating only when there is
            // none.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.list_item_capitoli, null);
            }

            TextView tv = (TextView)view.findViewById(R.id.titolo_tv);
            // The key is a string resource id, so the row shows that resource's text.
            tv.setText(getResources().getString(getItemTitleId(i)));

            return view;
        }
    }
}
