/*
 * Looks up all eight views of a notification row by id and assigns them to the holder's fields,
 * and unbind nulls every one. The lookups happen once per holder, so all the ids must exist in
 * notifications_item.
 */
package mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import mobi.telvonia.malawiosna.R;

public class NotificationsHolder_ViewBinding implements Unbinder
{
    private NotificationsHolder target;

    public NotificationsHolder_ViewBinding(NotificationsHolder target, View source)
    {
        this.target = target;

        // Throws, naming the field, if a required view is missing or of the wrong class.
        target.photo = Utils.findRequiredViewAsType(source, R.id.notifications_image, "field 'photo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.notifications_title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.notifications_description, "field 'description'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.notifications_text_expired, "field 'date'", TextView.class);
        // The divider is taken as a plain View, so any view class with this id is accepted.
        target.divider = Utils.findRequiredView(source, R.id.notifications_divider, "field 'divider'");
        target.container = Utils.findRequiredViewAsType(source, R.id.notifications_container, "field 'container'", LinearLayout.class);
        target.containerColor = Utils.findRequiredViewAsType(source, R.id.notifications_color_container, "field 'containerColor'", LinearLayout.class);
        target.chipGroup = Utils.findRequiredViewAsType(source, R.id.notification_chip_group, "field 'chipGroup'", ChipGroup.class);
    }

    @Override
    public void unbind()
    {
        NotificationsHolder target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the views so the holder no longer references them, and any setter called
        // afterwards meets null fields.
        target.photo = null;
        target.title = null;
        target.description = null;
        target.date = null;
        target.divider = null;
        target.container = null;
        target.containerColor = null;
        target.chipGroup = null;
    }
}
