// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.offline.entries.OfflineContent: its realmGet$/realmSet$ field accessors.
package io.realm;

import mobi.telvonia.demo.controllers.offline.entries.Category;
import mobi.telvonia.demo.controllers.offline.entries.Stop;

public interface mobi_telvonia_demo_controllers_offline_entries_OfflineContentRealmProxyInterface {

    RealmList<Category> realmGet$categories();
    void realmSet$categories(RealmList<Category> value);
    RealmList<Stop> realmGet$items();
    void realmSet$items(RealmList<Stop> value);
}
