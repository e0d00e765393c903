/*
 * Feeds search results into a RecyclerView by delegating both the item count and per-row binding
 * to the presenter, so the adapter holds no result data itself; each row is a SearchHolder
 * inflated from the search item layout and handed the constructor's context and presenter.
 */
package mobi.telvonia.demo.controllers.search.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.search.SearchPresenter;
import mobi.telvonia.malawiosna.R;

public class SearchAdapter extends RecyclerView.Adapter<SearchHolder> {
    private final SearchPresenter presenter;
    private Context context;



    public SearchAdapter(SearchPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(final SearchHolder holder, final int position) {
        presenter.bindItem(position, holder, this.context);
    }

    @Override
    public SearchHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_item, parent, false);
        return new SearchHolder(view, context, presenter);
    }

    @Override
    public int getItemCount() {
        return presenter.getResultCount();
    }
}
