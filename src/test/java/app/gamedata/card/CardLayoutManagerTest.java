/*
 * Parses a layout JSON of banner, game-grid and tab cards with Gson, places it with
 * CardLayoutManager under the key main, and reads the cards back from CardDataCache by id, along
 * with the grid cell of each game. A parser must be registered for every view name before
 * applyLayout runs.
 */
package app.gamedata.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Point;

import app.gamedata.card.parser.BannerCardParser;
import app.gamedata.card.parser.GameGridCardParser;
import app.gamedata.card.parser.TabStubCardParser;
import app.gamedata.card.parser.TabsCardParser;

import com.cmcm.cmgame.gamedata.bean.BannerDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.TabStubDescInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardLayoutManagerTest {

    /**
     * Single quotes are accepted because Gson.fromJson reads leniently; g0 has an empty game list,
     * and t1 nests two sub tabs, each holding one grid.
     */
    private static final String LAYOUT = "["
            + "{'id':'b1','view':'banner','desc':{'scale':'16:9','data':[{'image':'i','target':'cfgame://h5?url=x'}]}},"
            + "{'id':'g1','view':'card_three_one','desc':{'title':'Hot','data':['a','b','c','d','e']}},"
            + "{'id':'g0','view':'card_three_one','desc':{'title':'None','data':[]}},"
            + "{'id':'t1','view':'tabs','desc':{'data':["
            + "  {'id':'s1','view':'sub_tab','desc':{'title':'New','data':[{'id':'g2','view':'card_three_one','desc':{'data':['f']}}]}},"
            + "  {'id':'s2','view':'sub_tab','desc':{'title':'Top','data':[{'id':'g3','view':'card_three_one','desc':{'data':['g','h']}}]}}"
            + "]}}]";

    @Test
    public void layoutJsonIsParsedIntoCachedCardsWithGridPoints() {
        CardLayoutManager.registerParser("banner", new BannerCardParser());
        CardLayoutManager.registerParser("card_three_one", new GameGridCardParser());
        CardLayoutManager.registerParser("tabs", new TabsCardParser());
        CardLayoutManager.registerParser("sub_tab", new TabStubCardParser());
        List<CubeLayoutInfo> layout = new Gson().fromJson(LAYOUT, new TypeToken<List<CubeLayoutInfo>>() {}.getType());
        final int[] max = new int[2];

        // Starts at (0,0); the callback stores the largest x and y it is told into max.
        CardLayoutManager.applyLayout(0, 0, "main", layout, new CardLayoutManager.LayoutCallback() {
            @Override
            public void onMaxX(int maxX) {
                max[0] = maxX;
            }

            @Override
            public void onMaxY(int maxY) {
                max[1] = maxY;
            }
        });

        CardDataCache cache = CardDataCache.getInstance();
        BannerDescInfo banner = cache.getCard("main", "b1");
        assertEquals("cfgame://h5?url=x", banner.getData().get(0).getTarget());
        GameCardDescInfo grid = cache.getCard("main", "g1");
        assertEquals("Hot", grid.getTitle());
        // the banner takes no room: three a row, from (1,1)
        assertEquals(new Point(3, 1), grid.getGamePoint("c"));
        // Counting a to e across rows of three from (1,1): a (1,1), b (2,1), c (3,1), d (1,2), e
        // (2,2).
        assertEquals(new Point(2, 2), grid.getGamePoint("e"));
        // a card without games is not kept
        assertNull(cache.getCard("main", "g0"));
        // tabs sit side by side below the grid
        TabStubDescInfo second = cache.getCard("main", "s2");
        assertNotNull(second);
        assertEquals("Top", second.getTitle());
        GameCardDescInfo firstTab = cache.getCard("main", "g2");
        GameCardDescInfo secondTab = cache.getCard("main", "g3");
        // The grid filled rows 1 and 2, so both tabs' games start on row 3, the second tab one
        // column to the right: f at (1,3), g at (2,3).
        assertEquals(new Point(1, 3), firstTab.getGamePoint("f"));
        assertEquals(new Point(2, 3), secondTab.getGamePoint("g"));
        // maxY is the last row used, 3; maxX is recorded but not checked.
        assertEquals(3, max[1]);
    }
}
