/*
 * RecyclerView adapter whose rows come from the presenter's events plus one extra placeholder row.
 * Positions below the presenter's event count are filled by presenter.bindEvent, and the last one
 * is blanked by clearEvent. Every holder gets the adapter's context, which EventHolder casts to
 * MainActivity.
 */
package mobi.telvonia.demo.controllers.calendar.months.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mobi.telvonia.demo.controllers.calendar.months.CalendarMonthsPresenter;
import mobi.telvonia.malawiosna.R;

public class EventsAdapter extends RecyclerView.Adapter<EventHolder> {

    private final CalendarMonthsPresenter presenter;
    private Context context;

    public EventsAdapter(CalendarMonthsPresenter presenter, Context context) {
        super();
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        // Example: with 3 events the count is 4, so positions 0 to 2 are bound and 3 is cleared.
        // With no events loaded, only the placeholder at position 0 exists.
        if(position < presenter.getEventCount())
            presenter.bindEvent(position, holder, context);
        else
            presenter.clearEvent(holder);
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_item, parent, false);
        return new EventHolder(view, context, presenter);
    }

    @Override
    public int getItemCount() {
        // one extra row is always shown as an empty placeholder
        return presenter.getEventCount() + 1;
    }
}
