/*
 * Realm-storable list entry whose id, title and image are read by Gson from JSON keys of the same
 * names; @Expose keeps each field when Gson is set to use exposed fields only.
 */
package mobi.telvonia.demo.controllers.base.base_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

public class ListItem implements RealmModel {

    @Expose
    @SerializedName("id")
    protected Integer id;
    @Expose
    @SerializedName("title")
    protected String title;
    @Expose
    @SerializedName("image")
    protected String image;

    public ListItem() {

    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Integer getId() { return id; }

}
