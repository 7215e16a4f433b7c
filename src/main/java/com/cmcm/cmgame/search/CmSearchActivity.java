/*
 * Runs the search page, where the text box drives every search. An empty trimmed keyword shows the
 * hot list, and any other keyword filters the SDK's game list by name. Two adapters share one
 * RecyclerView and are swapped in as results arrive: the multi-type hot adapter shows hot keys,
 * hot games and the no-match row, and the game list adapter shows matches. keyword holds the
 * latest request, so late callbacks for older text are dropped.
 */
package com.cmcm.cmgame.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cube.CubeDataSource;
import app.gamesdk.CmGameSdk;
import b.e.a.search.EmptyAdapter;
import b.e.a.search.HotGameAdapter;
import b.e.a.search.HotKeyAdapter;
import b.e.a.search.SearchDataProvider;
import b.e.a.search.TitleAdapter;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cube.list.GameListAdapter;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.view.list.adapter.CardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's search page: with no keyword it lists the hot keys and hot games; a keyword lists the
 * games of the server's game list whose names hold it.
 */
public class CmSearchActivity extends Activity {

    private final SearchDataProvider dataProvider = new SearchDataProvider();
    private final CardAdapter<GameInfo> hotAdapter = new CardAdapter<>();
    private final GameListAdapter resultAdapter = new GameListAdapter();
    private EditText input;
    private RecyclerView list;
    /**
     * The trimmed text of the latest search, which getKeyword returns.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmgame_sdk_activity_search);
        input = findViewById(R.id.search_input);
        list = findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        hotAdapter.appendItemType(new TitleAdapter());
        hotAdapter.appendItemType(new HotKeyAdapter(this));
        hotAdapter.appendItemType(new HotGameAdapter(this));
        hotAdapter.appendItemType(new EmptyAdapter());
        resultAdapter.setStatInfo(new CubeDataSource("search"));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit: " ab " searches for "ab", and clearing the box returns to
                // the hot list.
                search(s.toString().trim());
            }
        });
        showHotItems();
    }

    public String getKeyword() {
        return keyword;
    }

    /** Puts the keyword in the search box, which searches for it. */
    public void searchKeyword(String key) {
        // setText fires the watcher, which runs the search; the cursor is then moved to the end of
        // the text.
        input.setText(key);
        input.setSelection(input.getText().length());
    }

    private void showHotItems() {
        // Hot keys come first, then hot games, as one list for the multi-type adapter.
        List<GameInfo> items = new ArrayList<>(dataProvider.getHotKeys(this));
        items.addAll(dataProvider.getHotGames(this));
        hotAdapter.replaceItems(items);
        list.setAdapter(hotAdapter);
    }

    private void search(final String key) {
        keyword = key;
        if (TextUtils.isEmpty(key)) {
            showHotItems();
            return;
        }
        CmGameSdk.loadGameList(games -> {
            // Drops stale answers. If the user types "a" and then "ab", a late reply for "a" no
            // longer matches keyword, so only the "ab" results show. Work is also skipped once the
            // screen is closing.
            if (!key.equals(keyword) || isFinishing()) {
                return;
            }
            List<GameInfo> found = new ArrayList<>();
            for (GameInfo game : games) {
                // A case-sensitive substring match; games without a name are skipped.
                if (game.getName() != null && game.getName().contains(key)) {
                    // Cloned so that setting the row's show type leaves the shared game record
                    // untouched.
                    GameInfo row = game.clone();
                    row.setShowType(0);
                    found.add(row);
                }
            }
            if (found.isEmpty()) {
                GameInfo empty = new GameInfo();
                // Marks the single placeholder row that the hot adapter shows when nothing
                // matches.
                empty.setShowType(-1);
                hotAdapter.replaceItems(java.util.Collections.singletonList(empty));
                list.setAdapter(hotAdapter);
                return;
            }
            resultAdapter.setGames(found);
            list.setAdapter(resultAdapter);
        });
    }
}
