/*
 * Wraps a downloaded set of Category and Stop objects in one Realm object. Gson fills the two
 * lists from the JSON keys categories and items, and the getters read them back through the proxy
 * accessors.
 */
package mobi.telvonia.demo.controllers.offline.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.mobi_telvonia_demo_controllers_offline_entries_OfflineContentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class OfflineContent extends RealmObject implements mobi_telvonia_demo_controllers_offline_entries_OfflineContentRealmProxyInterface {
    @SerializedName("categories")
    @Expose
    private RealmList<Category> categories;

    @SerializedName("items")
    @Expose
    private RealmList<Stop> items;

    //region getters

    public RealmList<Category> getCategories() {
        return realmGet$categories();
    }

    public RealmList<Stop> getItems() {
        return realmGet$items();
    }

    //endregion

    public OfflineContent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Both lists start as null rather than empty, so an unmanaged instance that Gson has not
        // filled returns null from getCategories and getItems. Callers must check for null before
        // iterating.
        realmSet$categories(null);
        realmSet$items(null);
    }

    @Override
    public void realmSet$items(RealmList<Stop> items) {
        this.items = items;
    }

    @Override
    public void realmSet$categories(RealmList<Category> categories) {
        this.categories = categories;
    }

    @Override
    public RealmList<Stop> realmGet$items() {
        return items;
    }

    @Override
    public RealmList<Category> realmGet$categories() {
        return categories;
    }
}
