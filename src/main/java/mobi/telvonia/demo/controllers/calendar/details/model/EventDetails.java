/*
 * Holds one calendar event's details as Gson reads them from JSON, where only the @Expose fields
 * are filled, each from its @SerializedName key; RealmModel lets Realm store it, and callers get
 * read-only getters.
 */
package mobi.telvonia.demo.controllers.calendar.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

import mobi.telvonia.demo.controllers.base.base_details.DetailsItem;

public class EventDetails extends DetailsItem implements RealmModel {

    @Expose
    @SerializedName("lead")
    private String lead;
    @Expose
    @SerializedName("date_start")
    private String dateStart;
    @Expose
    @SerializedName("hour_start")
    private String hourStart;
    @Expose
    @SerializedName("date_end")
    private String dateEnd;
    @Expose
    @SerializedName("hour_end")
    private String hourEnd;

    @Expose
    @SerializedName("latitude")
    private String latitude;

    /**
     * Integer rather than int, so a missing or null timestamp_start leaves this null and callers
     * must check before unboxing.
     */
    @Expose
    @SerializedName("timestamp_start")
    private Integer timestampStart;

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

    public String getLatitude() {
        return latitude;
    }

    public String getLead() {
        return lead;
    }

    public Integer getTimestampStart(){return  timestampStart;}

}
