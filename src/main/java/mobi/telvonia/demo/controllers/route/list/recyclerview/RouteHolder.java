/*
 * Displays one route row and reacts to it. The constructor scales and weights the title and the
 * three info texts, colors them white, and puts the adapter's shared icons behind the length, time
 * and duration images. The presenter, held in item, fills the row through the RouteView setters.
 * Through setRouteAction it also picks whether a tap opens route details or a further routes list
 * for the given id. Each location event recomputes the distance from the current location to the
 * route's start point and writes it into the row.
 */
package mobi.telvonia.demo.controllers.route.list.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.base.base_list.BaseHolder;
import mobi.telvonia.demo.controllers.quiz.list.events.LocationChangedEvent;
import mobi.telvonia.demo.controllers.route.data.RouteListItem;
import mobi.telvonia.demo.controllers.route.details.RouteDetailsController;
import mobi.telvonia.demo.controllers.route.list.RoutesListController;
import mobi.telvonia.demo.controllers.route.list.RoutesListPresenter;
import mobi.telvonia.demo.controllers.route.list.RoutesListView;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Row view for one route. It registers itself on the default EventBus when built and while its row
 * is attached to the window, so every attached holder receives each LocationChangedEvent.
 */
public class RouteHolder extends BaseHolder<RouteView, RouteListItem, RoutesListView, RoutesListPresenter>
		implements RouteView {

	/**
	 * Shown only when setRouteAction gets action 1; its background is set through
	 * setIconsBackgroundColor.
	 */
	@BindView(R.id.icons_container)
	protected ConstraintLayout iconsContainer;

	@BindView(R.id.length_text)
	protected TextView lenghtText;
	@BindView(R.id.length_image)
	protected ImageView lengthImage;

	@BindView(R.id.time_text)
	protected TextView timeText;
	@BindView(R.id.time_image)
	protected ImageView timeImage;

	/**
	 * Holds the distance written by setDistance, next to the arrow icon.
	 */
	@BindView(R.id.duration_text)
	protected TextView durationText;
	@BindView(R.id.duration_image)
	protected ImageView durationImage;

	public RouteHolder(View itemView, Context context, RoutesListPresenter item, Drawable distanceIc, Drawable timeIc,
			Drawable arowIc) {
		super(itemView, context, item);

		// The holder is registered when built and again whenever its row is attached to the window,
		// and unregistered when the row is detached, so the bus keeps no reference to detached holders.
		EventBus.getDefault().register(this);
		ViewHelper.registerOnBusWhileAttached(itemView, this);

		ViewHelper.applyTextSizeScale(context, 1.6f, title);
		ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, timeText, lenghtText, durationText);
		ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, title);
        timeText.setTextColor(ContextCompat.getColor(context, R.color.karta_white));
		durationText.setTextColor(ContextCompat.getColor(context, R.color.karta_white));
		lenghtText.setTextColor(ContextCompat.getColor(context, R.color.karta_white));
		ViewHelper.applyTextSizeScale(context, 0.75f, lenghtText, durationText, timeText);

		lengthImage.setBackground(distanceIc);
		timeImage.setBackground(timeIc);
		durationImage.setBackground(arowIc);
	}

	@Override
	public void setIconsBackgroundColor(int color) {
		iconsContainer.setBackgroundColor(color);
	}

	@Override
	public void setDistance(Float distanceIc) {
		// Rounds to two decimals in the default locale, so 2.5 becomes "2.50 KM".
		durationText.setText(String.format("%.02f", distanceIc) + " KM");
	}

	@Override
	public void setDuration(String distanceIc) {
		// The whole part is split by 60. "135.7" gives 135, then 2 and 15, and shows "2 H 15 MIN",
		// while "45" shows "45 MIN". A string that doesn't parse throws NumberFormatException.
		Double v = Double.parseDouble(distanceIc);
		int m = v.intValue() / 60;
		int p = v.intValue() % 60;
		if (m != 0)
			timeText.setText(m + " H " + p + " MIN");
		else
			timeText.setText(p + " MIN");

	}

	@Override
	public void setLength(String distanceIc) {
		// Parsed first so the text can be rounded, so "7.5" becomes "7.50 KM".
		Double v = Double.parseDouble(distanceIc);
		lenghtText.setText(String.format("%.02f", v) + " KM");
	}

	private void openRoutesList(int id, View v) {
		// The context must be the MainActivity, or the cast throws ClassCastException.
		MainActivity mainActivity = (MainActivity) context;
		RoutesListController controller = new RoutesListController();
		controller.setRouteId(id);
		ControllerParams params = new ControllerParams(controller, "RoutesListController", true, false);
		mainActivity.navigateTo(params);
	}

	private void openRouteDetails(int id, View v) {
		MainActivity mainActivity = (MainActivity) context;
		RouteDetailsController controller = new RouteDetailsController();
		controller.setRouteId(id);
		ControllerParams params = new ControllerParams(controller, "RouteDetailsController", true, false);
		mainActivity.navigateTo(params);
	}

	@Override
	public void setRouteAction(int id, int action) {
		// Asks the presenter to refresh its items before the row's tap action is set.
		item.refreshItems();
		// Action 1 shows the icons, and a tap opens the route's details. Any other value hides the
		// icons, and a tap opens a routes list for the id.
		if (action == 1) {
			iconsContainer.setVisibility(View.VISIBLE);
			// Each call replaces the click listener, so a reused holder never keeps a previous
			// route's id.
			container.setOnClickListener(v -> openRouteDetails(id, v));
		}
		else {
			iconsContainer.setVisibility(View.GONE);
			container.setOnClickListener(v -> openRoutesList(id, v));
		}
	}

	@Subscribe
	public void onEvent(LocationChangedEvent event) {
		// position counts the category rows first; category rows show no distance.
		int index = position - item.getRoutesData().getCategories().size();
		// For example, with 3 categories, position 2 gives -1 and returns, while position 5 gives
		// index 2.
		if (index < 0) {
			return;
		}
		// The index must lie within the presenter's items, or get throws.
		RouteListItem routeListItem = item.getItems().get(index);
		// Without a start point or a known location the previous text stays.
		if (routeListItem.getStartPoint() != null && item.getLocation() != null) {
			// distance from the current location to the route start, in km
			Location loc = new Location("gps");
			loc.setLongitude(routeListItem.getStartPoint().getLongitude());
			loc.setLatitude(routeListItem.getStartPoint().getLatitude());
			// distanceTo returns metres, so 2500 m becomes 2.5 and shows as "2.50 KM".
			Float distance = loc.distanceTo(item.getLocation()) / 1000;
			setDistance(distance);
		}

	}
}
