// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.offline.entries.ModuleUpdate: its realmGet$/realmSet$ field accessors.
package io.realm;

public interface mobi_telvonia_demo_controllers_offline_entries_ModuleUpdateRealmProxyInterface {

    Integer realmGet$moduleId();
    void realmSet$moduleId(Integer value);
    Long realmGet$lastUpdate();
    void realmSet$lastUpdate(Long value);
}
