// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.offline.model.route.Route: its realmGet$/realmSet$ field accessors.
package io.realm;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;
import mobi.telvonia.demo.controllers.route.data.RouteCoordinate;
import mobi.telvonia.demo.controllers.route.data.RouteStop;

public interface mobi_telvonia_demo_controllers_offline_model_route_RouteRealmProxyInterface {

    Integer realmGet$id();
    void realmSet$id(Integer value);
    Integer realmGet$categoryId();
    void realmSet$categoryId(Integer value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$lang();
    void realmSet$lang(String value);
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$image();
    void realmSet$image(String value);
    String realmGet$youtubeUrl();
    void realmSet$youtubeUrl(String value);
    String realmGet$audioguide();
    void realmSet$audioguide(String value);
    String realmGet$outOfRouteSound();
    void realmSet$outOfRouteSound(String value);
    RealmList<MediaItem> realmGet$media();
    void realmSet$media(RealmList<MediaItem> value);
    Double realmGet$duration();
    void realmSet$duration(Double value);
    String realmGet$color();
    void realmSet$color(String value);
    Double realmGet$length();
    void realmSet$length(Double value);
    RouteCoordinate realmGet$startPoint();
    void realmSet$startPoint(RouteCoordinate value);
    RealmList<RouteStop> realmGet$points();
    void realmSet$points(RealmList<RouteStop> value);
}
