/*
 * Displays one event of the month list in a RecyclerView row. The constructor binds the views with
 * ButterKnife and styles them once per holder, since holders are reused. The presenter's bindEvent
 * drives the EventView methods, and each one posts its change through MainActivity.runOnUiThread,
 * so the context passed in must be a MainActivity. showOptions reveals the add-to-calendar and
 * notify buttons, stripes odd rows and attaches the click handlers for the current event. clear
 * returns the row to the blank placeholder.
 */
package mobi.telvonia.demo.controllers.calendar.months.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController;
import mobi.telvonia.demo.controllers.calendar.details.CalendarEventView;
import mobi.telvonia.demo.controllers.calendar.details.EventController;
import mobi.telvonia.demo.controllers.calendar.details.EventPresenter;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetailsViewState;
import mobi.telvonia.demo.controllers.calendar.months.CalendarMonthsPresenter;
import mobi.telvonia.demo.controllers.calendar.months.model.MonthEvent;
import mobi.telvonia.demo.qblib.views.SVGImageView;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

public class EventHolder extends RecyclerView.ViewHolder implements EventView{

    @BindView(R.id.event_item_container)
    protected View container;
    @BindView(R.id.main_event_container)
    protected View mainContainer;
    @BindView(R.id.event_item_type)
    protected TextView title;
    @BindView(R.id.event_item_date)
    protected TextView expired;
    @BindView(R.id.event_item_name)
    protected TextView lead;
    @BindView(R.id.divider)
    protected View divider;
    @BindView(R.id.event_item_options_container)
    protected View options;
    @BindView(R.id.event_item_button_1)
    protected SVGImageView calendar;
    @BindView(R.id.event_item_button_2)
    protected SVGImageView notify;

    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    /**
     * Cast to MainActivity by every EventView method and by the details click, so any other
     * Context fails with a ClassCastException.
     */
    private Context context;

    public EventHolder(View view, Context context, CalendarMonthsPresenter presenter) {
        super (view);
        ButterKnife.bind(this, view);
        this.context = context;
        // Divider and options colours come from the theme role and do not depend on the event, so
        // they are set once here rather than on each bind.
        divider.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.alternativeColor));
        options.setBackgroundColor(ViewHelper.getColorForRole(options.getContext(), ViewHelper.ColorRole.alternativeColor));
        ViewHelper.applyTextSizeScale(itemView.getContext(), 1f, expired, title, lead);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.light, lead);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, title);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, expired);
        ViewHelper.applyPrimaryTextColor(itemView.getContext(), expired, title, lead);
    }

    private void showOptions(int position, final MonthEvent event) {
        options.setVisibility(View.VISIBLE);
        notify.setVisibility(View.VISIBLE);
        calendar.setVisibility(View.VISIBLE);
        // Odd positions get the alternate colour and even ones are transparent, so position 3 is
        // tinted and position 4 is not.
        if (position % 2 == 1)
            container.setBackgroundColor(ViewHelper.getColorForRole(itemView.getContext(), ViewHelper.ColorRole.kolor2));
        else
            container.setBackgroundColor(Color.TRANSPARENT);

        AppConfig appConfig = ThisApplication.getSettings().getAppInfo();
        ViewHelper.applyStyledFileBackgroundSimple(itemView.getContext(), calendar,
                AppConfig.getIconFile(Icon.i_add_to_calendar),
                appConfig.getOthersElements());
        ViewHelper.applyStyledFileBackgroundSimple(itemView.getContext(), notify,
                AppConfig.getIconFile(Icon.i_notification),
                appConfig.getOthersElements());
        // The listeners are replaced on each bind, so a reused holder acts on the event it now
        // shows, not on an earlier one.
        calendar.setOnClickListener(v -> onCalendarClick(event, v));
        notify.setOnClickListener(v -> onNotifyClick(event, v));
    }

    private void onCalendarClick(final MonthEvent event, View view) {
        if (event != null) {
            ViewHelper.addMonthCalendarEvent(itemView.getContext(), event);
        }
    }

    /**
     * Schedules a notification one hour before the start. Example: a 18:30 start is read in the
     * default time zone and fires at 17:30. If the date or hour cannot be parsed, nothing is
     * scheduled and no toast is shown.
     */
    private void onNotifyClick(MonthEvent event, View view) {
        if (event != null) {
            SimpleDateFormat notificationFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = null;
            try {
                date = notificationFormat.parse(event.getDateStart() + " " + event.getHourStart());
                // notify one hour before the event starts
                date.setTime(date.getTime() - 60 * 60 * 1000);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            ViewHelper.scheduleNotification(itemView.getContext(), date, event.getTitle(), event.getEventId());
            Toast.makeText(itemView.getContext(), R.string.you_will_be_notified, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The null checks skip the update after unbind has set the views to null.
     */
    private void updateDateText(String text) {
        if (expired != null) {
            expired.setText(text);
        }
    }

    private void updateLeadText(String text) {
        if (lead != null) {
            lead.setText(text);
        }
    }

    private void updateTitleText(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    /**
     * Blanks the row for the placeholder. The double line breaks keep each text view three lines
     * tall, and INVISIBLE, unlike GONE, keeps the buttons' space. Removing the click listener
     * stops a placeholder from opening details.
     */
    private void resetViews() {
        lead.setText("\n\n");
        title.setText("\n\n");
        expired.setText("\n\n");
        container.setBackgroundColor(Color.TRANSPARENT);
        mainContainer.setOnClickListener(null);
        options.setVisibility(View.INVISIBLE);
        notify.setVisibility(View.INVISIBLE);
        calendar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clear() {
        ((MainActivity)context).runOnUiThread(this::resetViews);
    }

    @Override
    public void setDetailsClickListener(Long eventId, Context context) {
        // The id is narrowed to int for the page index; ids that come from MonthEvent are Integer
        // values, so they fit.
        mainContainer.setOnClickListener(v -> {
            MainActivity mainActivity = (MainActivity)context;
            BaseDetailsController<EventDetailsViewState, CalendarEventView, EventPresenter, EventDetails> controller = new EventController();
            controller.setPageIndex(eventId.intValue());
            mainActivity.navigateTo(new ControllerParams(controller, "EventController", true, false));
        });
    }

    @Override
    public void setDateText(String date) {
        ((MainActivity)context).runOnUiThread(() -> updateDateText(date));
    }

    @Override
    public void setLeadText(String lead) {
        ((MainActivity)context).runOnUiThread(() -> updateLeadText(lead));
    }

    /**
     * Reveals the option buttons, applies the row colour and attaches the handlers for this event.
     */
    @Override
    public void bindEvent(int position, MonthEvent event) {
        ((MainActivity)context).runOnUiThread(() -> showOptions(position, event));
    }

    @Override
    public void setTitle(String title) {
        ((MainActivity)context).runOnUiThread(() -> updateTitleText(title));
    }
}
