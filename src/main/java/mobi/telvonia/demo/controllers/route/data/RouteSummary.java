/*
 * Contents of one route category for the current app language, taken from an offline RouteBundle:
 * its child categories, wrapped as Item, and its routes, wrapped as RouteListItem.
 */
package mobi.telvonia.demo.controllers.route.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.nested.list.model.Item;
import mobi.telvonia.demo.controllers.offline.entries.Category;
import mobi.telvonia.demo.controllers.offline.model.route.Route;
import mobi.telvonia.demo.controllers.offline.model.route.RouteBundle;

public class RouteSummary implements RealmModel {

    @SerializedName("categories")
    @Expose
    private List<Item> categories = null;
    @SerializedName("items")
    @Expose
    private List<RouteListItem> items = null;

    public RouteSummary(RouteBundle bundle, Integer id) {
        // Both lists start empty, so a category with no matches yields empty lists rather than
        // null.
        this.categories = new ArrayList<>();
        this.items = new ArrayList<>();

        for (Category i : bundle.getCategories()) {
            // A category is kept only when its parent id equals id and its language name matches
            // the current app language; for example, with id 5, a category with parent 5 in
            // another language is skipped.
            if (i.getParentId().equals(id) && i.getLang().equals(ThisApplication.getSettings().getCurrentAppLanguage().getName())) {
                categories.add(new Item(i));
            }

        }

        for (Route i : bundle.getItems()) {
            // Routes are matched the same way, using the category id in place of the parent id.
            if (i.getCategoryId().equals(id) && i.getLang().equals(ThisApplication.getSettings().getCurrentAppLanguage().getName())) {
                items.add(new RouteListItem(i));
            }

        }
    }

    public List<Item> getCategories() {
        return categories;
    }

    public List<RouteListItem> getItems() {
        return items;
    }

    public void setCategories(List<Item> categories) {
        this.categories = categories;
    }

    public void setItems(List<RouteListItem> items) {
        this.items = items;
    }

}
