/*
 * Gson model of one place: an integer id, name, type and a location kept as text. Keys missing
 * from the JSON leave the matching field null.
 */
package mobi.telvonia.demo.controllers.places.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceDto {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("type")
    @Expose
    private Integer type;

    public Integer getId() {
        return id;
    }

    /**
     * Raw location text, which PlaceClusterItem turns into coordinates with LocationParser.
     */
    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

}
