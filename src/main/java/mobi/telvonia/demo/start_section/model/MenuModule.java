/*
 * Describes one menu entry read by Gson: its id, SVG icon URL, name, per-language texts and three
 * colour strings; the colour getters turn those strings into ARGB ints through one shared parser.
 */
package mobi.telvonia.demo.start_section.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuModule {

    @SerializedName("id_module" )
    @Expose
    private Integer idModule;
    @SerializedName("url_icon_svg" )
    @Expose
    private String iconUrl;
    @SerializedName("name" )
    @Expose
    private String name;
    @SerializedName("color_icon_deafult" )
    @Expose
    private String defaultIconColor;
    @SerializedName("color_icon_pressed" )
    @Expose
    private String pressedIconColor;
    @SerializedName("color_background" )
    @Expose
    private String backgroundColor;
    @SerializedName("lang" )
    @Expose
    private List<LocalizedText> translations;

    /**
     * Turns a colour string into an ARGB int. Null or empty gives 0, and seven characters starting
     * with '#' are opaque RRGGBB. Anything else that Color.parseColor accepts is treated as
     * RRGGBBAA.
     */
    private int parseColor(String hexColor) {
        int defaultColor = 0;
        if(TextUtils.isEmpty(hexColor))
            return defaultColor;
        if(hexColor.length() == 7 && hexColor.startsWith("#"))
            return Color.parseColor(hexColor);

        int tempColor;
        try {
            // For example "#11223344" is reordered below to 0x44112233; a string that fails to
            // parse yields 0.
            tempColor = Color.parseColor(hexColor);
        }
        catch (Exception e) {
            return defaultColor;
        }

        // the value is read as RRGGBBAA and reordered to ARGB
        return Color.argb(Color.blue(tempColor), Color.alpha(tempColor),
                Color.red(tempColor), Color.green(tempColor));
    }

    /**
     * Each colour getter reparses its string on every call; none caches the result.
     */
    public int getBackgroundColor() {
        return parseColor(backgroundColor);
    }

    public int getDefaultIconColor() {
        return parseColor(defaultIconColor);
    }

    public int getPressedIconColor() {
        return parseColor(pressedIconColor);
    }

    public Integer getIdModule() {
        return idModule;
    }

    public List<LocalizedText> getTranslations() {
        return translations;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
