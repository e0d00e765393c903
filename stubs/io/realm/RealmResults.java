// Stands in for io.realm.RealmResults (Realm Java): the rows a query of the in-memory Realm
// replacement found, as they were when it ran.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        realm.delete(clazz, rows);
        rows.clear();
        return true;
    }

    public boolean deleteFirstFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        realm.delete(clazz, Collections.singletonList(rows.get(0)));
        rows.remove(0);
        return true;
    }
}
