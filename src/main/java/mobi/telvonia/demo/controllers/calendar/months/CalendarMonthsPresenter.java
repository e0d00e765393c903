/*
 * Loads calendar events for a date range and serves them to the month calendar view and to the
 * event list adapter. loadEvents formats the range bounds as year-month-day text and uses the
 * start text as the key into eventsByDate. On a cache hit the cached list is copied into events;
 * otherwise a Retrofit request is queued, and if it fails the events are read from Realm instead.
 * selectDay then narrows events to one tapped day, working from the cache entry of the last loaded
 * range, so it depends on an earlier loadEvents having set selectedDay. The adapter reads events
 * through getEventCount and bindEvent, and the calendar marks days through hasEventOn.
 */
package mobi.telvonia.demo.controllers.calendar.months;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mobi.telvonia.demo.api.ApiService;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;
import mobi.telvonia.demo.controllers.calendar.months.model.MonthEvent;
import mobi.telvonia.demo.controllers.calendar.months.recyclerview.EventView;
import mobi.telvonia.demo.utils.SessionManager;
import mobi.telvonia.malawiosna.R;

public class CalendarMonthsPresenter extends MvpBasePresenter<CalendarMvpView> {

    /**
     * Shared by the cache keys, the request dates and the day filter, so all three yield the same
     * text for the same millisecond value in the default time zone.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * The list the adapter and hasEventOn read. It is null before the first load and after a
     * response with no body, which getEventCount and showEmptyState treat as zero events.
     */
    private List<MonthEvent> events;
    /**
     * Keyed by the formatted start of a loaded range, not by single days, so one entry holds every
     * event of that range.
     */
    private Map<String, List<MonthEvent>> eventsByDate;
    /**
     * Key of the last requested range; filterEventsForDay reads the cache under this key rather
     * than under the tapped day.
     */
    private String selectedDay;
    private ApiService api;

    public CalendarMonthsPresenter(Map<String, List<MonthEvent>> eventsByDate, ApiService api) {
        this.eventsByDate = eventsByDate;
        this.api = api;
    }

    private void fetchEvents(final long from, final long to, final CalendarMvpView view) {
        Calendar.getInstance().setTimeInMillis(from);
        final String dateStart = dateFormat.format(from);
        final String dateEnd = dateFormat.format(to);
        Calendar.getInstance().setTimeInMillis(to);
        // Set before the request is queued, so a day tapped while the request is still pending
        // already looks under this range's key.
        selectedDay = dateStart;
        if (eventsByDate.containsKey(dateStart)) {
            // A copy, so the clear and removals in filterEventsForDay never change the cached
            // list.
            events = new ArrayList(eventsByDate.get(dateStart));
            refreshView();
        } else {
            // Request body fields: the device id as token, the current language name, and the two
            // range dates.
            final JsonObject params = new JsonObject();
            params.add("token", new Gson().toJsonTree(SessionManager.getInstance(view.getContext()).getDeviceId()));
            params.add("lang", new Gson().toJsonTree(ThisApplication.getSettings().getCurrentAppLanguage().getName()));
            params.add("date_start", new Gson().toJsonTree(dateStart));
            params.add("date_end", new Gson().toJsonTree(dateEnd));

            // The request runs asynchronously; until a callback arrives, events still holds the
            // previous range.
            api.fetchCalendarList(params).enqueue(new Callback<List<MonthEvent>>() {
                @Override
                public void onResponse(Call<List<MonthEvent>> call, Response<List<MonthEvent>> response) {
                    events = response.body();
                    // Only a 200 that handleResponseCode also accepts is cached. Any other response
                    // refreshes the view and shows an error. A null body counts as no events in
                    // showEmptyState.
                    if (response.code() == 200 && SessionManager.handleResponseCode(response.code(), view.getContext())) {
                        refreshView();
                        // A null body is cached as an empty list, so a later request for the same
                        // start hits the cache and sends no new request.
                        eventsByDate.put(dateStart, events == null ? new ArrayList<MonthEvent>() : new ArrayList<MonthEvent>(events));
                    } else {
                        refreshView();
                        view.showMessage(view.getContext().getString(R.string.api_teapot_response));
                    }
                }

                @Override
                public void onFailure(Call<List<MonthEvent>> call, Throwable t) {
                    Log.e("Error", "failure");
                    // Loading is hidden here because the Realm fallback runs only while a view is
                    // attached.
                    view.hideLoading();
                    // fall back to the events stored locally
                    loadEventsFromDatabase(from, to);
                }
            });
        }
    }

    /**
     * The rows become the list cached for selectedDay (none after an HTTP error), cut down to
     * events whose date_start equals the tapped day.
     */
    private void filterEventsForDay(long date, CalendarMvpView view) {
        Calendar.getInstance().setTimeInMillis(date);
        String dateStart = dateFormat.format(date);

        // Gives clear and addAll a list to work on when nothing has been loaded yet or the body
        // was null.
        if (events == null)
            events = new ArrayList<>();

        // Every cached list is stored as a separate copy, so emptying events here leaves the cache
        // intact. Example: a range with 5 cached events, 2 of them on the tapped day, leaves 2.
        events.clear();
        if (eventsByDate.containsKey(selectedDay))
            events.addAll(eventsByDate.get(selectedDay));

        Iterator<MonthEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            MonthEvent event = iterator.next();
            if (!event.getDateStart().equals(dateStart)) {
                iterator.remove();
            }
        }
        // The adapter rereads getEventCount, so the list shrinks to the day's events plus the
        // placeholder row.
        view.refreshAdapter();
    }

    private void showEmptyState(CalendarMvpView view) {
        // Null and empty both clear the calendar; any event shows it.
        if (events == null || events.size() <= 0) {
            view.clearCalendar();
        } else {
            view.showCalendar();
        }
    }

    private void loadEventsFromRealm(Long from, Long to, CalendarMvpView view) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmQuery<EventDetails> query = realm.where(EventDetails.class);
        // timestampStart is compared in seconds, so both millisecond bounds are divided by 1000:
        // 90,000 ms becomes 90.
        query.between("timestampStart", from / 1000, to / 1000);
        RealmResults<EventDetails> realmResults = query.findAll();

        // The detached copies stay usable after the Realm instance is closed below.
        List<EventDetails> results = new ArrayList<>(realm.copyFromRealm(realmResults));
        events = new ArrayList<>();

        for (EventDetails detailsItem : results) {
            events.add(new MonthEvent(detailsItem));
        }
        // cached like a fetched range, so a day tap filters the stored events
        eventsByDate.put(dateFormat.format(from), new ArrayList<>(events));

        // The calendar is shown even when no stored events match.
        realm.commitTransaction();
        realm.close();
        view.hideLoading();
        view.showCalendar();
    }

    private void loadEventsFromDatabase(final Long from, final Long to) {
        // Does nothing if no view is attached, so a failure after the view detaches neither caches
        // nor changes events.
        ifViewAttached(view -> loadEventsFromRealm(from, to, view));
    }

    /**
     * Looks only at the current events, so after selectDay only the tapped day still reports true.
     */
    public boolean hasEventOn(Calendar calendar) {
        if(events == null)
            return false;
        String queryDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        for (MonthEvent event : events) {
            if(event.getDateStart().equals(queryDate))
                return true;
        }
        return false;
    }

    /**
     * Entry point for a new range; does nothing while no view is attached.
     */
    public void loadEvents(final long from, final long to) {
        ifViewAttached(view -> fetchEvents(from, to, view));
    }

    /**
     * Filters the current range's events to one day; does nothing while no view is attached.
     */
    public void selectDay(long date) {
        ifViewAttached(view -> filterEventsForDay(date, view));
    }

    public List<MonthEvent> getEvents() {
        return events;
    }

    public int getEventCount() {
        if (events == null) {
            return 0;
        } else {
            return events.size();
        }
    }

    public Map<String, List<MonthEvent>> getEventsByDate() {
        return eventsByDate;
    }

    public void refreshView() {
        ifViewAttached(this::showEmptyState);
    }

    /**
     * position must be below getEventCount, which EventsAdapter checks before calling. The date
     * row shows the start date and start hour on two lines.
     */
    public void bindEvent(int position, EventView eventView, Context context) {
        final MonthEvent event = events.get(position);
        eventView.bindEvent(position, event);
        eventView.setDateText(event.getDateStart() + "\n" + event.getHourStart());
        eventView.setLeadText(event.getLead());
        eventView.setTitle(event.getTitle());
        // getEventId is unboxed here, so an event must carry an id before it can be bound.
        eventView.setDetailsClickListener(event.getEventId().longValue(), context);
    }

    /**
     * Blanks the extra placeholder row that the adapter adds after the last event.
     */
    public void clearEvent(EventView eventView) {
        eventView.clear();
    }

    /**
     * Replaces the list as given, with no copy, unlike the loading paths.
     */
    public void setEvents(List<MonthEvent> events) {
        this.events = events;
    }

    /**
     * Replaces the cache map as given; later loads write into this map.
     */
    public void setEventsByDate(Map<String, List<MonthEvent>> eventsByDate) {
        this.eventsByDate = eventsByDate;
    }
}
