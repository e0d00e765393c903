/*
 * Drives the nested list RecyclerView by delegating to the NestedPresenter. The item count and the
 * split between categories and items come from the presenter's data, and bindItem receives each
 * holder to bind. Every row is inflated from one of two layouts, chosen by the holder type
 * setting, and category rows and item rows both use NestedHolder.
 */
package mobi.telvonia.demo.controllers.nested.list.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.nested.list.NestedPresenter;
import mobi.telvonia.malawiosna.R;

public class NestedAdapter extends RecyclerView.Adapter<NestedHolder> {

    private static final int VIEW_TYPE_CATEGORY = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private final NestedPresenter controller;
    private Context context;

    public NestedAdapter(NestedPresenter controller, Context context) {
        this.controller = controller;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(NestedHolder holder, int position) {
        // The presenter does all the binding; the adapter keeps no row data of its own.
        controller.bindItem(position, holder, context);
    }

    @Override
    public NestedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;

        // Item layout depends on the layout variant chosen in the app settings
        switch (ThisApplication.getSettings().getAppInfo().getHolderType()) {
            case 0:
            default:
                itemView = inflater.inflate(R.layout.exhibition_more_item, parent, false);
                break;
            case 1:
                itemView = inflater.inflate(R.layout.nested_item_2, parent, false);
                break;
        }

        // Both view types build the same holder from the same inflated layout; they differ only in
        // the value that getItemViewType reports.
        switch (viewType) {
            case VIEW_TYPE_CATEGORY:
                return new NestedHolder(itemView, context, controller);
            case VIEW_TYPE_ITEM:
                return new NestedHolder(itemView, context, controller);
        }
        return null;
    }

    @Override
    public void onViewDetachedFromWindow(NestedHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        return controller.getExhibitCount();
    }

    /**
     * With 3 categories and 5 items, positions 0 to 2 report VIEW_TYPE_CATEGORY and positions 3 to
     * 7 report VIEW_TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        // Categories come first, followed by items
        if (position < controller.getExhibits().getCategories().size()) {
            return VIEW_TYPE_CATEGORY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }
}
