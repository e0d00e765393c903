package mobi.telvonia.demo.firebase;

import e.c.b.v.c_2;

import java.util.List;

/**
 * Fields read from the push data map; only annotated fields are filled when parsed.
 */
public class PushPayload {
    @e.c.b.v.a
    @c_2("title")
    private String title;

    @e.c.b.v.a
    @c_2("body")
    private String body;

    @e.c.b.v.a
    @c_2("image_url")
    private String imageUrl;

    @e.c.b.v.a
    @c_2("lang")
    private String lang;

    /**
     * A JSON array encoded as a string, parsed into tagIds on receipt.
     */
    @e.c.b.v.a
    @c_2("tags")
    private String tags;

    @e.c.b.v.a
    @c_2("action")
    private Integer action;

    @e.c.b.v.a
    @c_2("details")
    private Integer details;


    /**
     * Not annotated, so never parsed from the message; set afterwards from tags and may stay null.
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
