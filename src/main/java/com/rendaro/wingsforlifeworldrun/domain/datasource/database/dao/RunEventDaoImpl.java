/*
 * Persists run events in the runEvent table and tracks two delivery flags per event, iotPublished
 * and s3Published. Events are written with INSERT OR REPLACE, and two update statements later set
 * the flags to 1. One update matches a single event by type, timestamp and run, and the other
 * matches a timestamp range within a run. getLatest picks the earliest event whose iotPublished
 * flag is still 0. Booleans are stored as 0 or 1, any nonzero value reads back as true, and every
 * method asserts that it is off the main thread, with each write in its own transaction.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rendaro.wingsforlifeworldrun.model.race.RunEvent;

import java.util.ArrayList;

public final class RunEventDaoImpl implements RunEventDao {
  /**
   * Shared database; the insertion adapter and all four shared statements are bound to it.
   */
  public final RoomDatabase __db;

  /**
   * Binds a RunEvent to the seven-column insert; built once and reused for every insert.
   */
  public final EntityInsertionAdapter<RunEvent> __insertionAdapterOfRunEvent;

  /**
   * Delete with no filter; it empties the whole table whatever the run.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled delete for one run, with the run id bound at parameter 1.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByLocalRunId;

  /**
   * Compiled update that insertNamed executes to set iotPublished on the matching rows.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkIotPublished;

  /**
   * Compiled update that insertTimed executes to set s3Published on a range of rows.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkS3Published;

  public RunEventDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunEvent = new EntityInsertionAdapter<RunEvent>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the bind indexes 1 to 7 used below; a clash on a unique key
        // replaces the stored row, flags included.
        return "INSERT OR REPLACE INTO `runEvent` (`timestampInMilliseconds`,`localRunId`,`isTrainingRun`,`payload`,`type`,`iotPublished`,`s3Published`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RunEvent entity) {
        statement.bindLong(1, entity.getTimestampInMilliseconds());
        statement.bindString(2, entity.getLocalRunId());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0, matching the = 0 and = 1
        // comparisons in the queries below.
        _tmp = entity.isTrainingRun() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindString(4, entity.getPayload());
        statement.bindString(5, entity.getType());
        final int _tmp_1;
        // The flags come from the entity, so a replaced row takes the entity's flag values, not
        // the ones already stored.
        _tmp_1 = entity.getIotPublished() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.getS3Published() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM runEvent";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLocalRunId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM runEvent WHERE localRunId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkIotPublished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row must match the exact timestamp as well as the type and run, so only events with
        // that very timestamp are flagged; a row already at 1 is simply set again.
        final String _query = "UPDATE runEvent SET iotPublished = 1 WHERE type = ? AND ? = timestampInMilliseconds AND localRunId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkS3Published = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both bounds are inclusive: with from 1000 and to 2000, rows at 1000, 1500 and 2000 are
        // flagged but 2001 is not, and a from greater than to matches nothing.
        final String _query = "UPDATE runEvent SET s3Published = 1 WHERE ? <= timestampInMilliseconds AND timestampInMilliseconds <= ? AND localRunId == ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RunEvent runEvent) {
    // Throws on the main thread unless the database allows main-thread queries.
    __db.assertNotMainThread();
    // The transaction makes the insert all-or-nothing: without setTransactionSuccessful,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRunEvent.insert(runEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // There is nothing to bind, but the statement is still acquired and released so the shared
    // compiled copy gets reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByRunId(final String localRunId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalRunId.acquire();
    // The run id is bound before the try, and the finally returns the statement once the
    // transaction block has begun.
    _stmt.bindString(1, localRunId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByLocalRunId.release(_stmt);
    }
  }

  /**
   * Runs the iotPublished update rather than an insert. Parameter 1 is the event type, 2 the
   * timestamp and 3 the run id, matching the three placeholders in that order.
   */
  @Override
  public void insertNamed(final long timestampInMilliseconds, final String localRunId,
      final String eventType) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkIotPublished.acquire();
    _stmt.bindString(1, eventType);
    _stmt.bindLong(2, timestampInMilliseconds);
    _stmt.bindString(3, localRunId);
    try {
      __db.beginTransaction();
      try {
        // When no event matches, zero rows change and nothing reports it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkIotPublished.release(_stmt);
    }
  }

  /**
   * Runs the s3Published update over the closed range from the first timestamp to the second
   * within one run; the parameters follow the placeholders in the order from, to, run id.
   */
  @Override
  public void insertTimed(final long fromTimestampInMilliseconds,
      final long toTimestampInMilliseconds, final String localRunId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkS3Published.acquire();
    _stmt.bindLong(1, fromTimestampInMilliseconds);
    _stmt.bindLong(2, toTimestampInMilliseconds);
    _stmt.bindString(3, localRunId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkS3Published.release(_stmt);
    }
  }

  @Override
  public RunEvent getLatest() {
    // Ascending order with LIMIT 1 returns the oldest event, across all runs, whose iotPublished
    // is still 0.
    final String _sql = "SELECT * FROM runEvent WHERE iotPublished = 0 ORDER BY timestampInMilliseconds ASC LIMIT 1";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTimestampInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampInMilliseconds");
      final int _cursorIndexOfLocalRunId = CursorUtil.getColumnIndexOrThrow(_cursor, "localRunId");
      final int _cursorIndexOfIsTrainingRun = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrainingRun");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIotPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "iotPublished");
      final int _cursorIndexOfS3Published = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Published");
      final RunEvent _result;
      // moveToFirst is false on an empty result, which happens when the table is empty or every
      // event is flagged, and then the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpTimestampInMilliseconds;
        _tmpTimestampInMilliseconds = _cursor.getLong(_cursorIndexOfTimestampInMilliseconds);
        final String _tmpLocalRunId;
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId);
        final boolean _tmpIsTrainingRun;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrainingRun);
        // Any nonzero stored value reads as true.
        _tmpIsTrainingRun = _tmp != 0;
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final boolean _tmpIotPublished;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIotPublished);
        _tmpIotPublished = _tmp_1 != 0;
        final boolean _tmpS3Published;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfS3Published);
        _tmpS3Published = _tmp_2 != 0;
        _result = new RunEvent(_tmpTimestampInMilliseconds,_tmpLocalRunId,_tmpIsTrainingRun,_tmpPayload,_tmpType,_tmpIotPublished,_tmpS3Published);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<RunEvent> getEvents(final String localRunId) {
    // Returns every event of the run oldest first, whatever its flags; a run id with no rows gives
    // an empty list.
    final String _sql = "SELECT * FROM runEvent WHERE localRunId == ? ORDER BY timestampInMilliseconds ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, localRunId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTimestampInMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampInMilliseconds");
      final int _cursorIndexOfLocalRunId = CursorUtil.getColumnIndexOrThrow(_cursor, "localRunId");
      final int _cursorIndexOfIsTrainingRun = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrainingRun");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIotPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "iotPublished");
      final int _cursorIndexOfS3Published = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Published");
      // Presized to the row count so the list does not grow during the loop.
      final ArrayList<RunEvent> _result = new ArrayList<RunEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RunEvent _item;
        final long _tmpTimestampInMilliseconds;
        _tmpTimestampInMilliseconds = _cursor.getLong(_cursorIndexOfTimestampInMilliseconds);
        final String _tmpLocalRunId;
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId);
        final boolean _tmpIsTrainingRun;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTrainingRun);
        _tmpIsTrainingRun = _tmp != 0;
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final boolean _tmpIotPublished;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIotPublished);
        _tmpIotPublished = _tmp_1 != 0;
        final boolean _tmpS3Published;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfS3Published);
        _tmpS3Published = _tmp_2 != 0;
        _item = new RunEvent(_tmpTimestampInMilliseconds,_tmpLocalRunId,_tmpIsTrainingRun,_tmpPayload,_tmpType,_tmpIotPublished,_tmpS3Published);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the pooled query is returned, even if building a RunEvent
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
