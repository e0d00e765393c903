// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.questmap.data.QuestItem: its realmGet$/realmSet$ field accessors.
package io.realm;

public interface mobi_telvonia_demo_controllers_questmap_data_QuestItemRealmProxyInterface {

    Integer realmGet$id();
    void realmSet$id(Integer value);
    Integer realmGet$type();
    void realmSet$type(Integer value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$location();
    void realmSet$location(String value);
    String realmGet$image();
    void realmSet$image(String value);
}
