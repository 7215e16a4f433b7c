/*
 * Exercises SearchRecordDao on the Robolectric application: adding a repeated keyword, reading the
 * list, running a substring query and clearing everything.
 */
package com.lordarex.dorvivo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The game search history: a repeated keyword is kept once, as the latest; clearing empties it. */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordDaoTest {

    @Test
    public void keepsEachKeywordOnceAndClears() {
        SearchRecordDao dao = new SearchRecordDao(RuntimeEnvironment.getApplication());
        dao.addRecords("tetris");
        dao.addRecords("snake");
        dao.addRecords("tetris");
        // The second "tetris" is not stored twice; it moves to the end, so the list runs from
        // oldest to latest.
        assertEquals(Arrays.asList("snake", "tetris"), dao.getRecordsList());
        // "na" matches "snake" as a substring and does not match "tetris".
        assertEquals(Arrays.asList("snake"), dao.querySimlarRecord("na"));

        dao.deleteAllRecords();
        assertTrue(dao.getRecordsList().isEmpty());
    }
}
