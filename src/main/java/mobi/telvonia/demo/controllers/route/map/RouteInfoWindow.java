/*
 * Shows a route stop's bubble on an osmdroid map, with a styled title, an image and a clickable
 * container. bindViews must run once after construction and before setTitle,
 * setContainerClickListener or getPlannerImage, since those fields stay null until it does.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class RouteInfoWindow extends InfoWindow {

    private TextView titleView;
    private ImageView plannerImage;
    private ConstraintLayout container;
    private MapView mapView;

    public RouteInfoWindow(int layoutResId, MapView mapView) {
        super(layoutResId, mapView);
        this.mapView = mapView;
    }

    @Override
    public void onClose() {
        close();
    }

    @Override
    public void onOpen(Object object) {

        // Closes every info window currently on this map when this one opens.
        InfoWindow.closeAllInfoWindowsOn(mapView);

    }

    public ImageView getPlannerImage() {
        return plannerImage;
    }

    /**
     * Looks up the bubble's views in the inflated layout and applies the app's text scale (0.9),
     * regular weight, primary text colour and the kolor2 background.
     */
    public void bindViews() {

        titleView = mView.findViewById(R.id.bubble_title);
        ViewHelper.applyTextSizeScale(mMapView.getContext(), 0.9f, titleView);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, titleView);
        ViewHelper.applyPrimaryTextColor(mMapView.getContext(), titleView);

        container = mView.findViewById(R.id.planner_info_container);
        container.setBackgroundColor(ViewHelper.getColorForRole(mMapView.getContext(), ViewHelper.ColorRole.kolor2));

        plannerImage = mView.findViewById(R.id.planner_info_image);
    }

    /**
     * The listener fires on taps anywhere in the container.
     */
    public void setContainerClickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

}
