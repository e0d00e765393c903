/*
 * Builds the content of one nested list level from OfflineContent. Categories and stops are kept
 * when their parent id matches the lang argument and their language equals the current app
 * language name. Kept categories become NestedCategory objects and kept stops become NestedEntry
 * objects. The adapter reads both lists, showing categories first, and Gson writes them out when
 * the view state is saved.
 */
package mobi.telvonia.demo.controllers.nested.list.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.offline.entries.Category;
import mobi.telvonia.demo.controllers.offline.entries.OfflineContent;
import mobi.telvonia.demo.controllers.offline.entries.Stop;

public class NestedContent {

    public NestedContent(OfflineContent result, Integer lang) {
        // Both lists start empty, so a level with no matching entries gives empty lists rather
        // than null.
        this.categories = new ArrayList<>();
        this.items = new ArrayList<>();
        // Keep only entries under the given parent and in the current language
        for (Category item : result.getCategories()) {
            // equals is called on each entry's parent id and language, so an entry with a null
            // parent id or null language throws NullPointerException.
            if (item.getParentId().equals(lang) && item.getLang().equals(ThisApplication.getSettings().getCurrentAppLanguage().getName())) {
                categories.add(new NestedCategory(item));
            }
        }
        for (Stop item : result.getItems()) {
            if (item.getParentId().equals(lang) && item.getLang().equals(ThisApplication.getSettings().getCurrentAppLanguage().getName())) {
                items.add(new NestedEntry(item));
            }
        }
    }

    @SerializedName("categories")
    @Expose
    private List<NestedCategory> categories = null;
    @SerializedName("items")
    @Expose
    private List<NestedEntry> items = null;

    public List<NestedCategory> getCategories() {
        return categories;
    }

    public List<NestedEntry> getItems() {
        return items;
    }

    public void setCategories(List<NestedCategory> categories) {
        this.categories = categories;
    }

    public void setItems(List<NestedEntry> items) {
        this.items = items;
    }

}
