/*
 * Abstract RecyclerView adapter that hands each row bind to a presenter; subclasses create the
 * holders and report the item count.
 */
package mobi.telvonia.demo.controllers.base.base_list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter<T extends BaseHolder, M extends ListItem, Z extends BaseListView, P extends BaseListPresenter>
        extends RecyclerView.Adapter<T> {

    protected final P presenter;
    protected Context context;

    public BaseListAdapter(P presenter, Context cntx) {
        this.presenter = presenter;
        context = cntx;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // Position is stored on the holder before the presenter fills it, so bindHolder code
        // reading holder.position sees the current row.
        holder.position = position;
        presenter.bindHolder(position, holder);
    }
}
