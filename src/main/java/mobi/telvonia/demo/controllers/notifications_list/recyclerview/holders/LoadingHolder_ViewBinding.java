/*
 * Assigns the loading row's container and progress bar by id lookup, and unbind sets both back to
 * null. Each instance can unbind only once.
 */
package mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.telvonia.malawiosna.R;

public class LoadingHolder_ViewBinding implements Unbinder
{
    private LoadingHolder target;

    public LoadingHolder_ViewBinding(LoadingHolder target, View source)
    {
        this.target = target;

        // Throws with the quoted field name if the id is absent or the view is not the expected
        // class.
        target.container = Utils.findRequiredViewAsType(source, R.id.notification_load_container, "field 'container'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.notification_load_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        LoadingHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.progressBar = null;
    }
}
