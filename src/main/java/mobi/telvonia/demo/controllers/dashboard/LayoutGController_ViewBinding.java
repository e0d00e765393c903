/*
 * Binds LayoutGController's recyclerView to the required layout_main_recycler_view id under the
 * source view, throwing if the id is missing, and sets it back to null on unbind. A second unbind
 * throws.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class LayoutGController_ViewBinding implements Unbinder {
    private LayoutGController target;

    public LayoutGController_ViewBinding(LayoutGController target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.layout_main_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LayoutGController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
