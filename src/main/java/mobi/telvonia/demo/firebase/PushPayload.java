/*
 * Gson model of a push message's data fields; tags arrives as JSON array text, and the receiving
 * service parses it into tagIds, which has no serialized name and is filled through setTagIds.
 */
package mobi.telvonia.demo.firebase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushPayload {
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("body")
    private String body;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("lang")
    private String lang;

    /**
     * Raw text such as "[2]"; a missing key leaves it null.
     */
    @Expose
    @SerializedName("tags")
    private String tags;

    @Expose
    @SerializedName("action")
    private Integer action;

    @Expose
    @SerializedName("details")
    private Integer details;


    /**
     * Null until setTagIds runs, and still null when tag parsing fails.
     */
    private List<Integer> tagIds;

    public Integer getAction() {
        return action;
    }

    public Integer getDetails() {
        return details;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLang() {
        return lang;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }
}
