/*
 * Binds SettingsController's view fields and its back-panel click to views found in an inflated
 * layout, and later clears them. The constructor looks up each id in the source view and writes
 * the result straight into the controller's fields. It then attaches a click listener that calls
 * onTopPanelClick. unbind nulls the same fields and detaches the listener, and can succeed only
 * once per binding.
 */
package mobi.telvonia.demo.controllers.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

import org.osmdroid.views.MapView;

public class SettingsController_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private SettingsController target;

    /**
     * Kept so unbind can remove the listener installed on it.
     */
    private View backArrowLinear;

    public SettingsController_ViewBinding(final SettingsController target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // or the view has another type, so a layout change fails at binding time.
        target.offlineBtn = Utils.findRequiredViewAsType(source, R.id.offline_btn, "field 'offlineBtn'", AppCompatButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.containerColor = Utils.findRequiredViewAsType(source, R.id.color_container, "field 'containerColor'", LinearLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.offline_image, "field 'imageView'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.offline_title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.offline_description, "field 'description'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // This optional lookup leaves backArrow null instead of throwing when the layout has no
        // back_arrow view.
        target.backArrow = Utils.findOptionalViewAsType(source, R.id.back_arrow, "field 'backArrow'", SVGImageView.class);

        backArrowLinear = Utils.findRequiredView(source, R.id.back_arrow_linear, "method 'onTopPanelClick'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the current one is
        // handled, so a double tap triggers only one back press.
        backArrowLinear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopPanelClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsController target = this.target;
        // A second call finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offlineBtn = null;
        target.progressBar = null;
        target.progressText = null;
        target.mapView = null;
        target.container = null;
        target.containerColor = null;
        target.imageView = null;
        target.title = null;
        target.description = null;
        target.divider = null;
        target.backArrow = null;

        backArrowLinear.setOnClickListener(null);
        backArrowLinear = null;
    }
}
