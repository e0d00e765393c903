/*
 * Holds the id, image and title copied from a Category, which Gson writes under the keys id, image
 * and title; NestedCategory builds on it for category rows.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import mobi.telvonia.demo.controllers.offline.entries.Category;

public class Item implements RealmModel {

    @Expose
    @SerializedName("id")
    protected Integer id;
    @Expose
    @SerializedName("image")
    protected String image;

    @Expose
    @SerializedName("title")
    protected String title;

    /**
     * Copies the three values straight from the Category, so a null result throws
     * NullPointerException.
     */
    public Item(Category result) {
        this.id = result.getId();
        this.image = result.getImage();
        result.getLang();
        this.title = result.getTitle();
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

}
