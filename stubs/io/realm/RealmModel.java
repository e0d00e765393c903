// Stands in for io.realm.RealmModel (Realm Java): the marker interface of the models kept by the
// in-memory Realm replacement in this folder.
package io.realm;

public interface RealmModel {
}
