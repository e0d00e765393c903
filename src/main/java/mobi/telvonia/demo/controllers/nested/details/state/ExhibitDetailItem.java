package mobi.telvonia.demo.controllers.nested.details.state;

import e.c.b.v.c_2;

import io.realm.z;

import mobi.telvonia.demo.controllers.base.base_details.DetailsItem;
import mobi.telvonia.demo.controllers.offline.entries.Stop;

/**
 * Built from an offline Stop rather than from the API, so the copied fields mirror what the
 * offline entry holds.
 */
public class ExhibitDetailItem extends DetailsItem implements z {


    @e.c.b.v.a
    @c_2("latitude")
    private String latitude;
    @e.c.b.v.a
    @c_2("youtube_url")
    private String youtubeUrl;
    @e.c.b.v.a
    @c_2("audioguide")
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

    public ExhibitDetailItem(Stop stop, Integer id) {
        this.id = id;
        audioGuide = stop.getAudioguide();
        media = stop.getMedia();
        title = stop.getTitle();
        // description takes the stop's direction text, not a description field.
        description = stop.getDirection();
        latitude = stop.getLatitude();
        youtubeUrl = stop.getYoutubeUrl();
    }
}
