// Stands in for io.realm.RealmQuery (Realm Java): conditions on the model's fields, read by name
// through reflection, matched against the rows of the in-memory Realm replacement.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Field names are looked up only on the class and its superclasses, so Realm's dotted link paths
 * fail here. A field of the wrong type matches nothing, or any Number compares, where Realm throws
 * IllegalArgumentException.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> {
            Object fieldValue = Realm.value(field, row);
            if (value == null || fieldValue == null) {
                return value == fieldValue;
            }
            return fieldValue instanceof Number && ((Number) fieldValue).longValue() == value.longValue();
        });
        return this;
    }

    /**
     * Both ends are included.
     */
    public RealmQuery<E> between(String fieldName, long from, long to) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(row -> {
            Object fieldValue = Realm.value(field, row);
            if (!(fieldValue instanceof Number)) {
                return false;
            }
            long number = ((Number) fieldValue).longValue();
            return number >= from && number <= to;
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (Object row : realm.rows(clazz)) {
            if (matches(row)) {
                rows.add((E) row);
            }
        }
        return new RealmResults<>(realm, clazz, rows);
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        for (Object row : realm.rows(clazz)) {
            if (matches(row)) {
                return (E) row;
            }
        }
        return null;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }
}
