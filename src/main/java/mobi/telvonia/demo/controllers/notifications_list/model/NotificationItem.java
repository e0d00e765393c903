/*
 * Gson model of one notification, filled from the JSON keys title, message, time, image_url and
 * tags, and any field without its key stays null. time is kept as raw text, and tags holds integer
 * ids that NotificationsHolder.setTags looks up as Category ids.
 */
package mobi.telvonia.demo.controllers.notifications_list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationItem
{

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public List<Integer> getTags()
    {
        return tags;
    }

    public String getTime()
    {
        return time;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    @SerializedName("tags")
    @Expose
    private List<Integer> tags = null;

    public String getTitle()
    {
        return title;
    }

    public String getMessage()
    {
        return message;
    }


}
