/*
 * Feeds the planner list's RecyclerView from a PlannerListPresenter. The item count comes from the
 * presenter's campaign list, and each row is inflated from planner_item into a PlannerHolder.
 * Binding, the entry animation and detach handling are all passed on to the presenter.
 */
package mobi.telvonia.demo.controllers.planner.list.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.planner.list.PlannerListPresenter;
import mobi.telvonia.malawiosna.R;

public class PlannerAdapter extends RecyclerView.Adapter<PlannerHolder> {

    private final PlannerListPresenter presenter;
    private Context context;

    public PlannerAdapter(final PlannerListPresenter presenter, final Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final PlannerHolder holder, final int position) {
        // The presenter fills the holder first and animates it second, once for each bind.
        presenter.bindViewHolder(position, holder, context);
        presenter.animateItem(position, holder);
    }

    @Override
    public PlannerHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.planner_item, parent, false);
        return new PlannerHolder(view, this.context, this.presenter);
    }

    @Override
    public void onViewDetachedFromWindow(PlannerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        presenter.refreshHolder(holder);
    }

    @Override
    public int getItemCount() {
        // This count must match the list the presenter binds from, or positions passed to
        // bindViewHolder can run past its end.
        return this.presenter.getCampaigns().size();
    }

}
