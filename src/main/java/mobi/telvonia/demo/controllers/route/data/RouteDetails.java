/*
 * Full details of one route: stops, audio guide and out-of-route sound, YouTube link, duration,
 * length, colour, image and description, mapped from JSON by Gson. The constructor instead fills
 * it from an offline RouteBundle by copying the route whose id matches. getParsedColor turns the
 * colour string into an Android ARGB int.
 */
package mobi.telvonia.demo.controllers.route.data;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

import java.util.List;

import mobi.telvonia.demo.controllers.base.base_details.DetailsItem;
import mobi.telvonia.demo.controllers.offline.model.route.Route;
import mobi.telvonia.demo.controllers.offline.model.route.RouteBundle;

public class RouteDetails extends DetailsItem implements RealmModel {

    @SerializedName("points")
    @Expose
    private List<RouteStop> points = null;
    @SerializedName("out_of_route_sound")
    @Expose
    private String outOfRouteSound;
    @SerializedName("audioguide")
    @Expose
    private String audioguideUrl;
    @SerializedName("youtube")
    @Expose
    private String youtubeUrl;
    @SerializedName("duration")
    @Expose
    private Double duration;
    @SerializedName("length")
    @Expose
    private Double length;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("image")
    @Expose
    private String imageUrl;
    @SerializedName("desc")
    @Expose
    private String description2;

    /**
     * Scans every route in the bundle. When several share the id, the last match wins. When none
     * match, this class's own fields stay at their defaults, with points null, and the inherited
     * id, media and title are not set here.
     */
    public RouteDetails(RouteBundle bundle, Integer id) {


            for (Route i : bundle.getItems()) {
                if (i.getId().equals(id)) {
                    this.id = id;
                    this.audioguideUrl = i.getAudioguide();
                    this.media = i.getMedia();
                    this.title = i.getTitle();
                    this.length = i.getLength();
                    this.youtubeUrl = i.getYoutubeUrl();
                    i.getCategoryId();
                    this.color = i.getColor();
                    this.imageUrl = i.getImage();
                    this.outOfRouteSound = i.getOutOfRouteSound();
                    this.points = i.getPoints();
                    this.duration = i.getDuration();
                    this.description2 = i.getDescription();
                }
            }

    }

    public List<RouteStop> getPoints() {
        return points;
    }

    public String getOutOfRouteSound() {
        return outOfRouteSound;
    }

    public String getAudioguideUrl() {
        return audioguideUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public Double getLength() {
        return length;
    }

    public Double getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }



    public String getDescription2() {
        return description2;
    }

    public int getParsedColor() {
        // A null or empty colour gives 0, which is fully transparent black.
        if (TextUtils.isEmpty(this.color)) {
            return 0;
        }
        // A 7-character "#RRGGBB" string goes straight to Color.parseColor; that call sits outside
        // the try, so its exception for bad hex of this shape propagates.
        if (this.color.length() == 7 && this.color.startsWith("#")) {
            return Color.parseColor(this.color);
        }
        // Worked example of the channel rotation below: "#11223344" parses as alpha 0x11, red
        // 0x22, green 0x33 and blue 0x44, and the argb call then gives alpha 0x44, red 0x11, green
        // 0x22 and blue 0x33.
        int parseColor;
        try {
            parseColor = Color.parseColor(this.color);
        } catch (Exception e) {
            return 0;
        }
        // Longer colour strings carry the alpha last (#RRGGBBAA)
        return Color.argb(Color.blue(parseColor), Color.alpha(parseColor), Color.red(parseColor),
                Color.green(parseColor));
    }

}
