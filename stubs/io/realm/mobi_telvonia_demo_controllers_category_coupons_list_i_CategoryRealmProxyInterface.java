// Stands in for the interface that Realm's annotation processor generates for the model
// mobi.telvonia.demo.controllers.category_coupons.list.i.Category: its realmGet$/realmSet$ field accessors.
package io.realm;

public interface mobi_telvonia_demo_controllers_category_coupons_list_i_CategoryRealmProxyInterface {

    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$direction();
    void realmSet$direction(String value);
    String realmGet$lang();
    void realmSet$lang(String value);
    String realmGet$imageUrl();
    void realmSet$imageUrl(String value);
    String realmGet$color();
    void realmSet$color(String value);
    Integer realmGet$id();
    void realmSet$id(Integer value);
    Integer realmGet$parentId();
    void realmSet$parentId(Integer value);
    Integer realmGet$order();
    void realmSet$order(Integer value);
    String realmGet$topicName();
    void realmSet$topicName(String value);
}
