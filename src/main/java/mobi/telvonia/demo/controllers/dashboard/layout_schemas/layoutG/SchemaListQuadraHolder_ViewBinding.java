/*
 * Assigns the holder's relativeLayoutDiamond from the row view by id, failing when the view is
 * missing or of another type, and clears it again on unbind. unbind can run only once; a second
 * call finds the target already null and throws IllegalStateException.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutG;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class SchemaListQuadraHolder_ViewBinding implements Unbinder {
    private SchemaListQuadraHolder target;

    @UiThread
    public SchemaListQuadraHolder_ViewBinding(SchemaListQuadraHolder target, View source) {
        this.target = target;

        target.relativeLayoutDiamond = Utils.findRequiredViewAsType(source, R.id.main_layout_container_g, "field 'relativeLayoutDiamond'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchemaListQuadraHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayoutDiamond = null;
    }
}
