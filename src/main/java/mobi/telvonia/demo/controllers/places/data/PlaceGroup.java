/*
 * Gson model of a named group of PlaceDto entries under the JSON keys "name" and "items". toString
 * returns the name, so showing the group as text shows that name, or null if it is unset.
 */
package mobi.telvonia.demo.controllers.places.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceGroup {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("items")
    @Expose
    private List<PlaceDto> items;

    public List<PlaceDto> getItems() {
        return items;
    }

    public void setItems(List<PlaceDto> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

}
