package database;

import androidx.room.RoomDatabase;

/**
 * Builds a Room database; without required migrations, an old schema is dropped and recreated.
 */
public final class DatabaseBuilder {
    public final RoomDatabase.Builder builder;
    public boolean migrationRequired = true;
    public boolean destructiveFallback;

    public DatabaseBuilder(RoomDatabase.Builder builder) {
        this.builder = builder;
    }

    public final Object build() {
        if (!migrationRequired && destructiveFallback) {
            builder.fallbackToDestructiveMigration();
        }
        return builder.build();
    }
}
