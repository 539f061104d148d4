/*
 * Defines the concrete database for FusedDatabase: a single `location` table keyed by timestamp,
 * plus one shared LocationDao. e wraps an anonymous RoomOpenHelper.Delegate whose methods create
 * or drop that table, loop over the registered callbacks, and compare the expected column layout
 * with the one returned by m4.d_2.a. The finished helper config is handed to configuration.a.a.
 * getLocationDao builds the DAO lazily under a lock, and fusedDao returns that same instance. The
 * remaining overrides report no auto-migrations and no type converters.
 */
package com.rendaro.wingsforlifeworldrun.data.disk;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import j4.g_2;

import dao.LocationDao;
import dao.LocationDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FusedDatabase_Impl extends FusedDatabase {

    /**
     * Volatile so that a thread reading it outside the lock in getLocationDao sees a fully built
     * instance once another thread has assigned it.
     */
    public volatile LocationDao locationDao;

    @Override
    public g_2 d() {
        // Both maps are empty, so the g_2 receives nothing beyond this database and the one table
        // name `location`.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "location");
    }

    @Override
    public n4.c_2 e(DatabaseConfiguration configuration) {
        // The first of the two strings passed after the delegate is identical to the identity_hash
        // value that a inserts into room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
                @Override
                public void a(n4.b_2 _db) {
                    // `timestamp` alone is the primary key, so no two rows can share a timestamp.
                    // Every column is NOT NULL.
                    _db.n("CREATE TABLE IF NOT EXISTS `location` (`timestamp` INTEGER NOT NULL, `id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `elevation` REAL NOT NULL, `latLngAccuracy` REAL NOT NULL, `elevationAccuracy` REAL NOT NULL, `heading` REAL NOT NULL, `meterPerSecond` REAL NOT NULL, `sourceType` TEXT NOT NULL, `activityType` TEXT NOT NULL, `activityConfidence` REAL NOT NULL, `batteryLevel` REAL NOT NULL, `charging` INTEGER NOT NULL, `distanceInMeter` REAL NOT NULL, `sourceId` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
                    _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // The row id is fixed at 42, and INSERT OR REPLACE overwrites an existing row
                    // with that id instead of failing. Together with IF NOT EXISTS above, this
                    // makes a safe to run more than once.
                    _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86caeaced8a3a825555894dd57f03b3c')");
                }

                @Override
                public void b( n4.b_2 _db) {
                    // Only `location` is dropped; room_master_table stays in place.
                    _db.n("DROP TABLE IF EXISTS `location`");
                    // Registered callbacks are only null-checked here
                    List<RoomDatabase.Callback> list = FusedDatabase_Impl.this.g;
                    if (list != null) {
                        // The size is read once before the loop, so a callback appended during the
                        // loop is not visited.
                        int _size = list.size();
                        for (int i = 0; i < _size; i++) {
                            Objects.requireNonNull(FusedDatabase_Impl.this.g.get(i));
                        }
                    }
                }

                @Override
                public void c( n4.b_2 _db) {
                    List<RoomDatabase.Callback> list = FusedDatabase_Impl.this.g;
                    if (list != null) {
                        int _size = list.size();
                        for (int i = 0; i < _size; i++) {
                            Objects.requireNonNull(FusedDatabase_Impl.this.g.get(i));
                        }
                    }
                }

                @Override
                public void d( n4.b_2 _db) {
                    // The order is fixed: store the handle in field a, then call l, then call a on
                    // each registered callback in list order. A callback therefore never runs
                    // before the field is set.
                    FusedDatabase_Impl.this.a = _db;
                    FusedDatabase_Impl.this.l(_db);
                    List<RoomDatabase.Callback> list = FusedDatabase_Impl.this.g;
                    if (list != null) {
                        int _size = list.size();
                        for (int i = 0; i < _size; i++) {
                            FusedDatabase_Impl.this.g.get(i).a(_db);
                        }
                    }
                }

                @Override
                public void f( n4.b_2 _db) {
                    // Does no work of its own and passes the handle straight to m4.c_2.a.
                    m4.c_2.a(_db);
                }

                @Override
                public RoomOpenHelper.ValidationResult g( n4.b_2 _db) {
                    // Compares the expected table layout with the one found in the database
                    final HashMap<String, m4.d_2.a_2> _columnsMap = new HashMap<String, m4.d_2.a_2>(16);
                    // The fourth argument is 1 only for timestamp and 0 for every other column,
                    // matching the single-column PRIMARY KEY in a. Keep these names, SQL types and
                    // NOT NULL flags in step with that CREATE TABLE statement.
                    _columnsMap.put("timestamp", new m4.d_2.a_2("timestamp", "INTEGER", true, 1, null, 1));
                    _columnsMap.put("id", new m4.d_2.a_2("id", "INTEGER", true, 0, null, 1));
                    _columnsMap.put("latitude", new m4.d_2.a_2("latitude", "REAL", true, 0, null, 1));
                    _columnsMap.put("longitude", new m4.d_2.a_2("longitude", "REAL", true, 0, null, 1));
                    _columnsMap.put("elevation", new m4.d_2.a_2("elevation", "REAL", true, 0, null, 1));
                    _columnsMap.put("latLngAccuracy", new m4.d_2.a_2("latLngAccuracy", "REAL", true, 0, null, 1));
                    _columnsMap.put("elevationAccuracy", new m4.d_2.a_2("elevationAccuracy", "REAL", true, 0, null, 1));
                    _columnsMap.put("heading", new m4.d_2.a_2("heading", "REAL", true, 0, null, 1));
                    _columnsMap.put("meterPerSecond", new m4.d_2.a_2("meterPerSecond", "REAL", true, 0, null, 1));
                    _columnsMap.put("sourceType", new m4.d_2.a_2("sourceType", "TEXT", true, 0, null, 1));
                    _columnsMap.put("activityType", new m4.d_2.a_2("activityType", "TEXT", true, 0, null, 1));
                    _columnsMap.put("activityConfidence", new m4.d_2.a_2("activityConfidence", "REAL", true, 0, null, 1));
                    _columnsMap.put("batteryLevel", new m4.d_2.a_2("batteryLevel", "REAL", true, 0, null, 1));
                    _columnsMap.put("charging", new m4.d_2.a_2("charging", "INTEGER", true, 0, null, 1));
                    _columnsMap.put("distanceInMeter", new m4.d_2.a_2("distanceInMeter", "REAL", true, 0, null, 1));
                    _columnsMap.put("sourceId", new m4.d_2.a_2("sourceId", "TEXT", true, 0, null, 1));
                    final HashSet<m4.d_2.b_2> _foreignKeys = new HashSet<>(0);
                    final HashSet<m4.d_2.d_3> _indices = new HashSet<>(0);
                    final m4.d_2 _info = new m4.d_2("location", _columnsMap, _foreignKeys, _indices);
                    final m4.d_2 _existingInfo = m4.d_2.a(_db, "location");
                    // On a mismatch the result is false, with a message naming the table and its
                    // entity class and printing both descriptions. Only an exact equals match
                    // yields true.
                    if (!_info.equals(_existingInfo)) {
                        return new RoomOpenHelper.ValidationResult(false, "location(com.rendaro.wingsforlifeworldrun.domain.entity.RunnerLocation).\n"
                                + " Expected:\n" + _info + "\n"
                                + " Found:\n" + _existingInfo);
                    }
                    return new RoomOpenHelper.ValidationResult(true, null);
                }

                @Override
                public void e( n4.b_2 _db) {
                }
            }, "86caeaced8a3a825555894dd57f03b3c", "189de7d7170a15cfe17102a08914982a");
        Context context = configuration.b;
        String name = configuration.c;
        // The check runs before the helper config is built, so a missing context throws
        // IllegalArgumentException and configuration.a.a is never reached.
        if (context == null) { throw new IllegalArgumentException("Must set a non-null context to create the configuration."); }
        // The name is passed through without any check, and the last argument is always false
        // here.
        n4.c_2.b_2 openHelperConfig = new n4.c_2.b_2(context, name, _openCallback, false);
        return configuration.a.a(openHelperConfig);
    }

    @Override
    public List<k4.b_2> f(Map<Class<? extends k4.a_2>, k4.a_2> autoMigrationSpecs) {
        // Called with no arguments, Arrays.asList gives an empty fixed-size list, so there are no
        // auto-migrations and callers cannot add any.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends k4.a_2>> g() {
        // Returns a new empty set on every call.
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // LocationDao is registered with an empty converter list. A new map is built on each call.
        _typeConvertersMap.put(LocationDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public LocationDao fusedDao() {
        // Returns the same single instance as getLocationDao.
        return getLocationDao();
    }

    public LocationDao getLocationDao() {
        // Double-checked locking: after the first creation, this unsynchronized read serves every
        // call. The second check inside the lock stops two racing threads from each creating their
        // own LocationDao_Impl.
        if (locationDao != null) {
            return locationDao;
        } else {
            synchronized(this) {
                if (locationDao == null) {
                    locationDao = new LocationDao_Impl(this);
                }
                return locationDao;
            }
        }
    }
}
