/*
 * Row shown for a null list entry, holding a container and a progress bar that are filled by view
 * lookup when the holder is built.
 */
package mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.telvonia.demo.controllers.notifications_list.NotificationsListPresenter;
import mobi.telvonia.malawiosna.R;

public class LoadingHolder extends RecyclerView.ViewHolder implements LoadingView
{

    @BindView(R.id.notification_load_container)
    protected LinearLayout container;

    @BindView(R.id.notification_load_progress_bar)
    protected ProgressBar progressBar;

    public LoadingHolder(View itemView, Context context, NotificationsListPresenter presenter)
    {
        super(itemView);
        // Fills both fields. A missing id or a wrong view type in the loading layout throws here.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setLoading(boolean isNetworkError)
    {
    }
}
