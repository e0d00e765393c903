/*
 * Extends DetailsItem with the two extra JSON fields a news item carries, an image url and a
 * latitude string, which Gson fills and which have getters only.
 */
package mobi.telvonia.demo.controllers.news.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mobi.telvonia.demo.controllers.base.base_details.DetailsItem;

public class NewsDetail extends DetailsItem {

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("latitude")
    private String latitude;

    /**
     *
     * @return
     * The image
     */
    public String getImage() {
        return image;
    }

    /**
     * NewsDetailPresenter parses the item's whole location from this one string through
     * LocationParser.
     */
    public String getLatitude() {
        return latitude;
    }
}
