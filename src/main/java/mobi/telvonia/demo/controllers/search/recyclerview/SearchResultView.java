/*
 * Operations a search result row offers: a position, a click target by id, and query-highlighted
 * title and description.
 */
package mobi.telvonia.demo.controllers.search.recyclerview;

import android.content.Context;

public interface SearchResultView {
    void setPosition(int position);
    void bindItemClick(Long id, Context context);
    void setHighlightedTitle(String text, String query);
    void setHighlightedDesc(String text, String query);
}
