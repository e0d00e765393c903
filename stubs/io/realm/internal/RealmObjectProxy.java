// Stands in for io.realm.internal.RealmObjectProxy (Realm Java). The in-memory Realm replacement
// keeps the models' own instances and makes no proxies, so no object implements this.
package io.realm.internal;

/**
 * Realm's interface also declares realmGet$proxyState().
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
