/*
 * Turns a Stop into a list row holding its id, its title and its first media item, which Gson
 * writes under id, title and media.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.offline.entries.Stop;

public class NestedEntry {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("media")
    private MediaItem media;

    public NestedEntry(Stop item) {
        item.getDirection();
        this.id = item.getId();
        // Only the first media entry is used
        if(item.getMedia() != null && item.getMedia().size() > 0)
            this.media = item.getMedia().get(0);
        item.getLang();
        this.title = item.getTitle();
        item.getLatitude();
    }

    public String getTitle() {
        return title;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns null when the source Stop had a null or empty media list, because an empty list
     * fails the size check; callers must check for null.
     */
    public MediaItem getMedia() {
        return media;
    }

}
