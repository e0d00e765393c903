/*
 * Holds the details of one exhibit. It is filled either by Gson from the JSON keys latitude,
 * youtube_url and audioguide, or from an offline Stop through the constructor; id, media, title
 * and description are inherited fields.
 */
package mobi.telvonia.demo.controllers.nested.details.state;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

import mobi.telvonia.demo.controllers.base.base_details.DetailsItem;
import mobi.telvonia.demo.controllers.offline.entries.Stop;

public class ExhibitDetailItem extends DetailsItem implements RealmModel {


    @com.google.gson.annotations.Expose
    @SerializedName("latitude")
    private String latitude;
    @com.google.gson.annotations.Expose
    @SerializedName("youtube_url")
    private String youtubeUrl;
    @com.google.gson.annotations.Expose
    @SerializedName("audioguide")
    private String audioGuide;

    public String getAudioGuide() {
        return audioGuide;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    /**
     * Builds the item from an offline Stop. The id comes from the caller rather than from the
     * stop, and each string is copied as the stop returns it, nulls included.
     */
    public ExhibitDetailItem(Stop stop, Integer id) {
        this.id = id;
        audioGuide = stop.getAudioguide();
        media = stop.getMedia();
        title = stop.getTitle();
        description = stop.getDirection();
        latitude = stop.getLatitude();
        youtubeUrl = stop.getYoutubeUrl();
    }
}
