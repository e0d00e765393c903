/*
 * Connects every view field of a LayoutFController to a view found by id under the given source
 * view: fourteen containers, the scroll view, and fourteen image and label pairs. unbind sets them
 * all back to null. Every lookup is required, so the layout must hold all 43 ids with matching
 * types, or the constructor throws before setupLayout can use any of them.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class LayoutFController_ViewBinding implements Unbinder {
    /**
     * Holds the controller while the bindings are live; unbind sets it to null, which marks this
     * binder as spent.
     */
    private LayoutFController target;

    /**
     * Each lookup is independent, so running them in an order different from the field
     * declarations changes nothing.
     */
    public LayoutFController_ViewBinding(LayoutFController target, View source) {
        this.target = target;

        // Containers map by number to layout_f_container1 to 14. Which schema item each one shows
        // is decided by createItems, so container1 ends up showing the third item, not the first.
        target.container1 = Utils.findRequiredViewAsType(source, R.id.layout_f_container1, "field 'container1'", LinearLayout.class);
        target.container2 = Utils.findRequiredViewAsType(source, R.id.layout_f_container2, "field 'container2'", LinearLayout.class);
        target.container3 = Utils.findRequiredViewAsType(source, R.id.layout_f_container3, "field 'container3'", LinearLayout.class);
        target.container4 = Utils.findRequiredViewAsType(source, R.id.layout_f_container4, "field 'container4'", LinearLayout.class);
        target.container5 = Utils.findRequiredViewAsType(source, R.id.layout_f_container5, "field 'container5'", LinearLayout.class);
        target.container6 = Utils.findRequiredViewAsType(source, R.id.layout_f_container6, "field 'container6'", LinearLayout.class);
        target.container7 = Utils.findRequiredViewAsType(source, R.id.layout_f_container7, "field 'container7'", LinearLayout.class);
        target.container8 = Utils.findRequiredViewAsType(source, R.id.layout_f_container8, "field 'container8'", LinearLayout.class);
        target.container9 = Utils.findRequiredViewAsType(source, R.id.layout_f_container9, "field 'container9'", LinearLayout.class);
        target.container10 = Utils.findRequiredViewAsType(source, R.id.layout_f_container10, "field 'container10'", LinearLayout.class);
        target.container11 = Utils.findRequiredViewAsType(source, R.id.layout_f_container11, "field 'container11'", LinearLayout.class);
        target.container12 = Utils.findRequiredViewAsType(source, R.id.layout_f_container12, "field 'container12'", LinearLayout.class);
        target.container13 = Utils.findRequiredViewAsType(source, R.id.layout_f_container13, "field 'container13'", LinearLayout.class);
        target.container14 = Utils.findRequiredViewAsType(source, R.id.layout_f_container14, "field 'container14'", LinearLayout.class);
        // Needed because setupLayout puts a touch listener on this view when fewer than seven
        // items exist.
        target.scrollViewF = Utils.findRequiredViewAsType(source, R.id.scroll_view_f, "field 'scrollViewF'", ScrollView.class);
        // Each image and label pair uses the same menu_item number, for example calendar with
        // menu_item_4 and menu_item_4_text. createItems puts both halves of a pair into one
        // holder.
        target.calendar = Utils.findRequiredViewAsType(source, R.id.menu_item_4, "field 'calendar'", SVGImageView.class);
        target.calendarText = Utils.findRequiredViewAsType(source, R.id.menu_item_4_text, "field 'calendarText'", TextView.class);
        target.exhibits = Utils.findRequiredViewAsType(source, R.id.menu_item_6, "field 'exhibits'", SVGImageView.class);
        target.exhibitsText = Utils.findRequiredViewAsType(source, R.id.menu_item_6_text, "field 'exhibitsText'", TextView.class);
        target.news = Utils.findRequiredViewAsType(source, R.id.menu_item_2, "field 'news'", SVGImageView.class);
        target.newsText = Utils.findRequiredViewAsType(source, R.id.menu_item_2_text, "field 'newsText'", TextView.class);
        // plan uses menu_item_1, yet createItems pairs it with container2, while news, on
        // menu_item_2, goes with container1. Every other pair matches the number of its container.
        target.plan = Utils.findRequiredViewAsType(source, R.id.menu_item_1, "field 'plan'", SVGImageView.class);
        target.planText = Utils.findRequiredViewAsType(source, R.id.menu_item_1_text, "field 'planText'", TextView.class);
        target.qr = Utils.findRequiredViewAsType(source, R.id.menu_item_3, "field 'qr'", SVGImageView.class);
        target.qrText = Utils.findRequiredViewAsType(source, R.id.menu_item_3_text, "field 'qrText'", TextView.class);
        target.socialMedia = Utils.findRequiredViewAsType(source, R.id.menu_item_5, "field 'socialMedia'", SVGImageView.class);
        target.socialMediaText = Utils.findRequiredViewAsType(source, R.id.menu_item_5_text, "field 'socialMediaText'", TextView.class);
        target.numberImage = Utils.findRequiredViewAsType(source, R.id.menu_item_9, "field 'numberImage'", SVGImageView.class);
        target.numberText = Utils.findRequiredViewAsType(source, R.id.menu_item_9_text, "field 'numberText'", TextView.class);
        target.mapImage = Utils.findRequiredViewAsType(source, R.id.menu_item_7, "field 'mapImage'", SVGImageView.class);
        target.mapText = Utils.findRequiredViewAsType(source, R.id.menu_item_7_text, "field 'mapText'", TextView.class);
        target.quizImage = Utils.findRequiredViewAsType(source, R.id.menu_item_8, "field 'quizImage'", SVGImageView.class);
        target.quizText = Utils.findRequiredViewAsType(source, R.id.menu_item_8_text, "field 'quizText'", TextView.class);
        // Pairs 10 to 14 follow the same pattern and make up the last five slots, which
        // setupLayout hides when fewer items are given.
        target.image10 = Utils.findRequiredViewAsType(source, R.id.menu_item_10, "field 'image10'", SVGImageView.class);
        target.text10 = Utils.findRequiredViewAsType(source, R.id.menu_item_10_text, "field 'text10'", TextView.class);
        target.image11 = Utils.findRequiredViewAsType(source, R.id.menu_item_11, "field 'image11'", SVGImageView.class);
        target.text11 = Utils.findRequiredViewAsType(source, R.id.menu_item_11_text, "field 'text11'", TextView.class);
        target.image12 = Utils.findRequiredViewAsType(source, R.id.menu_item_12, "field 'image12'", SVGImageView.class);
        target.text12 = Utils.findRequiredViewAsType(source, R.id.menu_item_12_text, "field 'text12'", TextView.class);
        target.image13 = Utils.findRequiredViewAsType(source, R.id.menu_item_13, "field 'image13'", SVGImageView.class);
        target.text13 = Utils.findRequiredViewAsType(source, R.id.menu_item_13_text, "field 'text13'", TextView.class);
        target.image14 = Utils.findRequiredViewAsType(source, R.id.menu_item_14, "field 'image14'", SVGImageView.class);
        target.text14 = Utils.findRequiredViewAsType(source, R.id.menu_item_14_text, "field 'text14'", TextView.class);
    }

    /**
     * Drops every view reference so the controller no longer holds the views.
     */
    @Override
    public void unbind() {
        // The controller is kept in a local because the field is reset before the clearing below.
        LayoutFController target = this.target;
        // A second unbind fails here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes any later unbind call take the throwing branch above.
        this.target = null;

        // Clears the same 43 fields the constructor set, in the same order. After this, anything
        // in the controller that reads them, such as setupLayout, would get null.
        target.container1 = null;
        target.container2 = null;
        target.container3 = null;
        target.container4 = null;
        target.container5 = null;
        target.container6 = null;
        target.container7 = null;
        target.container8 = null;
        target.container9 = null;
        target.container10 = null;
        target.container11 = null;
        target.container12 = null;
        target.container13 = null;
        target.container14 = null;
        // The scroll view that may carry the touch-blocking listener is released like the rest.
        target.scrollViewF = null;
        target.calendar = null;
        target.calendarText = null;
        target.exhibits = null;
        target.exhibitsText = null;
        target.news = null;
        target.newsText = null;
        target.plan = null;
        target.planText = null;
        target.qr = null;
        target.qrText = null;
        target.socialMedia = null;
        target.socialMediaText = null;
        target.numberImage = null;
        target.numberText = null;
        target.mapImage = null;
        target.mapText = null;
        target.quizImage = null;
        target.quizText = null;
        // The last five pairs are cleared the same way as the named ones above.
        target.image10 = null;
        target.text10 = null;
        target.image11 = null;
        target.text11 = null;
        target.image12 = null;
        target.text12 = null;
        target.image13 = null;
        target.text13 = null;
        target.image14 = null;
        target.text14 = null;
    }
}
