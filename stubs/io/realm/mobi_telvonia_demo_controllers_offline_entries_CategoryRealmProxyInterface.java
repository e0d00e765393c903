// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.offline.entries.Category: its realmGet$/realmSet$ field accessors.
package io.realm;

public interface mobi_telvonia_demo_controllers_offline_entries_CategoryRealmProxyInterface {

    Integer realmGet$id();
    void realmSet$id(Integer value);
    Integer realmGet$parentId();
    void realmSet$parentId(Integer value);
    String realmGet$lang();
    void realmSet$lang(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$image();
    void realmSet$image(String value);
}
