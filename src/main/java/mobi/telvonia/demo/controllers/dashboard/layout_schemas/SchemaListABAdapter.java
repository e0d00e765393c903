/*
 * Fills a RecyclerView with schema items, one row per item, each bound by a SchemaListHolderAB.
 * The constructor flag picks one of two row layouts, and that layout is used for every row. App
 * settings are read once at construction and handed to every holder the adapter creates. When a
 * row leaves the window, its holder's animation is cleared.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.malawiosna.R;

public class SchemaListABAdapter extends RecyclerView.Adapter<SchemaListHolderAB> {
	private List<SchemaItem> items;
	private AppConfig settings;
	private boolean useTypeA;


	public SchemaListABAdapter(List<SchemaItem> items,  boolean useTypeA) {

		this.items = items;
		this.useTypeA = useTypeA;
		// Read once, so a settings change made after the adapter is built does not reach holders
		// created later by this adapter.
		this.settings= ThisApplication.getSettings().getAppInfo();

	}
	@Override
	public void onBindViewHolder(final SchemaListHolderAB holder, int position) {

		holder.bindItem(items.get(position));

	}

	@Override
	public SchemaListHolderAB onCreateViewHolder(ViewGroup parent, int viewType) {

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view;

		// true inflates the schema_a row and false the schema_b row. Both go to the same holder
		// class, so both layouts must contain the ids that SchemaListHolderAB requires.
		if (this.useTypeA) {
			view = inflater.inflate(R.layout.main_layout_schema_a_item, parent, false);
		} else view = inflater.inflate(R.layout.main_layout_schema_b_item, parent, false);

		return new SchemaListHolderAB(view, parent.getContext(), settings);
	}

	@Override
	public void onViewDetachedFromWindow(SchemaListHolderAB holder)
	{
		super.onViewDetachedFromWindow(holder);
		// Stops any animation still running on the row's layout once the row scrolls out of the
		// window.
		holder.cancelAnimation();
	}

	@Override
	public int getItemCount() {
		// The list is kept as passed, so the row count follows whatever the caller's list holds
		// when RecyclerView asks.
		return items.size();
	}
}
