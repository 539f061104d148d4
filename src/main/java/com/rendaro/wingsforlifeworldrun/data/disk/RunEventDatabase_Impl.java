/*
 * Defines the concrete database for RunEventDatabase: one `runEvent` table keyed by the pair
 * (timestamp, type), plus a shared RunEventDao. e wires an anonymous RoomOpenHelper.Delegate that
 * creates or drops the table, loops over the registered callbacks, and checks the expected column
 * layout against the one returned by m4.d_2.a. It then passes the helper config to
 * configuration.a.a. getRunEventDao creates the DAO once under a lock, and the other overrides
 * report no auto-migrations or converters.
 */
package com.rendaro.wingsforlifeworldrun.data.disk;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import j4.g_2;

import dao.RunEventDao;
import dao.RunEventDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class RunEventDatabase_Impl extends RunEventDatabase {

  /**
   * Volatile so that the unlocked read in getRunEventDao only ever sees a fully constructed DAO.
   */
  public volatile RunEventDao runEventDao;

  @Override
  public g_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so only the `runEvent` table name is passed to g_2.
    return new g_2(this, _shadowTablesMap, _viewTables, "runEvent");
  }

  @Override
  public n4.c_2 e(final DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void a(final n4.b_2 _db) {
        // The composite key means a timestamp may repeat under different types, but a repeated
        // (timestamp, type) pair conflicts.
        _db.n("CREATE TABLE IF NOT EXISTS `runEvent` (`timestamp` INTEGER NOT NULL, `id` INTEGER NOT NULL, `distanceInMeters` INTEGER NOT NULL, `demoRun` INTEGER NOT NULL, `type` TEXT NOT NULL, `payload` TEXT NOT NULL, `published` INTEGER NOT NULL, PRIMARY KEY(`timestamp`, `type`))");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Same string as the first hash passed after the delegate; INSERT OR REPLACE keeps one row
        // with id 42.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f13b298adf565cdac84b617ae27e3897')");
      }

      @Override
      public void b(final n4.b_2 _db) {
        // Drops only `runEvent` and leaves room_master_table alone.
        _db.n("DROP TABLE IF EXISTS `runEvent`");
        // Registered callbacks are only null-checked here
        final List<RoomDatabase.Callback> _callbacks = RunEventDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RunEventDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(final n4.b_2 _db) {
        final List<RoomDatabase.Callback> _callbacks = RunEventDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(RunEventDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(final n4.b_2 _db) {
        // Stores the handle in field a, then calls l, then calls a on each callback in list order.
        RunEventDatabase_Impl.this.a = _db;
        RunEventDatabase_Impl.this.l(_db);
        final List<RoomDatabase.Callback> _callbacks = RunEventDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            RunEventDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(final n4.b_2 _db) {
        // Passes the handle straight to m4.c_2.a.
        m4.c_2.a(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(final n4.b_2 _db) {
        // Compares the expected table layout with the one found in the database
        final HashMap<String, m4.d_2.a_2> _columnsMap = new HashMap<String, m4.d_2.a_2>(7);
        // The fourth argument gives each column's place in the primary key: timestamp 1, type 2,
        // every other column 0. This matches PRIMARY KEY(`timestamp`, `type`). Reordering that
        // clause means updating these numbers too.
        _columnsMap.put("timestamp", new m4.d_2.a_2("timestamp", "INTEGER", true, 1, null, 1));
        _columnsMap.put("id", new m4.d_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsMap.put("distanceInMeters", new m4.d_2.a_2("distanceInMeters", "INTEGER", true, 0, null, 1));
        _columnsMap.put("demoRun", new m4.d_2.a_2("demoRun", "INTEGER", true, 0, null, 1));
        _columnsMap.put("type", new m4.d_2.a_2("type", "TEXT", true, 2, null, 1));
        _columnsMap.put("payload", new m4.d_2.a_2("payload", "TEXT", true, 0, null, 1));
        _columnsMap.put("published", new m4.d_2.a_2("published", "INTEGER", true, 0, null, 1));
        final HashSet<m4.d_2.b_2> _foreignKeys = new HashSet<m4.d_2.b_2>(0);
        final HashSet<m4.d_2.d_3> _indices = new HashSet<m4.d_2.d_3>(0);
        final m4.d_2 _info = new m4.d_2("runEvent", _columnsMap, _foreignKeys, _indices);
        final m4.d_2 _existingInfo = m4.d_2.a(_db, "runEvent");
        // Requires an exact equals match. Otherwise it returns false with the entity class and
        // both printed descriptions.
        if (!_info.equals(_existingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "runEvent(com.rendaro.wingsforlifeworldrun.domain.entity.RunEvent).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existingInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void e(final n4.b_2 _db) {
      }
    }, "f13b298adf565cdac84b617ae27e3897", "3050f6605ca4dacda992b701e71126a5");
    final Context context = configuration.b;
    final String name = configuration.c;
    // Fails before the helper config is built, so configuration.a.a is not called without a
    // context.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final n4.c_2.b_2 openHelperConfiguration = new n4.c_2.b_2(context, name, _openCallback, false);
    return configuration.a.a(openHelperConfiguration);
  }

  @Override
  public List<k4.b_2> f(final Map<Class<? extends k4.a_2>, k4.a_2> autoMigrationSpecs) {
    // An empty fixed-size list: no auto-migrations, and nothing can be added to it.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends k4.a_2>> g() {
    // A fresh empty set on each call.
    final HashSet<Class<? extends k4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends k4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RunEventDao is mapped to an empty converter list.
    _typeConvertersMap.put(RunEventDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public RunEventDao getRunEventDao() {
    // Fast path without locking. The re-check inside synchronized ensures that only one
    // RunEventDao_Impl is ever assigned.
    if (runEventDao != null) {
      return runEventDao;
    } else {
      synchronized(this) {
        if(runEventDao == null) {
          runEventDao = new RunEventDao_Impl(this);
        }
        return runEventDao;
      }
    }
  }
}
