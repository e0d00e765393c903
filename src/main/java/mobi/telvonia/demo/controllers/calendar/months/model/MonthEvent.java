/*
 * One event row of the month list. Gson fills it from the calendar list response, with each
 * @SerializedName mapping a JSON key to a field, or the constructor copies it from a stored
 * EventDetails. Dates and hours stay strings: the presenter compares dateStart with year-month-day
 * text, and EventHolder parses dateStart and hourStart together as a date followed by hours and
 * minutes.
 */
package mobi.telvonia.demo.controllers.calendar.months.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mobi.telvonia.demo.controllers.calendar.details.model.EventDetails;

public class MonthEvent {

    @Expose
    @SerializedName("id")
    private Integer eventId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("lead")
    private String lead;
    @Expose
    @SerializedName("date_start")
    private String dateStart;
    @Expose
    @SerializedName("date_end")
    private String dateEnd;
    @Expose
    @SerializedName("hour_start")
    private String hourStart;
    @Expose
    @SerializedName("hour_end")
    private String hourEnd;

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getHourEnd() {
        return hourEnd;
    }

    public String getHourStart() {
        return hourStart;
    }

    public Integer getEventId() {
        return eventId;
    }

    public String getLead() {
        return lead;
    }

    /**
     * Builds a row from Realm data so offline results use the same list, filter and row code as
     * fetched ones.
     */
    public MonthEvent(EventDetails details) {
        eventId = details.getId();
        title = details.getTitle();
        lead = details.getLead();
        dateStart = details.getDateStart();
        dateEnd = details.getDateEnd();
        hourStart = details.getHourStart();
        hourEnd = details.getHourEnd();
        details.getTimestampStart();
    }

    public String getTitle() {
        return title;
    }
}
