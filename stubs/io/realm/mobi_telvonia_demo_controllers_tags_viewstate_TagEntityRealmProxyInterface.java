// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.tags.viewstate.TagEntity: its realmGet$/realmSet$ field accessors.
package io.realm;

public interface mobi_telvonia_demo_controllers_tags_viewstate_TagEntityRealmProxyInterface {

    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$name();
    void realmSet$name(String value);
    boolean realmGet$subscribed();
    void realmSet$subscribed(boolean value);
}
