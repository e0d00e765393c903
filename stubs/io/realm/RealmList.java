// Stands in for io.realm.RealmList (Realm Java): a plain list, as an unmanaged RealmList is.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Realm's RealmList extends AbstractList, not ArrayList.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
