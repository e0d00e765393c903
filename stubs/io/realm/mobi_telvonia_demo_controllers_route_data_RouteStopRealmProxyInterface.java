// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.route.data.RouteStop: its realmGet$/realmSet$ field accessors.
package io.realm;

import mobi.telvonia.demo.controllers.route.data.RouteCoordinate;

public interface mobi_telvonia_demo_controllers_route_data_RouteStopRealmProxyInterface {

    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$imageUrl();
    void realmSet$imageUrl(String value);
    String realmGet$audioguideUrl();
    void realmSet$audioguideUrl(String value);
    Integer realmGet$assignedItem();
    void realmSet$assignedItem(Integer value);
    RouteCoordinate realmGet$location();
    void realmSet$location(RouteCoordinate value);
    Double realmGet$elevation();
    void realmSet$elevation(Double value);
    Integer realmGet$radius();
    void realmSet$radius(Integer value);
}
