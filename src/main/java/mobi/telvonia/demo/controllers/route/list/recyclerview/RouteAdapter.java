/*
 * Creates the row holders for the routes list. The constructor loads three SVG icons once, tints
 * each white, and passes the same three drawables to every holder it builds. The row count comes
 * from the presenter. View type is 0 for positions below the size of the presenter's route data
 * items and 1 past them, and both types inflate route_item and build identical holders.
 */
package mobi.telvonia.demo.controllers.route.list.recyclerview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import mobi.telvonia.demo.controllers.base.base_list.BaseListAdapter;
import mobi.telvonia.demo.controllers.route.data.RouteListItem;
import mobi.telvonia.demo.controllers.route.list.RoutesListPresenter;
import mobi.telvonia.demo.controllers.route.list.RoutesListView;
import mobi.telvonia.demo.svg.SvgDrawable;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.malawiosna.R;

public class RouteAdapter extends BaseListAdapter<RouteHolder, RouteListItem, RoutesListView, RoutesListPresenter> {

	/**
	 * Shared by all holders. Each icon stays null if its SVG yields no drawable, and the holders
	 * then get a null background for it.
	 */
	private Drawable distanceIcon;
	private Drawable arrowIcon;
	private Drawable timeIcon;

	public RouteAdapter(RoutesListPresenter presenter, Context context) {
		super(presenter, context);

		Drawable tempIcon = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_distance).getAbsolutePath())
				.getDrawable(context);
		if (tempIcon != null) {
			tempIcon.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN);
			distanceIcon = tempIcon;
		}

		tempIcon = new SvgDrawable(AppConfig.getIconFile(Icon.i_planner_localization_arrow).getAbsolutePath())
				.getDrawable(context);
		if (tempIcon != null) {
			tempIcon.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN);
			arrowIcon = tempIcon;
		}

		tempIcon = new SvgDrawable(AppConfig.getIconFile(Icon.i_route_time).getAbsolutePath()).getDrawable(context);
		if (tempIcon != null) {
			tempIcon.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN);
			timeIcon = tempIcon;
		}
	}

	@NonNull
	@Override
	public RouteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_item, parent, false);
		switch (viewType) {
			case 0: // item itself
				return new RouteHolder(view, context, presenter, distanceIcon, timeIcon, arrowIcon);
			case 1:
				return new RouteHolder(view, context, presenter, distanceIcon, timeIcon, arrowIcon);
		}
		// Reached only for a view type other than 0 or 1, which getItemViewType never returns.
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// With 4 route items, positions 0 to 3 get type 0 and positions from 4 onward get type 1.
		if (position < presenter.getRoutesData().getItems().size()) {
			return 0;
		}
		else {
			return 1;
		}
	}

	@Override
	public int getItemCount() {
		// Comes from the presenter rather than from the route items list, so it may reach past
		// those items into type 1 rows.
		return presenter.getItemCount();
	}
}
