/*
 * Opens a subpage from row 0 of the right drawer list and checks its controller, title and media
 * pager. performItemClick with a null view and id 0 calls the list's item click listener directly,
 * so the drawer need not be open.
 */
package mobi.telvonia.demo.controllers;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.controllers.news.NewsTest.shown;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.views.CustomViewPager;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class SubpageTest {

    @Test
    public void aDrawerRowShowsTheSubpageWithItsMediaAndImage() throws Exception {
        AppDriver.backend();
        MainActivity main = AppDriver.startApp();
        ListView drawer = main.findViewById(R.id.right_drawer_list);
        drawer.performItemClick(null, 0, 0);
        // Waits for both the controller and its description text, so the view lookups below find a
        // built screen.
        waitUntil(() -> top(main) instanceof ControllerSubpage
                && shown(content(main), "Krótka historia miasta i jego najważniejsze miejsca.") != null);
        assertEquals("O mieście", ((android.widget.TextView) top(main).getView().findViewById(R.id.title)).getText().toString());
        CustomViewPager pager = top(main).getView().findViewById(R.id.custom_viewpager);
        // The adapter count and the tab count must both be 2, one tab for each media page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((TabLayout) top(main).getView().findViewById(R.id.tab_layout)).getTabCount());
    }
}
