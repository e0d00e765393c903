package mobi.telvonia.demo.controllers.stamps.list.campaign;

import e.c.b.v.a;
import e.c.b.v.c_2;

/**
 * Campaign fields are read from the JSON keys named in the annotations and stored as strings,
 * expiry included.
 */
public class Campaign
{
    @c_2( "camp_id" )
    @a
    private String campaignId;
    @c_2( "camp_img" )
    @a
    private String imageUrl;
    @c_2( "camp_title" )
    @a
    private String title;
    @c_2( "camp_expiries" )
    @a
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
