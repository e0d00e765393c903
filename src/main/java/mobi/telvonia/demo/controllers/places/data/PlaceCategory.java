/*
 * Gson model of a place category with a title and an image reference; toString returns the title,
 * which is null when the JSON lacks it.
 */
package mobi.telvonia.demo.controllers.places.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceCategory {


    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

    @Override
    public String toString(){
        return title;
    }


}
