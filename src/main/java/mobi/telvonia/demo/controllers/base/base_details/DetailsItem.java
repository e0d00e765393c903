/*
 * Common item model for detail screens, filled by Gson from JSON and usable as a Realm object,
 * with an id, title, description and media list.
 */
package mobi.telvonia.demo.controllers.base.base_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.List;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public class DetailsItem implements RealmModel {

    @Expose
    @SerializedName("id")
    protected Integer id;
    @Expose
    @SerializedName("title")
    protected String title;
    /**
     * A JSON key of either description or direction fills this field.
     */
    @Expose
    @SerializedName(value = "description", alternate = {"direction"})
    protected String description;
    /**
     * Starts null, so getMedia returns null when the JSON has no media key.
     */
    @Expose
    @SerializedName("media")
    protected RealmList<MediaItem> media = null;

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public List<MediaItem> getMedia() {
        return media;
    }

    public String getTitle() {
        return title;
    }

}
