package mobi.telvonia.demo.controllers.offline.model.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.e1;
import io.realm.internal.RealmObjectProxy;

import mobi.telvonia.demo.controllers.offline.entries.Category;

/**
 * Bundle of route categories and routes, shaped like OfflineContent but holding Route items.
 */
public class RouteBundle extends RealmObject implements e1 {
    @SerializedName("categories")
    @Expose
    private RealmList<Category> categories;

    @SerializedName("items")
    @Expose
    private RealmList<Route> items;

    //region getters

    public RealmList<Category> getCategories() {
        return x();
    }

    public RealmList<Route> getItems() {
        return L();
    }

    //endregion

    public RouteBundle() {
        // Both lists start null once the proxy hook has run, so callers must check for null before
        // iterating.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).K0();
        }
        H(null);
        E(null);
    }

    @Override
    public void E(RealmList<Route> items) {
        this.items = items;
    }

    @Override
    public void H(RealmList<Category> categories) {
        this.categories = categories;
    }

    @Override
    public RealmList<Route> L() {
        return items;
    }

    @Override
    public RealmList<Category> x() {
        return categories;
    }
}
