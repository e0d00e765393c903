/*
 * Connects CalendarController to its inflated layout: the constructor finds each required view by
 * id, casts it into the controller's field, and installs listeners that forward spinner selection
 * and the four arrow clicks to the controller. unbind undoes this once, nulling the fields and
 * removing each listener, after which the controller's null checks on those fields treat the views
 * as gone.
 */
package mobi.telvonia.demo.controllers.calendar.months;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import mobi.telvonia.demo.qblib.views.CalendarView;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.views.CustomSpinner;
import mobi.telvonia.malawiosna.R;

public class CalendarController_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind then throws.
     */
    private CalendarController target;

    /**
     * Views that carry listeners, kept so unbind can detach them.
     */
    private View decButtonView;
    private View decButtonSVGView;
    private View incButtonView;
    private View incButtonSVGView;
    private View spinnerView;

    @UiThread
    public CalendarController_ViewBinding(final CalendarController target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is absent from source, and the quoted text
        // names the field or method in that error.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.constantLayout = Utils.findRequiredView(source, R.id.constantLayout, "field 'constantLayout'");
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        view = Utils.findRequiredView(source, R.id.spinner, "field 'spinner' and method 'onSpinnerItemSelected'");
        target.spinner = Utils.castView(view, R.id.spinner, "field 'spinner'", CustomSpinner.class);
        spinnerView = view;
        ((AdapterView<?>)view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onSpinnerItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.incButtonSVG, "field 'incButtonSVG' and method 'onIncButtonClickSVG'");
        target.incButtonSVG = Utils.castView(view, R.id.incButtonSVG, "field 'incButtonSVG'", SVGImageView.class);
        incButtonSVGView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the controller.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onIncButtonClickSVG();
            }
        });
        // The decButtonSVG id fills the field named dscButtonSVG.
        view = Utils.findRequiredView(source, R.id.decButtonSVG, "field 'dscButtonSVG' and method 'onDecButtonClickSVG'");
        target.dscButtonSVG = Utils.castView(view, R.id.decButtonSVG, "field 'dscButtonSVG'", SVGImageView.class);
        decButtonSVGView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDecButtonClickSVG();
            }
        });
        // decButton and incButton have no fields; they are looked up only to attach their click
        // methods.
        decButtonView = view = Utils.findRequiredView(source, R.id.decButton, "method 'onDecButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDecButtonClick();
            }
        });
        incButtonView = view = Utils.findRequiredView(source, R.id.incButton, "method 'onIncButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onIncButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first makes any later unbind hit the exception above.
        this.target = null;

        // clearCalendar, showCalendar, onDestroy and the layout listener test these fields for
        // null to tell the views are gone.
        target.appBarLayout = null;
        target.toolbar = null;
        target.constantLayout = null;
        target.calendarView = null;
        target.spinner = null;
        target.recyclerView = null;
        target.incButtonSVG = null;
        target.dscButtonSVG = null;

        ((AdapterView<?>)spinnerView).setOnItemSelectedListener(null);
        spinnerView = null;
        // Each click view is detached before its reference is dropped, so it no longer calls the
        // controller.
        incButtonSVGView.setOnClickListener(null);
        incButtonSVGView = null;
        decButtonSVGView.setOnClickListener(null);
        decButtonSVGView = null;
        decButtonView.setOnClickListener(null);
        decButtonView = null;
        incButtonView.setOnClickListener(null);
        incButtonView = null;
    }
}
