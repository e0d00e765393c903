/*
 * Holds a plan's name and its quest items, and the Gson annotations map the fields to the JSON
 * keys "name" and "items".
 */
package mobi.telvonia.demo.controllers.planner.map.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.controllers.questmap.data.QuestItem;

public class PlanData{

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Starts out empty and is never replaced, so callers fill it in place through getItems.
     */
    @SerializedName("items")
    @Expose
    private List<QuestItem> items = new ArrayList<>();

    public List<QuestItem> getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns null until setName has been called.
        return name;
    }
}
