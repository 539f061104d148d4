package com.rendaro.wingsforlifeworldrun.domain.datasource.database;

import androidx.room.RoomDatabase;
import androidx.room.y_2;
import androidx.sqlite.db.framework.c_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import s1.d_2;

/**
 * Schema callback for the transient store, which holds only the comment table. a() and g() must
 * describe the same columns and the same index.
 */
class TransientDatabaseCallback extends y_2.b_2 {
    public final TransientDatabase_Impl database;

    public TransientDatabaseCallback(TransientDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates all tables and stores the schema identity hash.
    @Override
    public final void a(c_2 db) {
        db.w("CREATE TABLE IF NOT EXISTS `comment` (`id` TEXT NOT NULL, `postedAt` INTEGER NOT NULL, `message` TEXT NOT NULL, `creatorId` TEXT, `firstname` TEXT, `lastname` TEXT, `path` TEXT, PRIMARY KEY(`id`))");
        // id is already the primary key, and g() also expects a unique index with this name over
        // id. The two must stay in step.
        db.w("CREATE UNIQUE INDEX IF NOT EXISTS `index_comment_id` ON `comment` (`id`)");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id combined with INSERT OR REPLACE keeps one row. The hash differs from the
        // one the persistent store writes.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba2f08f466a55a3f4860ff7f1901a0aa')");
    }

    // Drops all tables.
    @Override
    public final void b(c_2 db) {
        db.w("DROP TABLE IF EXISTS `comment`");
        List callbacks = this.database.g;
        if(callbacks != null) {
            for (RoomDatabase.b_2 callback : (List<RoomDatabase.b_2>) callbacks) {
                callback.getClass();
            }
        }
    }

    // Called after the database has been created.
    @Override
    public final void c(c_2 db) {
        List callbacks = this.database.g;
        if(callbacks != null) {
            for (RoomDatabase.b_2 callback : (List<RoomDatabase.b_2>) callbacks) {
                callback.getClass();
            }
        }
    }

    // Called when the database is opened: stores it and notifies the callbacks.
    @Override
    public final void d(c_2 db) {
        ((RoomDatabase) this.database).a = db;
        this.database.n(db);
        List callbacks = this.database.g;
        if(callbacks != null) {
            for (RoomDatabase.b_2 callback : (List<RoomDatabase.b_2>) callbacks) {
                callback.a(db);
            }
        }
    }

    @Override
    public final void e(c_2 db) {
    }

    // Runs before a migration.
    @Override
    public final void f(c_2 db) {
        s1.b_2.a(db);
    }

    // Validates the schema of the comment table against the expected one.
    @Override
    public final y_2.c_2 g(c_2 db) {
        HashSet<d_2.c_2> foreignKeys;
        d_2 found;
        HashMap<String, d_2.a_2> columns = new HashMap<>(7);
        columns.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
        columns.put("postedAt", new d_2.a_2("postedAt", "INTEGER", true, 0, null, 1));
        columns.put("message", new d_2.a_2("message", "TEXT", true, 0, null, 1));
        columns.put("creatorId", new d_2.a_2("creatorId", "TEXT", false, 0, null, 1));
        columns.put("firstname", new d_2.a_2("firstname", "TEXT", false, 0, null, 1));
        columns.put("lastname", new d_2.a_2("lastname", "TEXT", false, 0, null, 1));
        columns.put("path", new d_2.a_2("path", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        HashSet<d_2.e_2> indices = new HashSet<>(1);
        // The true flag, the id column list and ASC mirror the UNIQUE index on id created in a().
        indices.add(new d_2.e_2("index_comment_id", true, Arrays.asList(new String[]{"id"}), Arrays.asList(new String[]{"ASC"})));
        d_2 expected = new d_2("comment", columns, foreignKeys, indices);
        found = d_2.a(db, "comment");
        // With a single table, one comparison decides the result, and the failure message shows
        // both the expected and the found description.
        return expected.equals(found) ? new y_2.c_2(true, null) : new y_2.c_2(false, new StringBuilder().append("comment(com.rendaro.wingsforlifeworldrun.model.team.TeamComment).\n Expected:\n").append(expected).
                append("\n").append(" Found:\n").append(found).toString());
    }
}
