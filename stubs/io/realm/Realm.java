// Stands in for io.realm.Realm (Realm Java), whose native core (librealm-jni.so) does not load on
// this JVM. A small in-memory store: one per configuration name, holding one table (a list of
// objects) per model class, for as long as the process lives. copyToRealm* stores deep copies
// made through reflection on the model's fields (nested models and the models in RealmLists go
// into their own tables, as in Realm); copyFromRealm* hands out detached deep copies; the objects
// that queries return are the stored ones, so a setter on them changes the stored row.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {

    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    /** The app's files folder, where Realm keeps its files: each configuration's store belongs to it. */
    static File directory;

    private final Map<Class<?>, List<Object>> store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Map<Class<?>, List<Object>> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        directory = context.getFilesDir();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Each call here returns a new Realm that shares the configuration's in-memory table map, and
     * nothing is written to disk, unlike Realm, which keeps one instance per thread with a
     * reference count and stores data in a file.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        String name = defaultConfiguration.getPath();
        Map<Class<?>, List<Object>> store = STORES.get(name);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(name, store);
        }
        return new Realm(store);
    }

    /**
     * The transaction flag belongs to this instance alone, so two instances can be writing at
     * once, unlike Realm, whose write lock makes a second beginTransaction wait.
     */
    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Ends the write transaction; this store writes at once, so nothing is rolled back. */
    public void cancelTransaction() {
        inTransaction = false;
    }

    @Override
    public void close() {
        inTransaction = false;
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        // A second object with the same @PrimaryKey value is added as another row here, whereas
        // Realm rejects it with RealmPrimaryKeyConstraintException.
        return put(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return putAll(objects, false);
    }

    /**
     * Replaces the stored row with the same @PrimaryKey value; a class without one is inserted.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Realm throws IllegalArgumentException for a class with no @PrimaryKey, where this stub
        // inserts instead.
        return put(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return putAll(objects, true);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        // Any object is copied, including one that was never stored, whereas Realm throws
        // IllegalArgumentException for an unmanaged object.
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        synchronized (store) {
            return (E) copy(realmObject, false, false, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) {
            return copies;
        }
        Map<Object, Object> cache = new IdentityHashMap<>();
        synchronized (store) {
            for (E object : realmObjects) {
                copies.add((E) copy(object, false, false, cache));
            }
        }
        return copies;
    }

    // ---- used by RealmQuery and RealmResults ----

    List<Object> rows(Class<?> clazz) {
        synchronized (store) {
            return new ArrayList<>(table(clazz));
        }
    }

    void delete(Class<?> clazz, Collection<?> objects) {
        checkInTransaction();
        synchronized (store) {
            List<Object> table = table(clazz);
            for (Object object : objects) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        break;
                    }
                }
            }
        }
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(fieldName) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' does not exist in class '" + clazz.getSimpleName() + "'.");
    }

    static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- storage ----

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = store.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            store.put(clazz, table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E put(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (store) {
            return (E) copy(object, true, update, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> List<E> putAll(Iterable<E> objects, boolean update) {
        List<E> stored = new ArrayList<>();
        if (objects == null) {
            return stored;
        }
        checkInTransaction();
        Map<Object, Object> cache = new IdentityHashMap<>();
        synchronized (store) {
            for (E object : objects) {
                if (object == null) {
                    throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
                }
                stored.add((E) copy(object, true, update, cache));
            }
        }
        return stored;
    }

    /**
     * Deep copy of a model: with store, the copy (and each nested model) is put in its table, and
     * an object that is already stored is kept as it is.
     */
    private Object copy(Object source, boolean store, boolean update, Map<Object, Object> cache) {
        Object done = cache.get(source);
        if (done != null) {
            return done;
        }
        Class<?> clazz = source.getClass();
        List<Object> table = store ? table(clazz) : null;
        if (store && containsSame(table, source)) {
            return source;
        }
        Object target = newInstance(clazz);
        cache.put(source, target);
        Field primaryKey = null;
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                    continue;
                }
                field.setAccessible(true);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = field;
                }
                Object value = value(field, source);
                if (value instanceof RealmModel) {
                    value = copy(value, store, update, cache);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel ? copy(item, store, update, cache) : item);
                    }
                    value = list;
                }
                try {
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (store) {
            if (update && primaryKey != null) {
                Object key = value(primaryKey, target);
                for (int i = table.size() - 1; i >= 0; i--) {
                    if (Objects.equals(value(primaryKey, table.get(i)), key)) {
                        table.remove(i);
                    }
                }
            }
            table.add(target);
        }
        return target;
    }

    private static boolean containsSame(List<Object> table, Object object) {
        for (Object row : table) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm model " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }
}
