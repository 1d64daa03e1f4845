/*
 * Shows the paragraphs of one chapter as a list, opens the detail screen for the tapped paragraph,
 * and narrows the list through a search box. The chapter resource id comes from the launching
 * intent and selects, in Index.capitoli, a pair of maps keyed by paragraph title id: the first map
 * supplies the value passed on as "pdf", and the second supplies what
 * CapitoliActivity.fileContains checks during search. Each search, or the closing of the search
 * box, builds a new ParagrafiAdapter over a filtered or full map. An incoming "ricerca" extra runs
 * a search as soon as the menu exists.
 */
package pellatia.com.pdfreader;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class ParagrafiActivity extends AppCompatActivity {
    /**
     * String resource id of the chapter; it also serves as the key into Index.capitoli.
     */
    private int capitolo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paragrafi);

        capitolo = getIntent().getExtras().getInt("capitolo");
        getSupportActionBar().setTitle(getResources().getString(capitolo));

        LinkedHashMap<Integer, String> capitoloList = Index.capitoli.get(capitolo)[0];
        ParagrafiAdapter ad = new ParagrafiAdapter(capitoloList);
        ((ListView)findViewById(R.id.list)).setAdapter(ad);

        ((ListView)findViewById(R.id.list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ParagrafiActivity.this, DettaglioActivity.class);

                ParagrafiAdapter ad = (ParagrafiAdapter)adapterView.getAdapter();
                // The item id is the title's string resource id, so the detail screen can resolve
                // its own title.
                intent.putExtra("titolo", ad.getItemTitleId(i));
                intent.putExtra("pdf", (String)ad.getItem(i));

                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        final SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Filters the paragraphs whose file contains all the typed words
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Words are split on single spaces, so two spaces in a row give an empty word.
                ArrayList<String> search = new ArrayList<String>(Arrays.asList(newText.split(" ")));
                LinkedHashMap<Integer, String> list = new LinkedHashMap<Integer, String>();
                for (int j : Index.capitoli.get(capitolo)[1].keySet()) {
                    // Each paragraph gets its own copy of the word list, so one check cannot
                    // change the list used by the next.
                    ArrayList<String> intera = new ArrayList<String>(search);
                    // Matching paragraphs are added in the key order of the second map, taking
                    // their value from the first map.
                    if(CapitoliActivity.fileContains(intera, Index.capitoli.get(capitolo)[1].get(j),ParagrafiActivity.this)) list.put(j,Index.capitoli.get(capitolo)[0].get(j));
                }
                ParagrafiAdapter ad = new ParagrafiAdapter(list);
                ((ListView)findViewById(R.id.list)).setAdapter(null);
                ((ListView)findViewById(R.id.list)).setAdapter(ad);
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                ArrayList<String> search = new ArrayList<String>(Arrays.asList(query.split(" ")));
                LinkedHashMap<Integer, String> list = new LinkedHashMap<Integer, String>();
                for (int j : Index.capitoli.get(capitolo)[1].keySet()) {
                    ArrayList<String> intera = new ArrayList<String>(search);
                    if(CapitoliActivity.fileContains(intera, Index.capitoli.get(capitolo)[1].get(j),ParagrafiActivity.this)) list.put(j,Index.capitoli.get(capitolo)[0].get(j));
                }
                ParagrafiAdapter ad = new ParagrafiAdapter(list);
                ((ListView)findViewById(R.id.list)).setAdapter(null);
                ((ListView)findViewById(R.id.list)).setAdapter(ad);
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                ParagrafiAdapter ad = new ParagrafiAdapter(Index.capitoli.get(capitolo)[0]);
                ((ListView)findViewById(R.id.list)).setAdapter(null);
                ((ListView)findViewById(R.id.list)).setAdapter(ad);
                // Returning false lets SearchView carry on with its normal close behaviour after
                // the full list is restored.
                return false;
            }
        });
        Bundle ex = getIntent().getExtras();
        if(ex!=null){
            String ricerca = ex.getString("ricerca","");
            if(!"".equals(ricerca)){
                searchView.setIconified(false);
                // Passing true submits the query, so onQueryTextSubmit filters the list straight
                // away.
                searchView.setQuery(ricerca,true);
            }
        }
        return true;
    }

    /**
     * Maps list position to map entry by insertion order, so position 0 is the first key put into
     * the map.
     */
    private class ParagrafiAdapter extends BaseAdapter {
        LinkedHashMap<Integer, String> paragrafi;

        public ParagrafiAdapter(LinkedHashMap<Integer, String> p) {
            paragrafi = p;
        }

        @Override
        public int getCount() {
            return paragrafi.size();
        }

        @Override
        public Object getItem(int i) {
            return paragrafi.get(getItemTitleId(i));
        }

        @Override
        public long getItemId(int i) {
            return getItemTitleId(i);
        }

        private int getItemTitleId(int i) {
            // Builds an array of the keys on every call, so each lookup costs time in proportion
            // to the map size; an index outside 0..size-1 throws.
            return (int)paragrafi.keySet().toArray()[i];
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are reused when Android passes back a view, and inflated only when none is
            // given.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.list_item_capitoli, null);
            }

            TextView tv = (TextView)view.findViewById(R.id.titolo_tv);
            tv.setText(getResources().getString(getItemTitleId(i)));

            return view;
        }
    }


}
