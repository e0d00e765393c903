/*
 * Drives the search screen through the running app: openSearch starts the app, taps the search
 * button and waits until the search controller is on top. The tests then type into its text field
 * and watch the results list. One test follows a result into its details screen; the other checks
 * that a short query empties the list and that a failed request shows a toast.
 */
package mobi.telvonia.demo.controllers.search;

import static mobi.telvonia.demo.AppDriver.content;
import static mobi.telvonia.demo.AppDriver.top;
import static mobi.telvonia.demo.controllers.news.NewsTest.shown;
import static mobi.telvonia.demo.AppDriver.waitUntil;
import static mobi.telvonia.demo.controllers.news.NewsTest.tap;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mobi.telvonia.demo.AppDriver;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.malawiosna.R;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static MainActivity openSearch() throws Exception {
        MainActivity main = AppDriver.startApp();
        main.findViewById(R.id.search_button).performClick();
        waitUntil(() -> top(main) instanceof SearchController);
        return main;
    }

    @Test
    public void aQueryListsTheItemsAndAResultOpensTheItem() throws Exception {
        AppDriver.backend();
        MainActivity main = openSearch();
        ((EditText) main.findViewById(R.id.layout_search_edit_text)).setText("hala");
        // Results arrive after the text changes, not at once, so the test polls until the
        // "Sukiennice" row is shown rather than reading the list straight away.
        waitUntil(() -> shown(content(main), "Sukiennice") != null);
        tap(content(main), "Sukiennice");
        waitUntil(() -> top(main) instanceof ItemController && shown(content(main), "Dawna hala targowa w środku Rynku.") != null);
    }

    @Test
    public void shortQueriesClearTheListAndErrorsShowAToast() throws Exception {
        AppDriver.backend();
        MainActivity main = openSearch();
        EditText field = main.findViewById(R.id.layout_search_edit_text);
        RecyclerView list = main.findViewById(R.id.layout_search_recycler_view);
        field.setText("rynku");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Unlike the five-letter queries around it, a three-letter query must empty the list
        // synchronously, since the count is asserted with no wait.
        field.setText("ryn");
        assertEquals(0, list.getAdapter().getItemCount());
        // failNext makes the backend answer the next search request with status 500, and the toast
        // must then carry the app's api_teapot_response string.
        AppDriver.backend().failNext("search", 500);
        field.setText("rynek");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.api_teapot_response), ShadowToast.getTextOfLatestToast());
    }
}
