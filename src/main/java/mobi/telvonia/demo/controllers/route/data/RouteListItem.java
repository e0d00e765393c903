/*
 * List row for one route, built from an offline Route or by Gson. It adds colour, start point,
 * duration and length to the inherited id, image and title. Duration and length are kept as
 * strings, and getParsedColor turns the colour text into an ARGB int the same way RouteDetails
 * does.
 */
package mobi.telvonia.demo.controllers.route.data;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

import mobi.telvonia.demo.controllers.base.base_list.ListItem;
import mobi.telvonia.demo.controllers.offline.model.route.Route;

public class RouteListItem extends ListItem implements RealmModel {

    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("start_point")
    @Expose
    private RouteCoordinate startPoint;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("length")
    @Expose
    private String length;

    /**
     * item.getDuration() and item.getLength() must be non-null, because toString is called on them
     * to produce the stored text.
     */
    public RouteListItem(Route item) {
        this.color = item.getColor();
        this.startPoint = item.getStartPoint();
        this.duration = item.getDuration().toString();
        this.length = item.getLength().toString();
        this.id = item.getId();
        this.image = item.getImage();
        this.title = item.getTitle();
    }


    public int getParsedColor() {
        if (TextUtils.isEmpty(this.color)) {
            return 0;
        }
        // A plain "#RRGGBB" string goes straight to Color.parseColor; other forms, such as eight
        // hex digits, are parsed and then have their channels rotated by the return below.
        if (this.color.length() == 7 && this.color.startsWith("#")) {
            return Color.parseColor(this.color);
        }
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

    public String getDuration() {
        return duration;
    }

    public String getLength() {
        return length;
    }

    public RouteCoordinate getStartPoint() {
        return startPoint;
    }
}
