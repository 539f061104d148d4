package com.rendaro.wingsforlifeworldrun.domain.datasource.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Schema callback for the transient store, which holds only the comment table. createAllTables() and onValidateSchema() must
 * describe the same columns and the same index.
 */
class TransientDatabaseCallback extends RoomOpenHelper.Delegate {
    public final TransientDatabase_Impl database;

    public TransientDatabaseCallback(TransientDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates all tables and stores the schema identity hash.
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`id` TEXT NOT NULL, `postedAt` INTEGER NOT NULL, `message` TEXT NOT NULL, `creatorId` TEXT, `firstname` TEXT, `lastname` TEXT, `path` TEXT, PRIMARY KEY(`id`))");
        // id is already the primary key, and onValidateSchema() also expects a unique index with this name over
        // id. The two must stay in step.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comment_id` ON `comment` (`id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id combined with INSERT OR REPLACE keeps one row. The hash differs from the
        // one the persistent store writes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba2f08f466a55a3f4860ff7f1901a0aa')");
    }

    // Drops all tables.
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `comment`");
        List callbacks = this.database.getOpenCallbacks();
        if(callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.getClass();
            }
        }
    }

    // Called after the database has been created.
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks = this.database.getOpenCallbacks();
        if(callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.getClass();
            }
        }
    }

    // Called when the database is opened: stores it and notifies the callbacks.
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        this.database.setOpenedDatabase(db);
        this.database.initInvalidationTracker(db);
        List callbacks = this.database.getOpenCallbacks();
        if(callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    // Runs before a migration.
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    // Validates the schema of the comment table against the expected one.
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashSet<TableInfo.ForeignKey> foreignKeys;
        TableInfo found;
        HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
        columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        columns.put("postedAt", new TableInfo.Column("postedAt", "INTEGER", true, 0, null, 1));
        columns.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        columns.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, 1));
        columns.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, 1));
        columns.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0, null, 1));
        columns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(1);
        // The true flag, the id column list and ASC mirror the UNIQUE index on id created in createAllTables().
        indices.add(new TableInfo.Index("index_comment_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
        TableInfo expected = new TableInfo("comment", columns, foreignKeys, indices);
        found = TableInfo.read(db, "comment");
        // With a single table, one comparison decides the result, and the failure message shows
        // both the expected and the found description.
        return expected.equals(found) ? new RoomOpenHelper.ValidationResult(true, null) : new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("comment(com.rendaro.wingsforlifeworldrun.model.team.TeamComment).\n Expected:\n").append(expected).
                append("\n").append(" Found:\n").append(found).toString());
    }
}
