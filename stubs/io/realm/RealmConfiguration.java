// Stands in for io.realm.RealmConfiguration (Realm Java): its folder and name pick the in-memory
// store that the Realm instances of this configuration share. The store lives only as long as the process,
// so there is no schema to migrate: the version and migration settings are accepted and unused.
package io.realm;

import java.io.File;

/**
 * A Builder made before Realm.init takes a null folder, so the path resolves against the working
 * directory, whereas Realm's Builder throws IllegalStateException.
 */
public class RealmConfiguration {

    private final String name;
    private final File directory;

    private RealmConfiguration(File directory, String name) {
        this.directory = directory;
        this.name = name;
    }

    String getPath() {
        return new File(directory, name).getAbsolutePath();
    }

    public static class Builder {
        private String name = "default.realm";
        private final File directory = Realm.directory;

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(directory, name);
        }
    }
}
