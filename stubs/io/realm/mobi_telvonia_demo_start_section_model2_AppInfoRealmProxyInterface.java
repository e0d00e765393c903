// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.start_section.model2.AppInfo: its realmGet$/realmSet$ field accessors.
package io.realm;

public interface mobi_telvonia_demo_start_section_model2_AppInfoRealmProxyInterface {

    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$desc();
    void realmSet$desc(String value);
    String realmGet$image();
    void realmSet$image(String value);
    String realmGet$beacon();
    void realmSet$beacon(String value);
    Integer realmGet$type();
    void realmSet$type(Integer value);
}
