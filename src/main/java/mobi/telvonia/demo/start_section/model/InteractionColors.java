/*
 * Holds two colour strings, one for pictograms and one for clicks, read by Gson and kept in Realm,
 * and turns each into an Android ARGB int on request.
 */
package mobi.telvonia.demo.start_section.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class InteractionColors extends RealmObject {

    @SerializedName("color_pictogram" )
    @Expose
    private String pictogramColor;
    @SerializedName("color_click" )
    @Expose
    private String clickColor;

    /**
     * Returns 0 for a null or empty value. A seven-character value starting with '#' is parsed as
     * opaque RRGGBB. Any other string that parses is read as RRGGBBAA.
     */
    public int getClickColorInt() {
        int defaultColor = 0;

        if (TextUtils.isEmpty(clickColor)) {
            return defaultColor;
        }

        if (clickColor.length() == 7 && clickColor.startsWith("#")) {
            return Color.parseColor(clickColor);
        }

        // Example: "#11223344" parses as A=11 R=22 G=33 B=44, and the reorder below yields A=44
        // R=11 G=22 B=33, i.e. 0x44112233; a string Color.parseColor rejects gives 0.
        int tempColor;
        try {
            tempColor = Color.parseColor(clickColor);
        } catch (Exception e) {
            return defaultColor;
        }

        // the value is read as RRGGBBAA and reordered to ARGB
        return Color.argb(Color.blue(tempColor), Color.alpha(tempColor),
                Color.red(tempColor), Color.green(tempColor));
    }

    /**
     * Same three cases as getClickColorInt, applied to the pictogram colour.
     */
    public int getPictogramColorInt() {
        int defaultColor = 0;

        if (TextUtils.isEmpty(pictogramColor)) {
            return defaultColor;
        }

        if (pictogramColor.length() == 7 && pictogramColor.startsWith("#")) {
            return Color.parseColor(pictogramColor);
        }

        int tempColor;
        try {
            tempColor = Color.parseColor(pictogramColor);
        } catch (Exception e) {
            return defaultColor;
        }

        // the value is read as RRGGBBAA and reordered to ARGB
        return Color.argb(Color.blue(tempColor), Color.alpha(tempColor),
                Color.red(tempColor), Color.green(tempColor));
    }

    public void setClickColor(String clickColor) {
        this.clickColor = clickColor;
    }

    public void setPictogramColor(String pictogramColor) {
        this.pictogramColor = pictogramColor;
    }
}
