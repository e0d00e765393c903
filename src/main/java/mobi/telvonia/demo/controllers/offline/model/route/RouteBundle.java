/*
 * Groups Category objects and Route objects into one Realm object, the same way OfflineContent
 * groups categories and stops. Gson fills both lists from the JSON keys categories and items, and
 * the getters read them back through the proxy accessors. It reuses the Category class from the
 * offline entries package, so the categories here and in OfflineContent share one type.
 */
package mobi.telvonia.demo.controllers.offline.model.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.mobi_telvonia_demo_controllers_offline_model_route_RouteBundleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import mobi.telvonia.demo.controllers.offline.entries.Category;

public class RouteBundle extends RealmObject implements mobi_telvonia_demo_controllers_offline_model_route_RouteBundleRealmProxyInterface {
    @SerializedName("categories")
    @Expose
    private RealmList<Category> categories;

    @SerializedName("items")
    @Expose
    private RealmList<Route> items;

    //region getters

    public RealmList<Category> getCategories() {
        return realmGet$categories();
    }

    public RealmList<Route> getItems() {
        return realmGet$items();
    }

    //endregion

    public RouteBundle() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both lists start as null, so an unmanaged bundle returns null from getCategories and
        // getItems until the lists are set.
        realmSet$categories(null);
        realmSet$items(null);
    }

    @Override
    public void realmSet$items(RealmList<Route> items) {
        this.items = items;
    }

    @Override
    public void realmSet$categories(RealmList<Category> categories) {
        this.categories = categories;
    }

    @Override
    public RealmList<Route> realmGet$items() {
        return items;
    }

    @Override
    public RealmList<Category> realmGet$categories() {
        return categories;
    }
}
