/*
 * Stores, deletes and reads the audio events of a run in the audioEvent table through Room. Writes
 * go through one shared insertion adapter that binds all thirteen columns. On the way in, the
 * trigger, trigger list, file info, playlist, script and layers are turned into JSON text with
 * Moshi, and reads parse those columns back into objects. Every public method refuses to run on
 * the main thread, and both writes run inside a transaction, so a failed statement leaves the
 * table as it was. The database handle and the JSON codec are shared by the adapter, the delete
 * statement and the query.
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

import app.audio.PlaylistItem;

import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent;
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript;
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger;
import com.rendaro.wingsforlifeworldrun.model.audio.FileInfo;
import com.squareup.moshi.Types;

import json.DebugJsonCodec;

import java.util.ArrayList;
import java.util.List;

public final class AudioEventDaoImpl implements AudioEventDao {
  /**
   * Room database that every statement runs against; it also owns the transaction that each write
   * opens and closes.
   */
  public final RoomDatabase __db;

  /**
   * Supplies the Moshi instance used both when binding and when reading rows; one codec per DAO
   * instance, shared by all calls.
   */
  public final DebugJsonCodec __converters = new DebugJsonCodec();

  /**
   * Holds the compiled INSERT OR REPLACE for audioEvent, built once in the constructor and reused
   * by every insert.
   */
  public final EntityInsertionAdapter<AudioEvent> __insertionAdapterOfAudioEvent;

  /**
   * Reusable compiled delete: acquire hands out the statement, and release must follow so the next
   * caller can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByRunId;

  public AudioEventDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The parameter order in bind must match the column list in createQuery, from event at 1 to
    // layers at 13.
    this.__insertionAdapterOfAudioEvent = new EntityInsertionAdapter<AudioEvent>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, a new event that clashes on a unique key of audioEvent overwrites
        // the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `audioEvent` (`event`,`localRunId`,`timestamp`,`message`,`trigger`,`expiresAt`,`triggerList`,`fileInfo`,`playlist`,`runType`,`scriptId`,`script`,`layers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AudioEvent entity) {
        // event, localRunId and timestamp are bound with no null check, so they are expected to be
        // non-null.
        statement.bindString(1, entity.getEvent());
        statement.bindString(2, entity.getLocalRunId());
        statement.bindString(3, entity.getTimestamp());
        // message, expiresAt, runType and scriptId may be null; a null is stored as SQL NULL,
        // which the reader turns back into null.
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        final String _tmp;
        // Object columns are stored as JSON text, and the adapter is looked up from the Moshi
        // instance on every bind.
        _tmp = __converters.getMoshi().adapter(AudioTrigger.class).toJson(entity.getTrigger());
        statement.bindString(5, _tmp);
        if (entity.getExpiresAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExpiresAt());
        }
        final String _tmp_1;
        // Types.newParameterizedType gives Moshi the element type, so the list is written as a
        // JSON array of AudioTrigger objects.
        _tmp_1 = __converters.getMoshi().adapter(Types.newParameterizedType(List.class, AudioTrigger.class)).toJson(entity.getTriggerList());
        statement.bindString(7, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __converters.getMoshi().adapter(FileInfo.class).toJson(entity.getFileInfo());
        statement.bindString(8, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __converters.getMoshi().adapter(Types.newParameterizedType(List.class, PlaylistItem.class)).toJson(entity.getPlaylist());
        statement.bindString(9, _tmp_3);
        if (entity.getRunType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRunType());
        }
        if (entity.getScriptId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getScriptId());
        }
        final String _tmp_4;
        _tmp_4 = __converters.getMoshi().adapter(AudioScript.class).toJson(entity.getScript());
        statement.bindString(12, _tmp_4);
        final String _tmp_5;
        // layers is the only JSON column with an explicit null check: a null list becomes SQL NULL
        // and is never passed to the adapter.
        if (entity.getLayers() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = __converters.getMoshi().adapter(Types.newParameterizedType(List.class, Integer.class)).toJson(entity.getLayers());
        }
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
      }
    };
    // Deletes every audio event of one run; the run id is bound at parameter 1 each time the
    // statement is acquired.
    this.__preparedStmtOfDeleteByRunId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audioEvent WHERE localRunId == ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AudioEvent audioEvent) {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    // The single insert runs in a transaction. If bind or the insert throws, endTransaction runs
    // without setTransactionSuccessful and rolls back, so no partial row remains.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAudioEvent.insert(audioEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRunId(final String localRunId) {
    __db.assertNotMainThread();
    // The run id stays bound on the shared statement until release, and the outer finally returns
    // the statement even if the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRunId.acquire();
    _stmt.bindString(1, localRunId);
    try {
      __db.beginTransaction();
      try {
        // Removes zero or more rows; a run with no events is a no-op, not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByRunId.release(_stmt);
    }
  }

  @Override
  public ArrayList<AudioEvent> getAudioEvents(final String localRunId) {
    // The whole body sits in a try so that checked exceptions from Moshi's fromJson can leave a
    // method that declares none; runtime exceptions pass through unchanged.
    try {
      // timestamp is bound and read as text, so ascending order compares characters one by one;
      // for example, "2" sorts after "10".
      final String _sql = "SELECT * FROM audioEvent WHERE localRunId == ? ORDER BY timestamp ASC";
      // Takes a pooled query object sized for one argument; the finally block hands it back after
      // the cursor closes.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, localRunId);
      __db.assertNotMainThread();
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // Looking up the indexes by name once, before the loop, keeps each row read cheap; a
        // missing column throws IllegalArgumentException.
        final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
        final int _cursorIndexOfLocalRunId = CursorUtil.getColumnIndexOrThrow(_cursor, "localRunId");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
        final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
        final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
        final int _cursorIndexOfTriggerList = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerList");
        final int _cursorIndexOfFileInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "fileInfo");
        final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
        final int _cursorIndexOfRunType = CursorUtil.getColumnIndexOrThrow(_cursor, "runType");
        final int _cursorIndexOfScriptId = CursorUtil.getColumnIndexOrThrow(_cursor, "scriptId");
        final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
        final int _cursorIndexOfLayers = CursorUtil.getColumnIndexOrThrow(_cursor, "layers");
        // The capacity is the row count, so the list does not grow while it fills; zero rows gives
        // an empty list, never null.
        final ArrayList<AudioEvent> _result = new ArrayList<AudioEvent>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AudioEvent _item;
          final String _tmpEvent;
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
          final String _tmpLocalRunId;
          _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId);
          final String _tmpTimestamp;
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
          final String _tmpMessage;
          // Each nullable column is checked with isNull before it is read. JSON columns are parsed
          // only when text is present, so SQL NULL becomes a null field rather than a parse call.
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          final AudioTrigger _tmpTrigger;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTrigger)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTrigger);
          }
          if (_tmp == null) {
            _tmpTrigger = null;
          } else {
            // fromJson can throw an IOException on malformed JSON; it leaves the method through
            // the outer catch.
            _tmpTrigger = __converters.getMoshi().adapter(AudioTrigger.class).fromJson(_tmp);
          }
          final String _tmpExpiresAt;
          if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
            _tmpExpiresAt = null;
          } else {
            _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
          }
          final List<AudioTrigger> _tmpTriggerList;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTriggerList)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfTriggerList);
          }
          if (_tmp_1 == null) {
            _tmpTriggerList = null;
          } else {
            _tmpTriggerList = __converters.getMoshi().<List<AudioTrigger>>adapter(Types.newParameterizedType(List.class, AudioTrigger.class)).fromJson(_tmp_1);
          }
          final FileInfo _tmpFileInfo;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFileInfo)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFileInfo);
          }
          if (_tmp_2 == null) {
            _tmpFileInfo = null;
          } else {
            _tmpFileInfo = __converters.getMoshi().adapter(FileInfo.class).fromJson(_tmp_2);
          }
          final List<PlaylistItem> _tmpPlaylist;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPlaylist)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPlaylist);
          }
          if (_tmp_3 == null) {
            _tmpPlaylist = null;
          } else {
            _tmpPlaylist = __converters.getMoshi().<List<PlaylistItem>>adapter(Types.newParameterizedType(List.class, PlaylistItem.class)).fromJson(_tmp_3);
          }
          final String _tmpRunType;
          if (_cursor.isNull(_cursorIndexOfRunType)) {
            _tmpRunType = null;
          } else {
            _tmpRunType = _cursor.getString(_cursorIndexOfRunType);
          }
          final String _tmpScriptId;
          if (_cursor.isNull(_cursorIndexOfScriptId)) {
            _tmpScriptId = null;
          } else {
            _tmpScriptId = _cursor.getString(_cursorIndexOfScriptId);
          }
          final AudioScript _tmpScript;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfScript)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfScript);
          }
          if (_tmp_4 == null) {
            _tmpScript = null;
          } else {
            _tmpScript = __converters.getMoshi().adapter(AudioScript.class).fromJson(_tmp_4);
          }
          final List<Integer> _tmpLayers;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfLayers)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfLayers);
          }
          if (_tmp_5 == null) {
            _tmpLayers = null;
          } else {
            _tmpLayers = __converters.getMoshi().<List<Integer>>adapter(Types.newParameterizedType(List.class, Integer.class)).fromJson(_tmp_5);
          }
          // The constructor arguments follow the same column order as the insert, from event first
          // to layers last.
          _item = new AudioEvent(_tmpEvent,_tmpLocalRunId,_tmpTimestamp,_tmpMessage,_tmpTrigger,_tmpExpiresAt,_tmpTriggerList,_tmpFileInfo,_tmpPlaylist,_tmpRunType,_tmpScriptId,_tmpScript,_tmpLayers);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The cursor is closed before the statement goes back to the pool, and both steps run even
        // when parsing a row throws.
        _cursor.close();
        _statement.release();
      }
    } catch (Throwable thrown) {
      // rethrow always throws the original exception itself; the throw keyword here only lets the
      // catch block end in a throw.
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception (e.g. from JSON parsing) without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
