/*
 * Puts two missions into the MissionManager lists, shows a list-type MidongMissionFragment, and
 * checks that loading ends after both lists arrive. Clicking a task mission opens its URL in a
 * VIEW intent, while clicking an app mission records a download tagged with the list it came from.
 */
package com.lordarex.libmidong.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lordarex.libmars.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;

import midong.sdk.core.api.MissionManager;
import midong.sdk.core.api.model.Mission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class MidongMissionFragmentTest {

    @Test
    public void missionListFinishesLoadingAfterBothListsThenOpensATaskPageOrDownloadsAnApp() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        MissionManager sdk = MissionManager.getInstance(activity);
        // Both lists are emptied first, so the fragment shows exactly the two missions added
        // below.
        sdk.missions.clear();
        sdk.taskMissions.clear();
        sdk.missions.add(new Mission("1", "Star Farm", "com.example.farm", "http://apps.example/farm"));
        sdk.taskMissions.add(new Mission("3", "Daily quiz", "", "http://tasks.example/quiz"));

        MidongMissionFragment fragment = MidongMissionFragment.newInstance(MidongMissionFragment.TYPE_LIST, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling lets both list loads finish before the progress bar and the page counter are
        // checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.pb_loading).getVisibility());
        // one load of both lists advances the mission page once
        assertEquals(2, fragment.page);

        // the app missions come first, then the task missions
        ListView list = fragment.getListView();
        // Position 1 is the task mission because the app missions come first; clicking it starts a
        // VIEW intent on its URL.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://tasks.example/quiz", page.getDataString());

        list.performItemClick(null, 0, 0);
        // Exactly one download extra for com.example.farm must exist, and its "from" value must be
        // "list".
        assertEquals("[list]", sdk.getDownloadExtras().values().stream().filter(e -> "com.example.farm".equals(e.get("packageName")))
                .map(e -> e.get("from")).collect(java.util.stream.Collectors.toList()).toString());
    }
}
