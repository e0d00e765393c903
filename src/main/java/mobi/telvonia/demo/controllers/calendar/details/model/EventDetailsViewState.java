/*
 * Ties the shared details view state to the calendar event view and EventDetails, passing the item
 * class to the base.
 */
package mobi.telvonia.demo.controllers.calendar.details.model;

import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsViewState;
import mobi.telvonia.demo.controllers.calendar.details.CalendarEventView;

public class EventDetailsViewState extends BaseDetailsViewState<CalendarEventView, EventDetails> {


    public EventDetailsViewState(Class<EventDetails> type) {
        super(type);
    }
}
