/*
 * Holds the app-wide configuration that Gson reads from JSON, with each exposed field mapped from
 * a snake_case key. Values are kept as raw strings and converted on each read. Colour strings
 * become ARGB ints, the layout flags go through Boolean.parseBoolean, the font name becomes a
 * FontFamily, and the main localization becomes a Location via LocationParser. Nested objects
 * carry the menu modules, slider images and two InteractionColors sets. Two static helpers resolve
 * SVG files in the SVGs folder of the shared AppFileManager.
 */
package mobi.telvonia.demo.start_section.model.config;

import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import java.io.File;
import java.util.List;
import java.util.Map;

import mobi.telvonia.demo.location.LocationParser;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.InteractionColors;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.SliderImage;
import mobi.telvonia.demo.storage.AppFileManager;

public class AppConfig {

    /**
     * Layout switches are stored as strings; isLayoutMenuOn, isLayoutFontsizeOn and
     * isLayoutSearchOn turn them into booleans.
     */
    @Expose
    @SerializedName("layout_menu_is_on" )
    private String layoutMenuIsOn;
    @Expose
    @SerializedName("layout_fontsize_is_on" )
    private String layoutFontsizeIsOn;
    @Expose
    @SerializedName("layout_search_is_on" )
    private String layoutSearchIsOn;
    /**
     * Declared as a List, but setSlider takes a RealmList, so a value set in code is a Realm list
     * while Gson fills it with its own List type.
     */
    @Expose
    @SerializedName("slider" )
    private List<SliderImage> slider ;
    @Expose
    @SerializedName("map_icons_svg" )
    private Map<String, String> mapIconsSvg ;
    @Expose
    @SerializedName("privacy_policy" )
    private String privacyPolicy;
    private boolean enabled;
    @Expose
    @SerializedName("update_time" )
    private String updateTime;
    @Expose
    @SerializedName("plans_type" )
    private String plansType;
    @Expose
    @SerializedName("main_localization" )
    private String mainLocalization;
    @Expose
    @SerializedName("google_analytics_key" )
    private String googleAnalyticsKey;
    @Expose
    @SerializedName("mobilesdkappid" )
    private String mobileSdkAppId;
    @Expose
    @SerializedName("notification_frequency" )
    private String notificationFrequency;
    @Expose
    @SerializedName("beacons_uuid" )
    private String beaconsUuid;
    @Expose
    @SerializedName("sensorberg_api_key" )
    private String sensorbergApiKey;
    @Expose
    @SerializedName("facebook" )
    private String facebook;
    @Expose
    @SerializedName("logo" )
    private String logo;
    @Expose
    @SerializedName("logo_top_bar" )
    private String  logoTopBar;
    @Expose
    @SerializedName("background" )
    private String background;
    @Expose
    @SerializedName("main_image" )
    private String mainImage;
    @Expose
    @SerializedName("color_application" )
    private String colorApplication;
    @Expose
    @SerializedName("color_basic" )
    private String colorBasic;
    @Expose
    @SerializedName("color_alternative" )
    private String colorAlternative;
    @Expose
    @SerializedName("color_1" )
    private String color1;
    @Expose
    @SerializedName("color_2" )
    private String color2;
    @Expose
    @SerializedName("font")
    private String font;
    @Expose
    @SerializedName("layout")
    private String layout;
    /**
     * layoutViewFirst, screenMode and holderType are boxed and stay null when their keys are
     * absent, so unboxing their getters' results needs a null check.
     */
    @Expose
    @SerializedName("layout_view_first")
    private Integer layoutViewFirst;
    @Expose
    @SerializedName("screen_mode")
    private Integer screenMode;
    @Expose
    @SerializedName("holder_type")
    private Integer holderType;
    /**
     * Per-module entries for the menu, each with its own colours and translations.
     */
    @Expose
    @SerializedName("modules")
    private List<MenuModule> modules;
    /**
     * Two independent colour sets, one for the left menu and one for other elements, each
     * converted by InteractionColors.
     */
    @Expose
    @SerializedName("left_menu_colors" )
    private InteractionColors leftMenuColors;
    @Expose
    @SerializedName("others_elements" )
    private InteractionColors othersElements;

    /**
     * Gson can create instances through this no-argument constructor; every field then starts at
     * its Java default until filled.
     */
    public AppConfig() {

    }

    /**
     * Looks up a file by name in the SVGs folder of the AppFileManager singleton; the name is
     * passed through unchanged.
     */
    public static File getSvgFile(String fileName){
        return AppFileManager.getInstance().getFile(fileName, AppFileManager.FolderType.SVGs);
    }

    /**
     * A null icon returns null before the file manager is reached; otherwise the enum constant's
     * name is the file name, e.g. Icon.i_search looks up "i_search".
     */
    public static File getIconFile(Icon icon) {
        if(icon == null )
            return null;
        return AppFileManager.getInstance().getFile(icon.toString(), AppFileManager.FolderType.SVGs);
    }

    /**
     * Returns the stored list itself, or null if the JSON had no "modules" key.
     */
    public List<MenuModule> getModules() {
        return modules;
    }

    /**
     * Returned as the raw string; no number parsing happens here.
     */
    public String getNotificationFrequency() {
        return notificationFrequency;
    }

    /**
     * Returns the stored InteractionColors object, which is null when its key is absent, so check
     * it before calling its colour getters.
     */
    public InteractionColors getOthersElements() {
        return othersElements;
    }

    public String getPlansType() {
        return plansType;
    }

    /**
     * Font choices as Java identifiers; parseOrDefault maps each config display name, spaces
     * included, to one of these.
     */
    public enum FontFamily {
        openSans,
        merriweather,
        roboto,
        lato,
        sourceSansPro,
        AlegreyaSans,
        CormorantGaramond,
        Exo2,
        LibreFranklin,
        Montserrat,
        Poppins,
        Raleway,
        TitilliumWeb,
        Oswald;

        /**
         * Returns null for an empty, null or unrecognised name.
         */
        public static FontFamily parse(String name) {
            FontFamily defaultValue = null;
            return parseOrDefault(name, defaultValue);
        }

        /**
         * Compares against display names ignoring case, so "exo 2" gives Exo2. A name without its
         * space, such as "OpenSans" or "Exo2", matches no branch and returns defaultValue.
         */
        public static FontFamily parseOrDefault(String name,
                                                FontFamily defaultValue) {
            // Checked first because a null name would otherwise throw at the first
            // equalsIgnoreCase call.
            if (TextUtils.isEmpty(name)) return defaultValue;

            if (name.equalsIgnoreCase("Merriweather")) {
                return merriweather;
            } else if (name.equalsIgnoreCase("Roboto")) {
                return roboto;
            } else if (name.equalsIgnoreCase("Lato")) {
                return lato;
            } else if (name.equalsIgnoreCase("Open Sans")) {
                return openSans;
            } else if (name.equalsIgnoreCase("Source Sans Pro")) {
                return sourceSansPro;
            } else if (name.equalsIgnoreCase("Alegreya Sans")){
                return AlegreyaSans;
            } else if (name.equalsIgnoreCase("Cormorant Garamond")){
                return CormorantGaramond;
            } else if (name.equalsIgnoreCase("Exo 2")){
                return Exo2;
            } else if (name.equalsIgnoreCase("Libre Franklin")){
                return LibreFranklin;
            } else if (name.equalsIgnoreCase("Montserrat")){
                return Montserrat;
            } else if (name.equalsIgnoreCase("Poppins")){
                return Poppins;
            } else if (name.equalsIgnoreCase("Raleway")){
                return Raleway;
            } else if (name.equalsIgnoreCase("Titillium Web")){
                return TitilliumWeb;
            } else if (name.equalsIgnoreCase("Oswald")){
                return Oswald;
            } else {
                return defaultValue;
            }
        }
    }

    /**
     * Reads colorBasic through its getter. Null or empty gives 0, and seven characters starting
     * with '#' are opaque RRGGBB. Any other parseable string is treated as RRGGBBAA and reordered,
     * so "#11223344" becomes 0x44112233.
     */
    public int getBasicColorInt() {

        int defaultColor = 0;

        if (TextUtils.isEmpty(getColorBasic())) {
            return defaultColor;
        }

        // Example: "#FF0000" takes this path and yields opaque red, 0xFFFF0000.
        if (getColorBasic().length() == 7 && getColorBasic().startsWith("#")) {
            return Color.parseColor(getColorBasic());
        }

        int tempColor;
        try {
            // A value that Color.parseColor rejects, such as "#12345", ends here and yields 0.
            tempColor = Color.parseColor(getColorBasic());
        } catch (Exception e) {
            return defaultColor;
        }

        // the value is read as RRGGBBAA and reordered to ARGB
        return Color.argb(Color.blue(tempColor), Color.alpha(tempColor),
                        Color.red(tempColor), Color.green(tempColor));

    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public Integer getScreenMode() {
        return screenMode;
    }

    public String getSensorbergApiKey() {
        return sensorbergApiKey;
    }

    public List<SliderImage> getSlider() {
        return slider;
    }

    /**
     * Returns the stored map itself, so changes by a caller show up in this config.
     */
    public Map<String,String> getMapIconsSvg() {
        return mapIconsSvg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBeaconsUuid(String beaconsUuid) {
        this.beaconsUuid = beaconsUuid;
    }

    /**
     * Stored raw; getColor1 returns this string and getColor1Int converts it.
     */
    public void setColor1(String color1) {
        this.color1 = color1;
    }

    public void setColor2(String color2) {
        this.color2 = color2;
    }

    public void setColorAlternative(String colorAlternative) {
        this.colorAlternative = colorAlternative;
    }

    public void setColorApplication(String colorApplication) {
        this.colorApplication = colorApplication;
    }

    /**
     * Takes the raw colour string; conversion to an int happens only when getBasicColorInt is
     * called, so an invalid value is not rejected here.
     */
    public void setColorBasic(String colorBasic) {
        this.colorBasic = colorBasic;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    /**
     * Stores the raw name; getFont maps it, so a name outside parseOrDefault's list is kept but
     * reads back as null.
     */
    public void setFont(String font) {
        this.font = font;
    }

    public void setGoogleAnalyticsKey(String googleAnalyticsKey) {
        this.googleAnalyticsKey = googleAnalyticsKey;
    }

    public void setHolderType(Integer holderType) {
        this.holderType = holderType;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    /**
     * Applies the same three cases as getBasicColorInt to colorAlternative.
     */
    public int getAlternativeColorInt() {

        int defaultColor = 0;

        if (TextUtils.isEmpty(getColorAlternative())) {
            return defaultColor;
        }

        if (getColorAlternative().length() == 7 && getColorAlternative().startsWith("#")) {
            return Color.parseColor(getColorAlternative());
        }

        int tempColor;
        try {
            tempColor = Color.parseColor(getColorAlternative());
        } catch (Exception e) {
            return defaultColor;
        }

        // the value is read as RRGGBBAA and reordered to ARGB
        return Color.argb(Color.blue(tempColor), Color.alpha(tempColor),
                Color.red(tempColor), Color.green(tempColor));

    }

    public void setLayoutFontsizeIsOn(String layoutFontsizeIsOn) {
        this.layoutFontsizeIsOn = layoutFontsizeIsOn;
    }

    /**
     * Applies the same three cases as getBasicColorInt to colorApplication.
     */
    public int getApplicationColorInt() {
        int defaultColor = 0;

        if (TextUtils.isEmpty(getColorApplication())) {
            return defaultColor;
        }

        if (getColorApplication().length() == 7 && getColorApplication().startsWith("#")) {
            return Color.parseColor(getColorApplication());
        }

        int tempColor;
        try {
            tempColor = Color.parseColor(getColorApplication());
        } catch (Exception e) {
            return defaultColor;
        }

        // the value is read as RRGGBBAA and reordered to ARGB
        return Color.argb(Color.blue(tempColor), Color.alpha(tempColor),
                Color.red(tempColor), Color.green(tempColor));

    }

    public void setLayoutMenuIsOn(String layoutMenuIsOn) {
        this.layoutMenuIsOn = layoutMenuIsOn;
    }

    public String getBackground() {
        return background;
    }

    public void setLayoutSearchIsOn(String layoutSearchIsOn) {
        this.layoutSearchIsOn = layoutSearchIsOn;
    }

    public String getBeaconsUuid() {
        return beaconsUuid;
    }

    public void setLayoutViewFirst(Integer layoutViewFirst) {
        this.layoutViewFirst = layoutViewFirst;
    }

    /**
     * Unlike getBasicColorInt, parses before choosing a case, so any string Color.parseColor
     * rejects returns 0, and the seven-character test does not check for a leading '#'.
     */
    public int getColor1Int() {
        int color = 0;

        if (TextUtils.isEmpty(color1)) {
            return color;
        }
        try {
            color = Color.parseColor(color1);
        } catch (Exception e) {
            return 0;
        }

        // Seven characters are taken as RRGGBB with alpha forced to 255, e.g. "#336699" gives
        // 0xFF336699; a nine-character "#11223344" goes to the reorder branch and gives
        // 0x44112233.
        if (color1.length() == 7) {
            return Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
        } else {
            // the value is read as RRGGBBAA and reordered to ARGB
            return Color.argb(Color.blue(color), Color.alpha(color),
                    Color.red(color), Color.green(color));
        }
    }

    public void setLeftMenuColors(InteractionColors leftMenuColors) {
        this.leftMenuColors = leftMenuColors;
    }

    public String getColor1(){
        return color1;
    }

    public void setLogo(String logo){
        this.logo = logo;
    }

    /**
     * Same parsing and cases as getColor1Int, applied to color2.
     */
    public int getColor2Int() {
        int color = 0;

        if (TextUtils.isEmpty(color2)) {
            return color;
        }
        try {
            color = Color.parseColor(color2);
        } catch (Exception e) {
            return 0;
        }

        if (color2.length() == 7) {
            return Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
        } else {
            // the value is read as RRGGBBAA and reordered to ARGB
            return Color.argb(Color.blue(color), Color.alpha(color),
                    Color.red(color), Color.green(color));
        }
    }

    public void setLogoTopBar(String logoTopBar){
        this.logoTopBar = logoTopBar;
    }

    public String getColor2(){
        return color2;
    }

    public void setMainImage(String mainImage){
        this.mainImage = mainImage;
    }

    public String getColorAlternative(){
        return colorAlternative;
    }

    public void setMainLocalization(String mainLocalization) {
        this.mainLocalization = mainLocalization;
    }

    public String getColorApplication(){
        return colorApplication;
    }

    public void setMobileSdkAppId(String mobileSdkAppId) {
        this.mobileSdkAppId = mobileSdkAppId;
    }

    public String getColorBasic(){
        return colorBasic;
    }

    /**
     * Stores the given list reference as is; later changes to that list are visible through
     * getModules.
     */
    public void setModules(List<MenuModule> modules) {
        this.modules = modules;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setNotificationFrequency(String notificationFrequency) {
        this.notificationFrequency = notificationFrequency;
    }

    /**
     * Parses the stored font name on every call and returns null when it is empty or unrecognised,
     * so callers must handle null.
     */
    public FontFamily getFont(){
        return FontFamily.parse(font);
    }

    public void setOthersElements(InteractionColors othersElements) {
        this.othersElements = othersElements;
    }

    public String getGoogleAnalyticsKey(){
        return googleAnalyticsKey;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getHolderType(){
        return holderType;
    }

    public void setPlansType(String plansType) {
        this.plansType = plansType;
    }

    public String getLayout(){
        return layout;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case; null, "1" or "yes" all give
     * false.
     */
    public boolean isLayoutFontsizeOn() {
        return Boolean.parseBoolean(layoutFontsizeIsOn);
    }

    public void setSensorbergApiKey(String sensorbergApiKey) {
        this.sensorbergApiKey = sensorbergApiKey;
    }

    /**
     * Same rule as isLayoutFontsizeOn, applied to layoutMenuIsOn.
     */
    public boolean isLayoutMenuOn(){
        return Boolean.parseBoolean(layoutMenuIsOn);
    }

    public void setSlider(RealmList<SliderImage> slider) {
        this.slider = slider;
    }

    /**
     * Same rule, applied to layoutSearchIsOn.
     */
    public boolean isLayoutSearchOn(){
        return Boolean.parseBoolean(layoutSearchIsOn);
    }

    /**
     * Keeps the caller's map reference; no copy is made.
     */
    public void setMapIconsSvg(Map<String,String> mapIconsSvg) {
        this.mapIconsSvg = mapIconsSvg;
    }

    public Integer getLayoutViewFirst(){
        return layoutViewFirst;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Like getOthersElements, null when "left_menu_colors" is missing.
     */
    public InteractionColors getLeftMenuColors() {
        return leftMenuColors;
    }

    public String getLogo(){
        return logo;
    }

    public String getLogoTopBar(){
        return logoTopBar;
    }

    public String getMainImage(){
        return mainImage;
    }

    /**
     * Converts mainLocalization through LocationParser on every call; the raw string has no getter
     * of its own and is read only here.
     */
    public Location getMainLocation(){
        return LocationParser.parseLocation(mainLocalization);
    }

    public String getMobileSdkAppId() {
        return mobileSdkAppId;
    }


}
