// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.start_section.model2.Suboage: its realmGet$/realmSet$ field accessors.
package io.realm;

import mobi.telvonia.demo.controllers.news.details.model.MediaItem;

public interface mobi_telvonia_demo_start_section_model2_SuboageRealmProxyInterface {

    Integer realmGet$id();
    void realmSet$id(Integer value);
    String realmGet$lang();
    void realmSet$lang(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$desc();
    void realmSet$desc(String value);
    String realmGet$image();
    void realmSet$image(String value);
    RealmList<MediaItem> realmGet$media();
    void realmSet$media(RealmList<MediaItem> value);
}
