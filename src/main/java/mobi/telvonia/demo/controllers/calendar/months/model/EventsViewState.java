/*
 * Mosby restorable view state that keeps the presenter's current events and its date-keyed cache
 * across a saved Bundle. saveInstanceState writes both as Gson JSON strings under EVENTS_LIST and
 * EVENTS_MAP, and restoreInstanceState parses them back into the fields. apply is empty, so
 * restored data reaches the presenter only through the getters.
 */
package mobi.telvonia.demo.controllers.calendar.months.model;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.viewstate.RestorableViewState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import mobi.telvonia.demo.controllers.calendar.months.CalendarMvpView;

public class EventsViewState implements RestorableViewState<CalendarMvpView> {

    private List<MonthEvent> events;
    private Map<String, List<MonthEvent>> eventsByDate;

    public EventsViewState() {
    }

    public List<MonthEvent> getEvents() {
        return events;
    }

    public Map<String, List<MonthEvent>> getEventsByDate() {
        return eventsByDate;
    }

    public void setEvents(List<MonthEvent> events) {
        this.events = events;
    }

    public void setEventsByDate(Map<String, List<MonthEvent>> eventsByDate) {
        this.eventsByDate = eventsByDate;
    }

    @Override
    public RestorableViewState<CalendarMvpView> restoreInstanceState(Bundle in) {
        // A TypeToken keeps the generic element type, which a plain class literal would lose, so
        // Gson builds MonthEvent objects.
        Type collectionType = new TypeToken<Collection<MonthEvent>>() {}.getType();
        Collection<MonthEvent> eventsCollection = new Gson().fromJson(in.getString("EVENTS_LIST"), collectionType);
        // A missing key gives a null string and a null list. A present list is copied into an
        // ArrayList whatever collection Gson returned.
        events = eventsCollection == null ? null : new ArrayList<>(eventsCollection);
        Type mapType = new TypeToken<Map<String, List<MonthEvent>>>() {}.getType();
        // Null when the key is absent, so callers must handle a missing cache map.
        eventsByDate = new Gson().fromJson(in.getString("EVENTS_MAP"), mapType);
        return this;
    }

    @Override
    public void saveInstanceState(Bundle out) {
        // A null list or map is stored as the JSON text null and restores as null.
        out.putString("EVENTS_LIST", new Gson().toJson(events));
        out.putString("EVENTS_MAP", new Gson().toJson(eventsByDate));
    }

    @Override
    public void apply(CalendarMvpView view, boolean retained) {

    }
}
