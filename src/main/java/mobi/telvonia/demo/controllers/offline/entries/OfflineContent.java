package mobi.telvonia.demo.controllers.offline.entries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.a1;
import io.realm.internal.RealmObjectProxy;

/**
 * Top-level offline payload holding the categories and stops lists; both start out null.
 */
public class OfflineContent extends RealmObject implements a1 {
    @SerializedName("categories")
    @Expose
    private RealmList<Category> categories;

    @SerializedName("items")
    @Expose
    private RealmList<Stop> items;

    //region getters

    public RealmList<Category> getCategories() {
        return x();
    }

    public RealmList<Stop> getItems() {
        return L();
    }

    //endregion

    public OfflineContent() {
        // The proxy hook runs first; the lists are then cleared through the accessors, so a
        // proxy's stored lists become null too.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).K0();
        }
        H(null);
        E(null);
    }

    @Override
    public void E(RealmList<Stop> items) {
        this.items = items;
    }

    @Override
    public void H(RealmList<Category> categories) {
        this.categories = categories;
    }

    @Override
    public RealmList<Stop> L() {
        return items;
    }

    @Override
    public RealmList<Category> x() {
        return categories;
    }
}
