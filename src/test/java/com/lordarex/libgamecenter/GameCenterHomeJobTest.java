/*
 * Runs the game center home under Robolectric. One test shows the server's games through
 * GameCenterHomeFragment and follows a clicked row to the page it starts. The other binds every
 * section layout of GameCenterHomeAdapter by hand from JSON built in the test. The server is
 * started fresh for each test and stopped after it, and view lookups poll the main looper until
 * the text appears.
 */
package com.lordarex.libgamecenter;

import static app.JobsTestSupport.find;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.server.StandInServer;

import com.google.gson.Gson;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordarex.libgamecenter.adapter.GameCenterHomeAdapter;
import com.lordarex.libgamecenter.bean.GameCenterResultBean;
import com.lordarex.libgamecenter.fragment.GameCenterHomeFragment;
import com.lordarex.libgamecenter.view.holder.CommonViewHolder;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game center home: the server's sections with their games, and a game opened from its row. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterHomeJobTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown, so games added in one test
     * never reach another.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    /**
     * Runs 500 rounds of a looper idle followed by a 10 ms sleep, about 5 s of wall time. It
     * returns the first view showing the text, or fails with the missing text named in the
     * message.
     */
    private static View await(View root, String text) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(root, text);
            if (found != null) return found;
            Thread.sleep(10);
        }
        throw new AssertionError("not shown: " + text);
    }

    @Test
    public void homeShowsTheServersGamesAndARowOpensItsGame() throws Exception {
        // Both games are added before the fragment exists, so its first load already includes
        // them.
        server.games.add(8101, "Tetris", 10, "1.0", "http://h5.example/tetris/");
        server.games.add(8102, "Snake", 10, "1.0", "http://h5.example/snake/");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Leto is initialised with the host before the fragment is added.
        Leto.init(host);
        // commitNow attaches the fragment synchronously, so its views exist before the polling
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameCenterHomeFragment()).commitNow();

        View root = host.getWindow().getDecorView();
        // Waits for the section heading text first, then for each game name.
        await(root, "全部游戏");
        await(root, "Tetris");
        View snake = await(root, "Snake");
        ((View) snake.getParent().getParent()).performClick();
        Intent started = null;
        // The start follows asynchronous work after the click, so the loop polls up to 500 rounds
        // until an activity has been started.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The started intent, in URI form, carries the clicked game's package URL, which contains
        // "snake".
        assertTrue(started.toUri(0).contains("snake"));
    }

    /** A section of each compact kind 1..13, each with one game, a rank list and a category. */
    private static GameCenterResultBean everyKind() {
        // Builds 13 sections with compact values 1 to 13. Each has a gameList holding one game
        // G<n>, a rank tab R1 with two copies of that game, a rank tab R2 with one copy, and one
        // category C<n>.
        StringBuilder json = new StringBuilder("{\"gameCenterData\":[");
        for (int compact = 1; compact <= 13; compact++) {
            String game = "{\"id\":" + compact + ",\"name\":\"G" + compact + "\",\"packageurl\":\"http://h5.example/\"}";
            // A comma goes before every section except the first.
            json.append(compact > 1 ? "," : "").append("{\"name\":\"S").append(compact).append("\",\"compact\":").append(compact)
                    .append(",\"gameList\":[").append(game).append("],\"rankList\":[{\"name\":\"R1\",\"gameList\":[")
                    .append(game).append(",").append(game).append("]},{\"name\":\"R2\",\"gameList\":[")
                    .append(game).append("]}],\"categoryList\":[{\"name\":\"C").append(compact).append("\"}]}");
        }
        return new Gson().fromJson(json.append("]}").toString(), GameCenterResultBean.class);
    }

    @Test
    public void everySectionKindBindsItsGamesAndRankTabsSwitchTheList() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameCenterResultBean sample = everyKind();
        // The adapter is built directly and each position is bound by hand, without a layout pass.
        // Its view type picks the section layout.
        GameCenterHomeAdapter adapter = new GameCenterHomeAdapter(host, sample, null);
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Section layouts name their inner list either recyclerView or list, so both ids are
            // tried.
            RecyclerView list = holder.itemView.findViewById(R.id.recyclerView);
            if (list == null) list = holder.itemView.findViewById(R.id.list);
            ViewGroup tabs = holder.itemView.findViewById(R.id.tabs);
            if (list == null) {
                // A section with no list must show its category name. Position i is expected to
                // hold the section with compact i+1.
                assertTrue("section " + i, find(holder.itemView, "C" + (i + 1)) != null);
            } else if (tabs != null) {
                // A tabbed section first shows R1's two games; clicking the second tab switches
                // the list to R2's single game.
                assertEquals(2, list.getAdapter().getItemCount());
                tabs.getChildAt(1).performClick();
                assertEquals(1, list.getAdapter().getItemCount());
            } else {
                assertEquals("section " + i, 1, list.getAdapter().getItemCount());
            }
            if (list != null) {
                // The first cell is created with view type 0 and bound by hand; it must be a
                // CommonViewHolder showing that section's game G<n>.
                CommonViewHolder cell = (CommonViewHolder) list.getAdapter().createViewHolder(list, 0);
                list.getAdapter().bindViewHolder(cell, 0);
                assertTrue("section " + i, find(cell.itemView, "G" + (i + 1)) != null);
            }
        }
    }
}
