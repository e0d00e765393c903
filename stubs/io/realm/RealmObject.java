// Stands in for io.realm.RealmObject (Realm Java): base class of the models kept by the in-memory
// Realm replacement in this folder.
package io.realm;

/**
 * The body is empty, without Realm's instance methods such as isValid or deleteFromRealm.
 */
public abstract class RealmObject implements RealmModel {
}
