/*
 * Gson-mapped campaign record from the campaign details reply. Every field arrives as a string
 * under the named JSON key, and the getters convert it on read. Stamp counts are parsed to Integer
 * on each call, so a missing or non-numeric value throws NumberFormatException there.
 * setStampCollected writes a string back, which the presenter uses to bump the count.
 */
package mobi.telvonia.demo.controllers.stamps.details.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
  Class that holds data about campaign
 */
public class CampaignDetails {

    @Expose
    @SerializedName("camp_desc")
    private String description;

    @Expose
    @SerializedName("camp_title")
    private String title;

    @Expose
    @SerializedName("camp_img")
    private String imageUrl;

    @Expose
    @SerializedName("camp_repeated")
    private String campaignRepeated;

    @Expose
    @SerializedName("major")
    private String major;

    @Expose
    @SerializedName("minor")
    private String minor;

    @Expose
    @SerializedName("stamp_amount")
    private String stampAmount;

    @Expose
    @SerializedName("stamp_collected")
    private String stampCollected;

    @Expose
    @SerializedName("stamp_img")
    private String stampImage;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Only the text "true", in any letter case, counts as repeated; null or any other value gives
     * false.
     */
    public boolean isCampaignRepeated() {
        return Boolean.parseBoolean(campaignRepeated);
    }

    public String getTitle() {
        return title;
    }

    public String getMajor(){
        return major;
    }

    public String getMinor(){
        return minor;
    }

    public Integer getStampAmount() { return Integer.parseInt(stampAmount); }

    public Integer getStampCollected() { return Integer.parseInt(stampCollected); }

    public String getStampImage(){ return stampImage; }

    public void setStampCollected(String count) {
        stampCollected = count;
    }
}
