/*
 * Shows a list of NewsItem entries in a RecyclerView using NewsDashboardHolder rows inflated from
 * news_item_dashboard. Each bind copies date, image, lead and title into the holder, sets the tap
 * that opens the item's details and raises the text views to the front.
 */
package mobi.telvonia.demo.controllers.dashboard.layout_schemas.layoutS;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mobi.telvonia.demo.controllers.news.list.model.NewsItem;
import mobi.telvonia.malawiosna.R;

public class NewsAdapter extends RecyclerView.Adapter<NewsDashboardHolder> {

    private List<mobi.telvonia.demo.controllers.news.list.model.NewsItem> newsItems;
    /**
     * Handed to every holder, which casts it to MainActivity for thread posting and navigation, so
     * it must be that activity.
     */
    private Context context;

    public NewsAdapter(List<NewsItem> newsItems, Context context) {
        this.context = context;
        this.newsItems = newsItems;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsDashboardHolder holder, int position) {

        NewsItem dataItem = newsItems.get(position);

        holder.setDate(dataItem.getDate());
        holder.setImageUrl(dataItem.getImage());
        holder.setLead(dataItem.getLead());
        holder.setTitle(dataItem.getTitle());

        // The holder narrows this id to int for the detail page index, so ids outside the int
        // range wrap.
        holder.setDetailsClick(Long.valueOf(dataItem.getId()), context);
        holder.stripeRow(position);
    }

    @NonNull
    @Override
    public NewsDashboardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_dashboard, parent, false);
        // Uses the constructor's context rather than the parent's, because the holder needs it as
        // MainActivity.
        NewsDashboardHolder holder = new NewsDashboardHolder(v, context);

        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull NewsDashboardHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    @Override
    public int getItemCount() {
        return newsItems.size();
    }
}
