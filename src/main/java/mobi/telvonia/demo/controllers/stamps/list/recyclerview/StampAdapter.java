/*
 * Connects a StampsListPresenter to a RecyclerView. The item count is the size of the presenter's
 * title list, and each row inflates stamp_item into a StampHolder. Binding, the entry animation
 * and the cleanup on detach are all handed to the presenter by position.
 */
package mobi.telvonia.demo.controllers.stamps.list.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.stamps.list.StampsListPresenter;
import mobi.telvonia.malawiosna.R;

public class StampAdapter extends RecyclerView.Adapter<StampHolder> {

    private final StampsListPresenter presenter;

    private Context context;

    public StampAdapter(StampsListPresenter presenter, Context context) {
        super();
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final StampHolder holder, final int position) {
        // Binding runs before animateIn, so the presenter fills the holder before it animates it
        // at the same position.
        presenter.bindCampaign(position, holder,context);
        presenter.animateIn(position, holder);
    }

    @Override
    public StampHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stamp_item, parent, false);
        return new StampHolder(view, context, presenter);
    }


    @Override
    public void onViewDetachedFromWindow(StampHolder holder) {
        super.onViewDetachedFromWindow(holder);
        presenter.recycleViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        // bindCampaign and animateIn are called with positions 0..size-1 of this list, so the
        // presenter's other data must have at least as many entries.
        return presenter.getTitle().size();
    }
}
