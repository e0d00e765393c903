// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.offline.entries.Stop: its realmGet$/realmSet$ field accessors.
package io.realm;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public interface mobi_telvonia_demo_controllers_offline_entries_StopRealmProxyInterface {

    Integer realmGet$id();
    void realmSet$id(Integer value);
    Integer realmGet$parentId();
    void realmSet$parentId(Integer value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$direction();
    void realmSet$direction(String value);
    String realmGet$lang();
    void realmSet$lang(String value);
    String realmGet$youtubeUrl();
    void realmSet$youtubeUrl(String value);
    Integer realmGet$number();
    void realmSet$number(Integer value);
    String realmGet$audioguide();
    void realmSet$audioguide(String value);
    String realmGet$beacon();
    void realmSet$beacon(String value);
    String realmGet$latitude();
    void realmSet$latitude(String value);
    RealmList<MediaItem> realmGet$media();
    void realmSet$media(RealmList<MediaItem> value);
}
