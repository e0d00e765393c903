/*
 * Binds schema items to RecyclerView rows through SchemaListHolder, inflating one row layout
 * chosen by the integer layoutType. Each row at a position beyond the furthest one bound so far
 * fades in over 500 ms. lastAnimatedPosition is the only state carried between bind calls.
 * Detaching a row clears whatever animation it still has.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.malawiosna.R;

public class SchemaListAdapter extends RecyclerView.Adapter<SchemaListHolder> {
	private List<SchemaItem> items;
	private AppConfig settings;
	/**
	 * Highest position already faded in. It starts at -1 so that position 0 animates on its first
	 * bind.
	 */
	private int lastAnimatedPosition = -1;
	private int layoutType;
	public SchemaListAdapter(List<SchemaItem> items, int layoutType) {

		this.items = items;
		this.layoutType=layoutType;
		settings = ThisApplication.getSettings().getAppInfo();

	}
	@Override
	public void onBindViewHolder(final SchemaListHolder holder, int position) {

		// The holder is bound before the animation starts, so the fade shows the new item's
		// content.
		holder.bindItem(items.get(position),position);

		// Fade in items the first time they are shown
		if (position > lastAnimatedPosition ) {
			AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
			anim.setDuration(500);
			// Keeps the end alpha of 1.0 applied after the animation finishes instead of
			// reverting.
			anim.setFillAfter(true);
			holder.linearLayout.startAnimation(anim);

			lastAnimatedPosition = position;
		}

	}

	@Override
	public SchemaListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view;

		// The mapping is 0→h, 1→i, 2→k, 3→l, 4→m, 5→n, 6→o, 7→p, 8→q, 9→r. Any other value,
		// negative ones included, falls back to the l layout just like 3. viewType is not
		// consulted, so all rows of one adapter share a layout.
		if (this.layoutType == 0) {

			view = inflater.inflate(R.layout.main_layout_schema_h_item, parent, false);

		}else if(this.layoutType == 1){

			view = inflater.inflate(R.layout.main_layout_schema_i_item, parent, false);

		}else if(this.layoutType == 2){

			view = inflater.inflate(R.layout.main_layout_schema_k_item, parent, false);

		}else if(this.layoutType == 3){

			view = inflater.inflate(R.layout.main_layout_schema_l_item, parent, false);

		}else if(this.layoutType == 4){

			view = inflater.inflate(R.layout.main_layout_schema_m_item, parent, false);

		}else if(this.layoutType == 5){

			view = inflater.inflate(R.layout.main_layout_schema_n_item, parent, false);

		}else if(this.layoutType == 6){

			view = inflater.inflate(R.layout.main_layout_schema_o_item, parent, false);

		}else if(this.layoutType == 7){

			view = inflater.inflate(R.layout.main_layout_schema_p_item, parent, false);

		}else if(this.layoutType == 8){

			view = inflater.inflate(R.layout.main_layout_schema_q_item, parent, false);

		}else if(this.layoutType == 9){

			view = inflater.inflate(R.layout.main_layout_schema_r_item, parent, false);

		}else  view = inflater.inflate(R.layout.main_layout_schema_l_item, parent, false);


		// Every layout feeds the same holder, so each must hold the linear layout, image and text
		// ids that SchemaListHolder requires. The divider may be missing.
		return new SchemaListHolder(view, parent.getContext(), settings);
	}

	@Override
	public void onViewDetachedFromWindow(SchemaListHolder holder)
	{
		super.onViewDetachedFromWindow(holder);
		// Because lastAnimatedPosition has already passed this row, it does not fade again when it
		// comes back into view.
		holder.cancelAnimation();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
