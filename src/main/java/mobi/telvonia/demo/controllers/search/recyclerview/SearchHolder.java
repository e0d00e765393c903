/*
 * Shows one search result row: it binds a title and a description view, scales their text, gives
 * the title a light font weight, and bolds the first match of the query in each text. A click on
 * the row container opens an item details screen for the result's id through the main activity's
 * navigation. Both highlight methods strip HTML first and find the match on a lowercased copy, so
 * the bold span falls on the same characters in the plain text that is shown.
 */
package mobi.telvonia.demo.controllers.search.recyclerview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.controllers.nested.details.ItemPresenter;
import mobi.telvonia.demo.controllers.nested.details.ItemView;
import mobi.telvonia.demo.controllers.nested.details.state.ExhibitDetailItem;
import mobi.telvonia.demo.controllers.nested.details.state.ExhibitDetailRepository;
import mobi.telvonia.demo.controllers.search.SearchPresenter;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class SearchHolder extends RecyclerView.ViewHolder implements SearchResultView {

    @BindView(R.id.layout_search_text_from)
    protected TextView title;

    @BindView(R.id.layout_search_text_content)
    protected TextView desc;

    @BindView(R.id.layout_search_linear_layout)
    protected LinearLayout container;

    public SearchHolder(View view, Context context, SearchPresenter presenter) {
        super(view);
        // ButterKnife.bind fills the three annotated view fields; it must run before the text-size
        // and font calls that use them.
        ButterKnife.bind(this, view);
        ViewHelper.applyTextSizeScale(context,1f,title,desc);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, title);

    }

    @Override
    public void bindItemClick(final Long id, final Context context) {
        // Replaces any listener from an earlier bind, so a recycled row opens the id it was last
        // bound to.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the context passed in to be a MainActivity; any other context
                // fails with a ClassCastException on click.
                MainActivity activity = (MainActivity) context;
                BaseDetailsController<ExhibitDetailRepository, ItemView, ItemPresenter, ExhibitDetailItem> controller = new ItemController();
                controller.setPageIndex(id.intValue());
                activity.navigateTo(new ControllerParams(controller, "EventController",true,false));
            }
        });
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public void setHighlightedTitle(String text, String searchQuery) {
        if (title != null) {
            String builder = text;
            SpannableStringBuilder str = new SpannableStringBuilder();
            // The query is lowercased and matched against a lowercased copy of the text, so
            // matching ignores case while the displayed text keeps its own case.
            String searchQueary = searchQuery.toLowerCase();
            String textToHighlight = text.toLowerCase(Locale.US);
            int endIndex = 0;
            int startIndex = 0;
            String cleanTextToHighlight = "";
            String cleanText = "";
            // From API 24 (N) fromHtml takes a flags argument; older releases use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cleanTextToHighlight = Html.fromHtml(textToHighlight, Html.FROM_HTML_MODE_LEGACY).toString();
                cleanText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                cleanTextToHighlight = Html.fromHtml(textToHighlight).toString();
                cleanText = Html.fromHtml(text).toString();
            }

            // An empty or whitespace-only query leaves the text plain. Otherwise only the first
            // occurrence is bolded: for text "Old Town Hall" and query "town", indexOf gives 4,
            // endIndex is 4 + 4 = 8, and characters 4 to 8 ("Town") become bold.
            if (searchQuery.length() > 0 && !searchQuery.trim().equals("")) {
                startIndex = cleanTextToHighlight.indexOf(searchQueary);
                endIndex = startIndex + searchQueary.length();
                // indexOf returns -1 when there is no match, and then the plain text is shown with
                // no span.
                if (startIndex < 0 || endIndex < 0) {
                    str.append(cleanText);
                } else {
                    if (startIndex >= 0 && endIndex >= 0) {
                        builder = cleanText;
                        str.append(builder);
                        // The indexes come from the stripped lowercase copy and are applied to the
                        // stripped original, so HTML tags in the source do not shift the bold
                        // range.
                        str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
                    }
                }
            } else {
                str.append(cleanText);
            }
            title.setText(str);
        }
    }

    @Override
    public void setHighlightedDesc(String text, String searchQuery) {
        // Skips both a missing view and null text, leaving whatever the view showed before;
        // otherwise it follows the same steps as setHighlightedTitle.
        if (desc != null && text != null) {
            int endIndex = 0;
            int startIndex = 0;
            String cleanTextToHighlight = "";
            String cleanText = "";
            String builder = text;
            SpannableStringBuilder str = new SpannableStringBuilder();
            String searchQueary = searchQuery.toLowerCase();
            String textToHighlight = text.toLowerCase(Locale.US);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cleanTextToHighlight = Html.fromHtml(textToHighlight, Html.FROM_HTML_MODE_LEGACY).toString();
                cleanText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                cleanTextToHighlight = Html.fromHtml(textToHighlight).toString();
                cleanText = Html.fromHtml(text).toString();
            }
            if (searchQuery.length() > 0 && !searchQuery.trim().equals("")) {
                startIndex = cleanTextToHighlight.indexOf(searchQueary);
                endIndex = startIndex + searchQueary.length();
                if (startIndex < 0 || endIndex < 0) {
                    str.append(cleanText);
                } else if (startIndex >= 0 && endIndex >= 0) {
                    builder = cleanText;
                    str.append(builder);
                    str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
                }
            } else {
                str.append(cleanText);
            }
            desc.setText(str);
        }
    }
}
