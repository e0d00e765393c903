/*
 * Feeds the presenter's notification list to a RecyclerView without keeping a list of its own: the
 * count and the items are read from the presenter on each call. A null entry becomes a loading row
 * (type 200, LoadingHolder), and any other entry becomes a notification row (type 100,
 * NotificationsHolder). Binding, animation, placeholders and clearing the animation on detach are
 * all handed to the presenter.
 */
package mobi.telvonia.demo.controllers.notifications_list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.notifications_list.NotificationsListPresenter;
import mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders.LoadingHolder;
import mobi.telvonia.demo.controllers.notifications_list.recyclerview.holders.NotificationsHolder;
import mobi.telvonia.malawiosna.R;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private final NotificationsListPresenter presenter;
    /**
     * NotificationsHolder.setDate casts this to MainActivity, so it must be that activity.
     */
    private Context context;
    private NotificationsListener listener;

    public NotificationsAdapter(NotificationsListPresenter presenter, Context context)
    {
        super();
        this.presenter = presenter;
        this.context = context;
    }

    public NotificationsListener getListener()
    {
        return listener;
    }

    public void setListener(NotificationsListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return presenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Requires position to be below presenter.getItems().size(). For example, items [a, null]
        // give types 100 and 200.
        if (presenter.getItems().get(position) != null)
            return 100;
        else
            return 200;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        // Branches on the holder class, so a holder made by the default case below still binds as
        // a notification.
        if (holder instanceof NotificationsHolder)
        {
            presenter.bindItem(position, holder);
            presenter.animateItem(position, holder);
        }
        else
        {
            presenter.showPlaceholder(position, holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // attachToRoot is false because RecyclerView attaches the view itself. An unknown type
        // falls back to the notification layout.
        switch(viewType)
        {
            case 100:
                v = inflater.inflate(R.layout.notifications_item, parent, false);
                holder = new NotificationsHolder(v, context, presenter);
                break;
            case 200:
                v = inflater.inflate(R.layout.notifications_item_loading, parent, false);
                holder = new LoadingHolder(v, context, presenter);
                break;
            default:
                v = inflater.inflate(R.layout.notifications_item, parent, false);
                holder = new NotificationsHolder(v, context, presenter);
                break;
        }
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);
        // Stops the row's animation once it leaves the window, before the row may be recycled.
        presenter.clearItemAnimation(holder);
    }
}
