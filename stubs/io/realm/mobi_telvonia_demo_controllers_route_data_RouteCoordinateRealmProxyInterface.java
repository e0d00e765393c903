// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.route.data.RouteCoordinate: its realmGet$/realmSet$ field accessors.
package io.realm;

public interface mobi_telvonia_demo_controllers_route_data_RouteCoordinateRealmProxyInterface {

    Double realmGet$latitude();
    void realmSet$latitude(Double value);
    Double realmGet$longitude();
    void realmSet$longitude(Double value);
}
