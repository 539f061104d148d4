/*
 * Defines a single `comment` table, checks that an existing database matches it, and hands out one
 * shared TeamDao. e() builds a RoomOpenHelper whose delegate callbacks create, drop, open and
 * validate that table. It then passes the configuration's context and name, with that helper, to
 * the factory held in config.a. The open callback d stores the database in field a before calling
 * l and each entry of g. The DAO is built on first request and reused afterwards.
 */
package com.rendaro.wingsforlifeworldrun.data.memory;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import j4.g_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dao.TeamDao;
import dao.TeamDaoImpl;

public final class TeamDatabase_Impl extends TeamDatabase {
  public volatile TeamDao _commentDao;

  @Override
  public n4.c_2 e(DatabaseConfiguration config) {
    // The delegate is given version 1, and the first string passed after it is the same literal
    // that a() writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(n4.b_2 _db) {
        _db.n("CREATE TABLE IF NOT EXISTS `comment` (`id` TEXT NOT NULL, `postedAt` INTEGER NOT NULL, `message` TEXT NOT NULL, `creatorId` TEXT, `firstname` TEXT, `lastname` TEXT, `path` TEXT, PRIMARY KEY(`id`))");
        _db.n("CREATE UNIQUE INDEX IF NOT EXISTS `index_comment_id` ON `comment` (`id`)");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps one row in room_master_table, so running this
        // again replaces the stored hash instead of adding a row.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba2f08f466a55a3f4860ff7f1901a0aa')");
      }

      @Override
      public void b(n4.b_2 _db) {
        _db.n("DROP TABLE IF EXISTS `comment`");
        // Entries of g are only null-checked here; a null entry throws NullPointerException after
        // the table has already been dropped.
        if (TeamDatabase_Impl.this.g != null) {
          int _size = TeamDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(TeamDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(n4.b_2 _db) {
        if (TeamDatabase_Impl.this.g != null) {
          int _size = TeamDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(TeamDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(n4.b_2 _db) {
        // Assigned before l and the callback loop run, so anything they do that reads this.a sees
        // the newly opened database.
        TeamDatabase_Impl.this.a = _db;
        TeamDatabase_Impl.this.l(_db);
        if (TeamDatabase_Impl.this.g != null) {
          int _size = TeamDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            TeamDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(n4.b_2 _db) {
      }

      @Override
      public void f(n4.b_2 _db) {
        m4.c_2.a(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(n4.b_2 _db) {
        // Mirrors the CREATE statement above: the third argument is true exactly for the NOT NULL
        // columns (id, postedAt, message), and the fourth is 1 only for id, the column named in
        // PRIMARY KEY.
        final HashMap<String, m4.d_2.a_2> _columnsComment = new HashMap<String, m4.d_2.a_2>(7);
        _columnsComment.put("id", new m4.d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsComment.put("postedAt", new m4.d_2.a_2("postedAt", "INTEGER", true, 0, null, 1));
        _columnsComment.put("message", new m4.d_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsComment.put("creatorId", new m4.d_2.a_2("creatorId", "TEXT", false, 0, null, 1));
        _columnsComment.put("firstname", new m4.d_2.a_2("firstname", "TEXT", false, 0, null, 1));
        _columnsComment.put("lastname", new m4.d_2.a_2("lastname", "TEXT", false, 0, null, 1));
        _columnsComment.put("path", new m4.d_2.a_2("path", "TEXT", false, 0, null, 1));
        final HashSet<m4.d_2.b_2> _foreignKeysComment = new HashSet<m4.d_2.b_2>(0);
        final HashSet<m4.d_2.d_3> _indicesComment = new HashSet<m4.d_2.d_3>(1);
        _indicesComment.add(new m4.d_2.d_3("index_comment_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final m4.d_2 _infoComment = new m4.d_2("comment", _columnsComment, _foreignKeysComment, _indicesComment);
        final m4.d_2 _existingComment = m4.d_2.a(_db, "comment");
        // Any difference fails validation; for example, a table without the path column yields
        // false with both descriptions in the message.
        if (!_infoComment.equals(_existingComment)) {
          return new RoomOpenHelper.ValidationResult(false, "comment(com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment).\n"
                  + " Expected:\n" + _infoComment + "\n"
                  + " Found:\n" + _existingComment);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ba2f08f466a55a3f4860ff7f1901a0aa", "6dd3ff4e52a764f5792a5ab83d16f8fa");
    final Context _context = config.b;
    final String _name = config.c;
    // Checked after the helper is built but before the factory is called, so a missing context
    // throws IllegalArgumentException before anything is opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return config.a.a(new n4.c_2.b_2(_context, _name, _openCallback, false));
  }

  @Override
  public List<k4.b_2> f(Map<Class<? extends k4.a_2>, k4.a_2> autoMigrationSpecsMap) {
    // No migrations are returned, whatever the map holds.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends k4.a_2>> g(
      ) {
    final HashSet<Class<? extends k4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends k4.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h(
      ) {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TeamDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public g_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty, so only the comment table name is passed along.
    return new g_2(this, _shadowTablesMap, _viewTables, "comment");
  }

  @Override
  public TeamDao getCommentDao() {
    // Double-checked locking on the volatile field: once it is set, the lock is skipped, and the
    // second check inside synchronized stops two threads from each building a TeamDaoImpl.
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new TeamDaoImpl(this);
        }
        return _commentDao;
      }
    }
  }
}
