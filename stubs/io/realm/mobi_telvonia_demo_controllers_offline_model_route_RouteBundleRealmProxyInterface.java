// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.offline.model.route.RouteBundle: its realmGet$/realmSet$ field accessors.
package io.realm;

import mobi.telvonia.demo.controllers.offline.entries.Category;
import mobi.telvonia.demo.controllers.offline.model.route.Route;

public interface mobi_telvonia_demo_controllers_offline_model_route_RouteBundleRealmProxyInterface {

    RealmList<Category> realmGet$categories();
    void realmSet$categories(RealmList<Category> value);
    RealmList<Route> realmGet$items();
    void realmSet$items(RealmList<Route> value);
}
