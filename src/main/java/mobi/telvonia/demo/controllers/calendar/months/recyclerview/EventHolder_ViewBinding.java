/*
 * Finds the views of one event row and assigns them to EventHolder's fields, then clears them on
 * unbind. Each lookup throws, with a message naming the field, if its id is missing or the view
 * has the wrong type. unbind works once: it drops the holder reference first, so a second call
 * throws instead of nulling fields again.
 */
package mobi.telvonia.demo.controllers.calendar.months.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.malawiosna.R;

public class EventHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind, and that null is how a repeated unbind is detected.
     */
    private EventHolder holder;

    public EventHolder_ViewBinding(EventHolder mainHolder, View view) {
        holder = mainHolder;

        mainHolder.container = Utils.findRequiredView(view, R.id.event_item_container, "field 'container'");
        mainHolder.mainContainer = Utils.findRequiredView(view, R.id.main_event_container, "field 'mainContainer'");
        // Typed lookups check the view class as well as the id; container, mainContainer, divider
        // and options only need to exist.
        mainHolder.title = Utils.findRequiredViewAsType(view, R.id.event_item_type, "field 'title'", TextView.class);
        mainHolder.expired = Utils.findRequiredViewAsType(view, R.id.event_item_date, "field 'expired'", TextView.class);
        mainHolder.lead = Utils.findRequiredViewAsType(view, R.id.event_item_name, "field 'lead'", TextView.class);
        mainHolder.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
        mainHolder.options = Utils.findRequiredView(view, R.id.event_item_options_container, "field 'options'");
        mainHolder.calendar = Utils.findRequiredViewAsType(view, R.id.event_item_button_1, "field 'calendar'", SVGImageView.class);
        mainHolder.notify = Utils.findRequiredViewAsType(view, R.id.event_item_button_2, "field 'notify'", SVGImageView.class);
    }

    @Override
    public void unbind() {
        // Read into a local and cleared before the fields are nulled, so the state is already
        // marked cleared while the fields are reset.
        EventHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // After these assignments only EventHolder's update methods check for null views.
        holder.container = null;
        holder.mainContainer = null;
        holder.title = null;
        holder.expired = null;
        holder.lead = null;
        holder.divider = null;
        holder.options = null;
        holder.calendar = null;
        holder.notify = null;
    }
}
