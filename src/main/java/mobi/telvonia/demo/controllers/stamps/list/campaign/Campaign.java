/*
 * Gson model of one campaign entry from the campaign list call; each field maps to a camp_ key,
 * and the id is kept as text that bindCampaign parses to a long.
 */
package mobi.telvonia.demo.controllers.stamps.list.campaign;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Campaign
{
    @SerializedName( "camp_id" )
    @Expose
    private String campaignId;
    @SerializedName( "camp_img" )
    @Expose
    private String imageUrl;
    @SerializedName( "camp_title" )
    @Expose
    private String title;
    @SerializedName( "camp_expiries" )
    @Expose
    private String expiries;

    public String getExpiries()
    {
        return expiries;
    }
    public String getCampaignId() {
        return campaignId;
    }
    public String getImageUrl()
    {
        return imageUrl;
    }
    public String getTitle()
    {
        return title;
    }
}
