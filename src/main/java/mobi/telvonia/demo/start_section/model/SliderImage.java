/*
 * Holds the URL of one slider image, read by Gson from "url" and stored in Realm; AppConfig keeps
 * a list of these.
 */
package mobi.telvonia.demo.start_section.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SliderImage extends RealmObject {

    @SerializedName("url" )
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
