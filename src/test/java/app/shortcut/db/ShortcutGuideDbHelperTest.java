/*
 * Checks that ShortcutGuideDbHelper keeps one PromptRecord per game id: saving g1 twice leaves the
 * second time and count, and a game never saved reads back as null.
 */
package app.shortcut.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import app.shortcut.model.PromptRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortcutGuideDbHelperTest {

    @Test
    public void aSavedRecordIsReplacedPerGameAndReadBack() {
        ShortcutGuideDbHelper db = new ShortcutGuideDbHelper(RuntimeEnvironment.getApplication());
        db.saveRecord(new PromptRecord("g1", 1000L, 1));
        // Same game id, so this row replaces the first instead of adding a second.
        db.saveRecord(new PromptRecord("g1", 2000L, 2));

        PromptRecord record = db.queryRecord("g1");
        assertEquals(2000L, record.getLastTime());
        assertEquals(2, record.getCount());
        assertNull(db.queryRecord("g2"));
    }
}
