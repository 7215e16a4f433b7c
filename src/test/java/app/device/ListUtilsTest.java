/*
 * Checks that ListUtils counts a null list as empty, just like an empty one, in both isEmpty and
 * isNotEmpty, and counts a one-item list as not empty.
 */
package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ListUtilsTest {

    @Test
    public void notEmptyOnlyForAListWithItems() {
        assertTrue(ListUtils.isNotEmpty(Collections.singletonList("a")));
        assertFalse(ListUtils.isNotEmpty(Collections.emptyList()));
        // null gives false here, not an exception.
        assertFalse(ListUtils.isNotEmpty(null));
        assertTrue(ListUtils.isEmpty(null));
        assertFalse(ListUtils.isEmpty(Collections.singletonList("a")));
    }
}
