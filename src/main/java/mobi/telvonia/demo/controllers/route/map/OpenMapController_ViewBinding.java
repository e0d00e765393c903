/*
 * Attaches the views of an inflated layout to the fields of an OpenMapController and later
 * detaches them. The constructor looks up each view by id in the source view and assigns it to the
 * controller. unbind clears the same fields so the controller keeps no views after teardown. A
 * binding can be cleared only once.
 */
package mobi.telvonia.demo.controllers.route.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mobi.telvonia.malawiosna.R;

/**
 * Binds map buttons, the bottom sheet with its header and elevation chart, the route info card and
 * the route alert card, plus a divider.
 */
public class OpenMapController_ViewBinding implements Unbinder {
    /**
     * Holds the bound controller until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private OpenMapController target;

    /**
     * Every lookup uses ButterKnife's findRequiredViewAsType, which fails if the id is absent from
     * source or the view has another type, and names the quoted field in its error. The layout
     * must therefore contain all seventeen typed ids plus the divider before this constructor
     * runs.
     */
    public OpenMapController_ViewBinding(OpenMapController target, View source) {
        this.target = target;

        target.audioFloatingButton = Utils.findRequiredViewAsType(source, R.id.audio_floating_button, "field 'audioFloatingButton'", FloatingActionButton.class);
        target.locationFloatingButton = Utils.findRequiredViewAsType(source, R.id.location_floating_button, "field 'locationFloatingButton'", FloatingActionButton.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", ConstraintLayout.class);
        target.bottomSheetHeader = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header, "field 'bottomSheetHeader'", ConstraintLayout.class);
        target.textHeader = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header_title, "field 'textHeader'", TextView.class);
        target.headerImage = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_header_image, "field 'headerImage'", ImageView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.route_info_container, "field 'cardView'", CardView.class);
        target.groupTitle = Utils.findRequiredViewAsType(source, R.id.route_info_title, "field 'groupTitle'", TextView.class);
        target.groupDesc = Utils.findRequiredViewAsType(source, R.id.route_info_desc, "field 'groupDesc'", TextView.class);
        target.groupBtn = Utils.findRequiredViewAsType(source, R.id.route_info_btn, "field 'groupBtn'", AppCompatButton.class);
        target.cardViewAlert = Utils.findRequiredViewAsType(source, R.id.route_alert_container, "field 'cardViewAlert'", CardView.class);
        target.groupTitleAlert = Utils.findRequiredViewAsType(source, R.id.route_alert_title, "field 'groupTitleAlert'", TextView.class);
        target.groupDescAlert = Utils.findRequiredViewAsType(source, R.id.route_alert_desc, "field 'groupDescAlert'", TextView.class);
        target.groupDescAlertText = Utils.findRequiredViewAsType(source, R.id.route_alert_desc2, "field 'groupDescAlertText'", TextView.class);
        target.groupAlertEdit = Utils.findRequiredViewAsType(source, R.id.route_alert_edit, "field 'groupAlertEdit'", TextView.class);
        target.groupBtnAlert = Utils.findRequiredViewAsType(source, R.id.route_alert_btn, "field 'groupBtnAlert'", AppCompatButton.class);
        // The divider is looked up without a type check and kept as a plain View.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the views can still be
        // nulled on it below.
        OpenMapController target = this.target;
        if (target == null) {
            // Calling unbind a second time on the same binding throws instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is nulled here, so views are not retained after the
        // layout is gone.
        target.audioFloatingButton = null;
        target.locationFloatingButton = null;
        target.bottomSheet = null;
        target.bottomSheetHeader = null;
        target.textHeader = null;
        target.headerImage = null;
        target.chart = null;
        target.cardView = null;
        target.groupTitle = null;
        target.groupDesc = null;
        target.groupBtn = null;
        target.cardViewAlert = null;
        target.groupTitleAlert = null;
        target.groupDescAlert = null;
        target.groupDescAlertText = null;
        target.groupAlertEdit = null;
        target.groupBtnAlert = null;
        target.divider = null;
    }
}
