/*
 * Stores and reads a run's location samples in the SQLite table runPosition, using Room's
 * low-level statement, query and cursor helpers. Writes go through a prebuilt insertion adapter or
 * one of four reusable shared statements, each run inside a transaction. Reads acquire a pooled
 * RoomSQLiteQuery, copy each cursor row column by column into a PositionItem, and close the cursor
 * and release the query in finally blocks. The per-row flags iotPublished and s3Published are set
 * over a timestamp range by the two mark methods, and several readers filter on them.
 * getIotUnpublishedSpaced chains getFirstIotUnpublished and getNextIotUnpublished to pick out a
 * spaced series of unpublished samples.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import activity.ActivityState
import json.DebugJsonCodec
import kotlinx.coroutines.flow.Flow
import logging.Logger
import com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData
import com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Every query and update here runs synchronously on the caller's thread against the given
 * RoomDatabase. Each method except observeByRunId calls assertNotMainThread before touching the
 * database, so callers have to run them on a background thread; getIotUnpublishedSpaced reaches
 * that check through its helpers.
 */
class RunPositionDaoImpl(val database: RoomDatabase) : PositionDao {
  /**
   * Shared codec for the non-scalar columns. Writes use serializeDoubleList and the moshi adapter,
   * and reads use parseDoubleList and parseLocationDebugData, so the text stored by one side has
   * to be readable by the other.
   */
  val converter: DebugJsonCodec = DebugJsonCodec()

  /**
   * Built once in init and reused by insertAll; it compiles the INSERT below and binds one
   * PositionItem per row.
   */
  val insertionAdapter: EntityInsertionAdapter<PositionItem>

  /**
   * Reusable compiled statements. Each is acquired, used and released per call, so they are not
   * meant to be held across calls.
   */
  val deleteAllStatement: SharedSQLiteStatement

  /**
   * Takes one string argument, the run id, and deletes every row of that run.
   */
  val deleteByRunIdStatement: SharedSQLiteStatement

  /**
   * Bound with timeFrom, timeTo and runId, in that order, by markIotPublishedBetween.
   */
  val markIotPublishedStatement: SharedSQLiteStatement

  /**
   * Same range rule as the IoT statement, but it sets the s3Published column; used by
   * markS3PublishedBetween.
   */
  val markS3PublishedStatement: SharedSQLiteStatement

  init {
    // INSERT OR REPLACE means a row whose id already exists is overwritten in place rather than
    // causing a constraint failure, so inserting the same sample twice leaves a single row.
    this.insertionAdapter = object : EntityInsertionAdapter<PositionItem>(database) {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `runPosition` (`id`,`positionArray`,`latLngAccuracy`,`elevationAccuracy`,`activityType`,`activityConfidence`,`battery`,`charging`,`heading`,`meterPerSecond`,`distanceInMeters`,`timestampInSeconds`,`timestampInMilliseconds`,`rawPositionArray`,`rawDistanceInMeters`,`deviceTime`,`locationProviderTime`,`localRunId`,`isTrainingRun`,`iotPublished`,`s3Published`,`locationDebugData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indexes are 1-based and follow the column list of createQuery exactly: 22
      // columns, 22 question marks. Adding or reordering a PositionItem field means changing both
      // the column list and every index below, as well as the read mappers in this class.
      override fun bind(statement: SupportSQLiteStatement, `value`: PositionItem) {
        statement.bindLong(1, value.id)
        // The list of doubles is stored as one text column; the readers turn it back into a list
        // with parseDoubleList and throw if that returns null.
        val _tmp: String = converter.serializeDoubleList(value.positionArray)
        statement.bindString(2, _tmp)
        statement.bindDouble(3, value.latLngAccuracy)
        statement.bindDouble(4, value.elevationAccuracy)
        statement.bindString(5, value.activityType)
        statement.bindDouble(6, value.activityConfidence)
        statement.bindDouble(7, value.battery)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers treat any
        // nonzero value as true.
        val _tmp_1: Int = if (value.charging) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        statement.bindDouble(9, value.heading)
        statement.bindDouble(10, value.meterPerSecond)
        statement.bindDouble(11, value.distanceInMeters)
        statement.bindLong(12, value.timestampInSeconds)
        statement.bindLong(13, value.timestampInMilliseconds)
        // The raw position list goes through the same codec as positionArray, so both list columns
        // share one text format.
        val _tmp_2: String = converter.serializeDoubleList(value.rawPositionArray)
        statement.bindString(14, _tmp_2)
        statement.bindDouble(15, value.rawDistanceInMeters)
        statement.bindLong(16, value.deviceTime)
        statement.bindLong(17, value.locationProviderTime)
        statement.bindString(18, value.localRunId)
        // isTrainingRun, iotPublished and s3Published use the same 1/0 encoding. The mark
        // statements later set the two publish columns to 1 directly in SQL, matching this
        // encoding.
        val _tmp_3: Int = if (value.isTrainingRun) 1 else 0
        statement.bindLong(19, _tmp_3.toLong())
        val _tmp_4: Int = if (value.iotPublished) 1 else 0
        statement.bindLong(20, _tmp_4.toLong())
        val _tmp_5: Int = if (value.s3Published) 1 else 0
        statement.bindLong(21, _tmp_5.toLong())
        // The debug data is written with the codec's moshi adapter for LocationDebugData but read
        // back with converter.parseLocationDebugData. Both paths must produce and accept the same
        // JSON, or every reader throws IllegalStateException on that row.
        val _tmp_6: String = this@RunPositionDaoImpl.converter.moshi.adapter(LocationDebugData::class.java).toJson(value.locationDebugData)
        statement.bindString(22, _tmp_6)
      }
    }
    // Has no WHERE clause, so it empties the table for all runs, including rows not yet published.
    this.deleteAllStatement = object : SharedSQLiteStatement(database) {
      override fun createQuery(): String = "DELETE FROM runPosition"
    }
    this.deleteByRunIdStatement = object : SharedSQLiteStatement(database) {
      // The run id is compared with ==, which SQLite treats like =, so only rows whose localRunId
      // matches exactly are removed.
      override fun createQuery(): String = "DELETE FROM runPosition WHERE localRunId == ?"
    }
    this.markIotPublishedStatement = object : SharedSQLiteStatement(database) {
      // Both bounds are inclusive. For example, timeFrom 1000 and timeTo 2000 also mark rows
      // stamped exactly 1000 or 2000. If timeFrom is greater than timeTo, no row matches and
      // nothing changes.
      override fun createQuery(): String =
          "UPDATE runPosition SET iotPublished = 1 WHERE ? <= timestampInMilliseconds AND timestampInMilliseconds <= ? AND localRunId == ?"
    }
    this.markS3PublishedStatement = object : SharedSQLiteStatement(database) {
      override fun createQuery(): String =
          "UPDATE runPosition SET s3Published = 1 WHERE ? <= timestampInMilliseconds AND timestampInMilliseconds <= ? AND localRunId == ?"
    }
  }

  /**
   * The whole list is written in one transaction: either every position is stored or, if any
   * insert throws, none is. An empty list commits an empty transaction.
   */
  public override fun insertAll(positions: List<PositionItem>) {
    database.assertNotMainThread()
    // setTransactionSuccessful is reached only if insert returns normally. endTransaction in the
    // finally block then commits or rolls back, depending on whether that flag was set.
    database.beginTransaction()
    try {
      insertionAdapter.insert(positions)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Runs the shared DELETE inside a transaction. Its return value, the number of deleted rows, is
   * discarded.
   */
  public override fun deleteAll() {
    database.assertNotMainThread()
    // acquire hands out the shared compiled statement; the outer finally returns it through
    // release even when the delete throws.
    val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
    try {
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      deleteAllStatement.release(_stmt)
    }
  }

  /**
   * Removes every stored sample of one run, whatever its publish flags are.
   */
  public override fun deleteByRunId(runId: String) {
    database.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = deleteByRunIdStatement.acquire()
    var _argIndex: Int = 1
    // The run id is bound before the try block, so the statement is already bound when the
    // transaction starts.
    _stmt.bindString(_argIndex, runId)
    try {
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      deleteByRunIdStatement.release(_stmt)
    }
  }

  /**
   * Sets iotPublished to 1 for rows of runId whose timestampInMilliseconds lies in the inclusive
   * range [timeFrom, timeTo]. Once marked, those rows drop out of getLatest, getWithinDistance,
   * getFirstIotUnpublished and getNextIotUnpublished.
   */
  public override fun markIotPublishedBetween(
    timeFrom: Long,
    timeTo: Long,
    runId: String,
  ) {
    database.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = markIotPublishedStatement.acquire()
    var _argIndex: Int = 1
    // The binding order 1, 2, 3 follows the placeholders in the UPDATE: lower bound, upper bound,
    // run id.
    _stmt.bindLong(_argIndex, timeFrom)
    _argIndex = 2
    _stmt.bindLong(_argIndex, timeTo)
    _argIndex = 3
    _stmt.bindString(_argIndex, runId)
    try {
      // The update runs in its own transaction, so a failure rolls back any partial change to the
      // range.
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      markIotPublishedStatement.release(_stmt)
    }
  }

  /**
   * Sets s3Published to 1 for runId rows in the inclusive timestamp range [timeFrom, timeTo].
   * getByRunId filters on this flag, so marked rows no longer appear there.
   */
  public override fun markS3PublishedBetween(
    timeFrom: Long,
    timeTo: Long,
    runId: String,
  ) {
    database.assertNotMainThread()
    val _stmt: SupportSQLiteStatement = markS3PublishedStatement.acquire()
    var _argIndex: Int = 1
    // Same argument order as the IoT variant: timeFrom, then timeTo, then runId.
    _stmt.bindLong(_argIndex, timeFrom)
    _argIndex = 2
    _stmt.bindLong(_argIndex, timeTo)
    _argIndex = 3
    _stmt.bindString(_argIndex, runId)
    try {
      database.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    } finally {
      // The statement goes back to its SharedSQLiteStatement in the finally block, even when the
      // update throws.
      markS3PublishedStatement.release(_stmt)
    }
  }

  /**
   * Despite the name, returns only the rows of runId that are not yet S3-published, oldest first.
   * For a run with rows at 100, 200 and 300 ms where 200 is marked, the result holds the rows at
   * 100 and 300. An unknown run id or a fully published run gives an empty list.
   */
  public override fun getByRunId(runId: String): ArrayList<PositionItem> {
    val _sql: String = "SELECT * FROM runPosition WHERE s3Published = 0 AND localRunId == ? ORDER BY timestampInMilliseconds ASC"
    // The second argument is the number of bind parameters, here 1. The query object comes from a
    // pool and is given back by release in the finally block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, runId)
    database.assertNotMainThread()
    // The cursor is opened right away. Each row is copied into a new PositionItem below, so the
    // returned list does not depend on the cursor after it is closed.
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks one of these columns, so a schema change shows up here rather than as a
      // wrong value.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPositionArray: Int = getColumnIndexOrThrow(_cursor, "positionArray")
      val _cursorIndexOfLatLngAccuracy: Int = getColumnIndexOrThrow(_cursor, "latLngAccuracy")
      val _cursorIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_cursor, "elevationAccuracy")
      val _cursorIndexOfActivityType: Int = getColumnIndexOrThrow(_cursor, "activityType")
      val _cursorIndexOfActivityConfidence: Int = getColumnIndexOrThrow(_cursor, "activityConfidence")
      val _cursorIndexOfBattery: Int = getColumnIndexOrThrow(_cursor, "battery")
      val _cursorIndexOfCharging: Int = getColumnIndexOrThrow(_cursor, "charging")
      val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
      val _cursorIndexOfMeterPerSecond: Int = getColumnIndexOrThrow(_cursor, "meterPerSecond")
      val _cursorIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "distanceInMeters")
      val _cursorIndexOfTimestampInSeconds: Int = getColumnIndexOrThrow(_cursor, "timestampInSeconds")
      val _cursorIndexOfTimestampInMilliseconds: Int = getColumnIndexOrThrow(_cursor, "timestampInMilliseconds")
      val _cursorIndexOfRawPositionArray: Int = getColumnIndexOrThrow(_cursor, "rawPositionArray")
      val _cursorIndexOfRawDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "rawDistanceInMeters")
      val _cursorIndexOfDeviceTime: Int = getColumnIndexOrThrow(_cursor, "deviceTime")
      val _cursorIndexOfLocationProviderTime: Int = getColumnIndexOrThrow(_cursor, "locationProviderTime")
      val _cursorIndexOfLocalRunId: Int = getColumnIndexOrThrow(_cursor, "localRunId")
      val _cursorIndexOfIsTrainingRun: Int = getColumnIndexOrThrow(_cursor, "isTrainingRun")
      val _cursorIndexOfIotPublished: Int = getColumnIndexOrThrow(_cursor, "iotPublished")
      val _cursorIndexOfS3Published: Int = getColumnIndexOrThrow(_cursor, "s3Published")
      val _cursorIndexOfLocationDebugData: Int = getColumnIndexOrThrow(_cursor, "locationDebugData")
      // The list is pre-sized to the number of result rows, so adding items does not reallocate.
      val _result: ArrayList<PositionItem> = ArrayList<PositionItem>(_cursor.getCount())
      // moveToNext starts before the first row, so an empty result skips the loop and the empty
      // list is returned.
      while (_cursor.moveToNext()) {
        val _item: PositionItem
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpPositionArray: List<Double>
        val _tmp: String?
        _tmp = _cursor.getString(_cursorIndexOfPositionArray)
        // A null from the codec is turned into IllegalStateException, so one undecodable list
        // aborts the whole read rather than skipping that row.
        val _tmpPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp)
        if (_tmpPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpPositionArray = _tmpPositionArrayValue
        val _tmpLatLngAccuracy: Double
        _tmpLatLngAccuracy = _cursor.getDouble(_cursorIndexOfLatLngAccuracy)
        val _tmpElevationAccuracy: Double
        _tmpElevationAccuracy = _cursor.getDouble(_cursorIndexOfElevationAccuracy)
        val _tmpActivityType: String
        _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
        val _tmpActivityConfidence: Double
        _tmpActivityConfidence = _cursor.getDouble(_cursorIndexOfActivityConfidence)
        val _tmpBattery: Double
        _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery)
        val _tmpCharging: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging)
        // Any nonzero integer reads as true, so the 1/0 written by the insert and the mark
        // statements both map back to booleans.
        _tmpCharging = _tmp_1 != 0
        val _tmpHeading: Double
        _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading)
        val _tmpMeterPerSecond: Double
        _tmpMeterPerSecond = _cursor.getDouble(_cursorIndexOfMeterPerSecond)
        val _tmpDistanceInMeters: Double
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters)
        val _tmpTimestampInSeconds: Long
        _tmpTimestampInSeconds = _cursor.getLong(_cursorIndexOfTimestampInSeconds)
        val _tmpTimestampInMilliseconds: Long
        _tmpTimestampInMilliseconds = _cursor.getLong(_cursorIndexOfTimestampInMilliseconds)
        val _tmpRawPositionArray: List<Double>
        val _tmp_2: String?
        _tmp_2 = _cursor.getString(_cursorIndexOfRawPositionArray)
        // rawPositionArray is held to the same non-null rule as positionArray.
        val _tmpRawPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp_2)
        if (_tmpRawPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpRawPositionArray = _tmpRawPositionArrayValue
        val _tmpRawDistanceInMeters: Double
        _tmpRawDistanceInMeters = _cursor.getDouble(_cursorIndexOfRawDistanceInMeters)
        val _tmpDeviceTime: Long
        _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime)
        val _tmpLocationProviderTime: Long
        _tmpLocationProviderTime = _cursor.getLong(_cursorIndexOfLocationProviderTime)
        val _tmpLocalRunId: String
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId)
        val _tmpIsTrainingRun: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrainingRun)
        _tmpIsTrainingRun = _tmp_3 != 0
        val _tmpIotPublished: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIotPublished)
        _tmpIotPublished = _tmp_4 != 0
        val _tmpS3Published: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfS3Published)
        _tmpS3Published = _tmp_5 != 0
        val _tmpLocationDebugData: LocationDebugData
        val _tmp_6: String?
        _tmp_6 = _cursor.getString(_cursorIndexOfLocationDebugData)
        // A row whose debug JSON does not parse to an object makes the whole call throw, in this
        // method and in every other reader here.
        val _tmpLocationDebugDataValue: LocationDebugData? = this@RunPositionDaoImpl.converter.parseLocationDebugData(_tmp_6)
        if (_tmpLocationDebugDataValue == null) {
          throw IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.")
        }
        _tmpLocationDebugData = _tmpLocationDebugDataValue
        // The arguments are positional and must follow PositionItem's constructor order. It is the
        // same order as the insert's column list, so a field change has to be made in both places.
        _item = PositionItem(_tmpId,_tmpPositionArray,_tmpLatLngAccuracy,_tmpElevationAccuracy,_tmpActivityType,_tmpActivityConfidence,_tmpBattery,_tmpCharging,_tmpHeading,_tmpMeterPerSecond,_tmpDistanceInMeters,_tmpTimestampInSeconds,_tmpTimestampInMilliseconds,_tmpRawPositionArray,_tmpRawDistanceInMeters,_tmpDeviceTime,_tmpLocationProviderTime,_tmpLocalRunId,_tmpIsTrainingRun,_tmpIotPublished,_tmpS3Published,_tmpLocationDebugData)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed and the pooled query released on every path, including when a parse
      // check above throws.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts every row of the run, published or not.
   */
  public override fun countByRunId(runId: String): Long {
    val _sql: String = "SELECT COUNT(*) FROM runPosition WHERE localRunId == ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, runId)
    database.assertNotMainThread()
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _result: Long
      // COUNT(*) yields exactly one row even when nothing matches, so the first branch gives 0 for
      // an unknown run; the else branch only covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        val _tmp: Long
        _tmp = _cursor.getLong(0)
        _result = _tmp
      } else {
        _result = 0L
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Despite the name, returns the earliest sample by timestamp among rows not yet IoT-published,
   * across all runs, since there is no run filter. Returns null when every row is published or the
   * table is empty.
   */
  public override fun getLatest(): PositionItem? {
    // ASC with LIMIT 1 picks the smallest timestampInMilliseconds. With unpublished rows at 500
    // and 900 ms, the row at 500 is returned.
    val _sql: String = "SELECT * FROM runPosition WHERE iotPublished = 0 ORDER BY timestampInMilliseconds ASC LIMIT 1"
    // Zero bind arguments, because the query has no placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    database.assertNotMainThread()
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPositionArray: Int = getColumnIndexOrThrow(_cursor, "positionArray")
      val _cursorIndexOfLatLngAccuracy: Int = getColumnIndexOrThrow(_cursor, "latLngAccuracy")
      val _cursorIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_cursor, "elevationAccuracy")
      val _cursorIndexOfActivityType: Int = getColumnIndexOrThrow(_cursor, "activityType")
      val _cursorIndexOfActivityConfidence: Int = getColumnIndexOrThrow(_cursor, "activityConfidence")
      val _cursorIndexOfBattery: Int = getColumnIndexOrThrow(_cursor, "battery")
      val _cursorIndexOfCharging: Int = getColumnIndexOrThrow(_cursor, "charging")
      val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
      val _cursorIndexOfMeterPerSecond: Int = getColumnIndexOrThrow(_cursor, "meterPerSecond")
      val _cursorIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "distanceInMeters")
      val _cursorIndexOfTimestampInSeconds: Int = getColumnIndexOrThrow(_cursor, "timestampInSeconds")
      val _cursorIndexOfTimestampInMilliseconds: Int = getColumnIndexOrThrow(_cursor, "timestampInMilliseconds")
      val _cursorIndexOfRawPositionArray: Int = getColumnIndexOrThrow(_cursor, "rawPositionArray")
      val _cursorIndexOfRawDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "rawDistanceInMeters")
      val _cursorIndexOfDeviceTime: Int = getColumnIndexOrThrow(_cursor, "deviceTime")
      val _cursorIndexOfLocationProviderTime: Int = getColumnIndexOrThrow(_cursor, "locationProviderTime")
      val _cursorIndexOfLocalRunId: Int = getColumnIndexOrThrow(_cursor, "localRunId")
      val _cursorIndexOfIsTrainingRun: Int = getColumnIndexOrThrow(_cursor, "isTrainingRun")
      val _cursorIndexOfIotPublished: Int = getColumnIndexOrThrow(_cursor, "iotPublished")
      val _cursorIndexOfS3Published: Int = getColumnIndexOrThrow(_cursor, "s3Published")
      val _cursorIndexOfLocationDebugData: Int = getColumnIndexOrThrow(_cursor, "locationDebugData")
      // LIMIT 1 leaves at most one row, so only the first row is read; moveToFirst returning false
      // means no match.
      val _result: PositionItem?
      if (_cursor.moveToFirst()) {
        val _item: PositionItem
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpPositionArray: List<Double>
        val _tmp: String?
        _tmp = _cursor.getString(_cursorIndexOfPositionArray)
        val _tmpPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp)
        if (_tmpPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpPositionArray = _tmpPositionArrayValue
        val _tmpLatLngAccuracy: Double
        _tmpLatLngAccuracy = _cursor.getDouble(_cursorIndexOfLatLngAccuracy)
        val _tmpElevationAccuracy: Double
        _tmpElevationAccuracy = _cursor.getDouble(_cursorIndexOfElevationAccuracy)
        val _tmpActivityType: String
        _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
        val _tmpActivityConfidence: Double
        _tmpActivityConfidence = _cursor.getDouble(_cursorIndexOfActivityConfidence)
        val _tmpBattery: Double
        _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery)
        val _tmpCharging: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging)
        _tmpCharging = _tmp_1 != 0
        val _tmpHeading: Double
        _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading)
        val _tmpMeterPerSecond: Double
        _tmpMeterPerSecond = _cursor.getDouble(_cursorIndexOfMeterPerSecond)
        val _tmpDistanceInMeters: Double
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters)
        val _tmpTimestampInSeconds: Long
        _tmpTimestampInSeconds = _cursor.getLong(_cursorIndexOfTimestampInSeconds)
        val _tmpTimestampInMilliseconds: Long
        _tmpTimestampInMilliseconds = _cursor.getLong(_cursorIndexOfTimestampInMilliseconds)
        val _tmpRawPositionArray: List<Double>
        val _tmp_2: String?
        _tmp_2 = _cursor.getString(_cursorIndexOfRawPositionArray)
        val _tmpRawPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp_2)
        if (_tmpRawPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpRawPositionArray = _tmpRawPositionArrayValue
        val _tmpRawDistanceInMeters: Double
        _tmpRawDistanceInMeters = _cursor.getDouble(_cursorIndexOfRawDistanceInMeters)
        val _tmpDeviceTime: Long
        _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime)
        val _tmpLocationProviderTime: Long
        _tmpLocationProviderTime = _cursor.getLong(_cursorIndexOfLocationProviderTime)
        val _tmpLocalRunId: String
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId)
        val _tmpIsTrainingRun: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrainingRun)
        _tmpIsTrainingRun = _tmp_3 != 0
        val _tmpIotPublished: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIotPublished)
        _tmpIotPublished = _tmp_4 != 0
        val _tmpS3Published: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfS3Published)
        _tmpS3Published = _tmp_5 != 0
        val _tmpLocationDebugData: LocationDebugData
        val _tmp_6: String?
        _tmp_6 = _cursor.getString(_cursorIndexOfLocationDebugData)
        val _tmpLocationDebugDataValue: LocationDebugData? = this@RunPositionDaoImpl.converter.parseLocationDebugData(_tmp_6)
        if (_tmpLocationDebugDataValue == null) {
          throw IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.")
        }
        _tmpLocationDebugData = _tmpLocationDebugDataValue
        _item = PositionItem(_tmpId,_tmpPositionArray,_tmpLatLngAccuracy,_tmpElevationAccuracy,_tmpActivityType,_tmpActivityConfidence,_tmpBattery,_tmpCharging,_tmpHeading,_tmpMeterPerSecond,_tmpDistanceInMeters,_tmpTimestampInSeconds,_tmpTimestampInMilliseconds,_tmpRawPositionArray,_tmpRawDistanceInMeters,_tmpDeviceTime,_tmpLocationProviderTime,_tmpLocalRunId,_tmpIsTrainingRun,_tmpIotPublished,_tmpS3Published,_tmpLocationDebugData)
        _result = _item
      } else {
        // No match gives null rather than an exception; decoding failures in the branch above
        // still throw.
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the newest sample of runId regardless of its publish flags, or null if the run has no
   * rows.
   */
  public override fun getLatestByRunId(runId: String): PositionItem? {
    // DESC with LIMIT 1 picks the largest timestamp. With rows at 100, 200 and 300 ms, the row at
    // 300 is returned.
    val _sql: String = "SELECT * FROM runPosition WHERE localRunId == ? ORDER BY timestampInMilliseconds DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, runId)
    database.assertNotMainThread()
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPositionArray: Int = getColumnIndexOrThrow(_cursor, "positionArray")
      val _cursorIndexOfLatLngAccuracy: Int = getColumnIndexOrThrow(_cursor, "latLngAccuracy")
      val _cursorIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_cursor, "elevationAccuracy")
      val _cursorIndexOfActivityType: Int = getColumnIndexOrThrow(_cursor, "activityType")
      val _cursorIndexOfActivityConfidence: Int = getColumnIndexOrThrow(_cursor, "activityConfidence")
      val _cursorIndexOfBattery: Int = getColumnIndexOrThrow(_cursor, "battery")
      val _cursorIndexOfCharging: Int = getColumnIndexOrThrow(_cursor, "charging")
      val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
      val _cursorIndexOfMeterPerSecond: Int = getColumnIndexOrThrow(_cursor, "meterPerSecond")
      val _cursorIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "distanceInMeters")
      val _cursorIndexOfTimestampInSeconds: Int = getColumnIndexOrThrow(_cursor, "timestampInSeconds")
      val _cursorIndexOfTimestampInMilliseconds: Int = getColumnIndexOrThrow(_cursor, "timestampInMilliseconds")
      val _cursorIndexOfRawPositionArray: Int = getColumnIndexOrThrow(_cursor, "rawPositionArray")
      val _cursorIndexOfRawDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "rawDistanceInMeters")
      val _cursorIndexOfDeviceTime: Int = getColumnIndexOrThrow(_cursor, "deviceTime")
      val _cursorIndexOfLocationProviderTime: Int = getColumnIndexOrThrow(_cursor, "locationProviderTime")
      val _cursorIndexOfLocalRunId: Int = getColumnIndexOrThrow(_cursor, "localRunId")
      val _cursorIndexOfIsTrainingRun: Int = getColumnIndexOrThrow(_cursor, "isTrainingRun")
      val _cursorIndexOfIotPublished: Int = getColumnIndexOrThrow(_cursor, "iotPublished")
      val _cursorIndexOfS3Published: Int = getColumnIndexOrThrow(_cursor, "s3Published")
      val _cursorIndexOfLocationDebugData: Int = getColumnIndexOrThrow(_cursor, "locationDebugData")
      val _result: PositionItem?
      if (_cursor.moveToFirst()) {
        val _item: PositionItem
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpPositionArray: List<Double>
        val _tmp: String?
        _tmp = _cursor.getString(_cursorIndexOfPositionArray)
        val _tmpPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp)
        if (_tmpPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpPositionArray = _tmpPositionArrayValue
        val _tmpLatLngAccuracy: Double
        _tmpLatLngAccuracy = _cursor.getDouble(_cursorIndexOfLatLngAccuracy)
        val _tmpElevationAccuracy: Double
        _tmpElevationAccuracy = _cursor.getDouble(_cursorIndexOfElevationAccuracy)
        val _tmpActivityType: String
        _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
        val _tmpActivityConfidence: Double
        _tmpActivityConfidence = _cursor.getDouble(_cursorIndexOfActivityConfidence)
        val _tmpBattery: Double
        _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery)
        val _tmpCharging: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging)
        _tmpCharging = _tmp_1 != 0
        val _tmpHeading: Double
        _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading)
        val _tmpMeterPerSecond: Double
        _tmpMeterPerSecond = _cursor.getDouble(_cursorIndexOfMeterPerSecond)
        val _tmpDistanceInMeters: Double
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters)
        val _tmpTimestampInSeconds: Long
        _tmpTimestampInSeconds = _cursor.getLong(_cursorIndexOfTimestampInSeconds)
        val _tmpTimestampInMilliseconds: Long
        _tmpTimestampInMilliseconds = _cursor.getLong(_cursorIndexOfTimestampInMilliseconds)
        val _tmpRawPositionArray: List<Double>
        val _tmp_2: String?
        _tmp_2 = _cursor.getString(_cursorIndexOfRawPositionArray)
        val _tmpRawPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp_2)
        if (_tmpRawPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpRawPositionArray = _tmpRawPositionArrayValue
        val _tmpRawDistanceInMeters: Double
        _tmpRawDistanceInMeters = _cursor.getDouble(_cursorIndexOfRawDistanceInMeters)
        val _tmpDeviceTime: Long
        _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime)
        val _tmpLocationProviderTime: Long
        _tmpLocationProviderTime = _cursor.getLong(_cursorIndexOfLocationProviderTime)
        val _tmpLocalRunId: String
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId)
        val _tmpIsTrainingRun: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrainingRun)
        _tmpIsTrainingRun = _tmp_3 != 0
        val _tmpIotPublished: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIotPublished)
        _tmpIotPublished = _tmp_4 != 0
        val _tmpS3Published: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfS3Published)
        _tmpS3Published = _tmp_5 != 0
        val _tmpLocationDebugData: LocationDebugData
        val _tmp_6: String?
        _tmp_6 = _cursor.getString(_cursorIndexOfLocationDebugData)
        val _tmpLocationDebugDataValue: LocationDebugData? = this@RunPositionDaoImpl.converter.parseLocationDebugData(_tmp_6)
        if (_tmpLocationDebugDataValue == null) {
          throw IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.")
        }
        _tmpLocationDebugData = _tmpLocationDebugDataValue
        _item = PositionItem(_tmpId,_tmpPositionArray,_tmpLatLngAccuracy,_tmpElevationAccuracy,_tmpActivityType,_tmpActivityConfidence,_tmpBattery,_tmpCharging,_tmpHeading,_tmpMeterPerSecond,_tmpDistanceInMeters,_tmpTimestampInSeconds,_tmpTimestampInMilliseconds,_tmpRawPositionArray,_tmpRawDistanceInMeters,_tmpDeviceTime,_tmpLocationProviderTime,_tmpLocalRunId,_tmpIsTrainingRun,_tmpIotPublished,_tmpS3Published,_tmpLocationDebugData)
        _result = _item
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row of runId, oldest first, without looking at either publish flag. It differs
   * from getByRunId only in that missing s3Published filter.
   */
  public override fun getSortedByRunId(runId: String): ArrayList<PositionItem> {
    // Ordering is by timestampInMilliseconds only. Rows with equal timestamps come back in
    // whatever order SQLite yields.
    val _sql: String = "SELECT * FROM runPosition WHERE localRunId == ? ORDER BY timestampInMilliseconds ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, runId)
    database.assertNotMainThread()
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPositionArray: Int = getColumnIndexOrThrow(_cursor, "positionArray")
      val _cursorIndexOfLatLngAccuracy: Int = getColumnIndexOrThrow(_cursor, "latLngAccuracy")
      val _cursorIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_cursor, "elevationAccuracy")
      val _cursorIndexOfActivityType: Int = getColumnIndexOrThrow(_cursor, "activityType")
      val _cursorIndexOfActivityConfidence: Int = getColumnIndexOrThrow(_cursor, "activityConfidence")
      val _cursorIndexOfBattery: Int = getColumnIndexOrThrow(_cursor, "battery")
      val _cursorIndexOfCharging: Int = getColumnIndexOrThrow(_cursor, "charging")
      val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
      val _cursorIndexOfMeterPerSecond: Int = getColumnIndexOrThrow(_cursor, "meterPerSecond")
      val _cursorIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "distanceInMeters")
      val _cursorIndexOfTimestampInSeconds: Int = getColumnIndexOrThrow(_cursor, "timestampInSeconds")
      val _cursorIndexOfTimestampInMilliseconds: Int = getColumnIndexOrThrow(_cursor, "timestampInMilliseconds")
      val _cursorIndexOfRawPositionArray: Int = getColumnIndexOrThrow(_cursor, "rawPositionArray")
      val _cursorIndexOfRawDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "rawDistanceInMeters")
      val _cursorIndexOfDeviceTime: Int = getColumnIndexOrThrow(_cursor, "deviceTime")
      val _cursorIndexOfLocationProviderTime: Int = getColumnIndexOrThrow(_cursor, "locationProviderTime")
      val _cursorIndexOfLocalRunId: Int = getColumnIndexOrThrow(_cursor, "localRunId")
      val _cursorIndexOfIsTrainingRun: Int = getColumnIndexOrThrow(_cursor, "isTrainingRun")
      val _cursorIndexOfIotPublished: Int = getColumnIndexOrThrow(_cursor, "iotPublished")
      val _cursorIndexOfS3Published: Int = getColumnIndexOrThrow(_cursor, "s3Published")
      val _cursorIndexOfLocationDebugData: Int = getColumnIndexOrThrow(_cursor, "locationDebugData")
      val _result: ArrayList<PositionItem> = ArrayList<PositionItem>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: PositionItem
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpPositionArray: List<Double>
        val _tmp: String?
        _tmp = _cursor.getString(_cursorIndexOfPositionArray)
        val _tmpPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp)
        if (_tmpPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpPositionArray = _tmpPositionArrayValue
        val _tmpLatLngAccuracy: Double
        _tmpLatLngAccuracy = _cursor.getDouble(_cursorIndexOfLatLngAccuracy)
        val _tmpElevationAccuracy: Double
        _tmpElevationAccuracy = _cursor.getDouble(_cursorIndexOfElevationAccuracy)
        val _tmpActivityType: String
        _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
        val _tmpActivityConfidence: Double
        _tmpActivityConfidence = _cursor.getDouble(_cursorIndexOfActivityConfidence)
        val _tmpBattery: Double
        _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery)
        val _tmpCharging: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging)
        _tmpCharging = _tmp_1 != 0
        val _tmpHeading: Double
        _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading)
        val _tmpMeterPerSecond: Double
        _tmpMeterPerSecond = _cursor.getDouble(_cursorIndexOfMeterPerSecond)
        val _tmpDistanceInMeters: Double
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters)
        val _tmpTimestampInSeconds: Long
        _tmpTimestampInSeconds = _cursor.getLong(_cursorIndexOfTimestampInSeconds)
        val _tmpTimestampInMilliseconds: Long
        _tmpTimestampInMilliseconds = _cursor.getLong(_cursorIndexOfTimestampInMilliseconds)
        val _tmpRawPositionArray: List<Double>
        val _tmp_2: String?
        _tmp_2 = _cursor.getString(_cursorIndexOfRawPositionArray)
        val _tmpRawPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp_2)
        if (_tmpRawPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpRawPositionArray = _tmpRawPositionArrayValue
        val _tmpRawDistanceInMeters: Double
        _tmpRawDistanceInMeters = _cursor.getDouble(_cursorIndexOfRawDistanceInMeters)
        val _tmpDeviceTime: Long
        _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime)
        val _tmpLocationProviderTime: Long
        _tmpLocationProviderTime = _cursor.getLong(_cursorIndexOfLocationProviderTime)
        val _tmpLocalRunId: String
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId)
        val _tmpIsTrainingRun: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrainingRun)
        _tmpIsTrainingRun = _tmp_3 != 0
        val _tmpIotPublished: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIotPublished)
        _tmpIotPublished = _tmp_4 != 0
        val _tmpS3Published: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfS3Published)
        _tmpS3Published = _tmp_5 != 0
        val _tmpLocationDebugData: LocationDebugData
        val _tmp_6: String?
        _tmp_6 = _cursor.getString(_cursorIndexOfLocationDebugData)
        val _tmpLocationDebugDataValue: LocationDebugData? = this@RunPositionDaoImpl.converter.parseLocationDebugData(_tmp_6)
        if (_tmpLocationDebugDataValue == null) {
          throw IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.")
        }
        _tmpLocationDebugData = _tmpLocationDebugDataValue
        _item = PositionItem(_tmpId,_tmpPositionArray,_tmpLatLngAccuracy,_tmpElevationAccuracy,_tmpActivityType,_tmpActivityConfidence,_tmpBattery,_tmpCharging,_tmpHeading,_tmpMeterPerSecond,_tmpDistanceInMeters,_tmpTimestampInSeconds,_tmpTimestampInMilliseconds,_tmpRawPositionArray,_tmpRawDistanceInMeters,_tmpDeviceTime,_tmpLocationProviderTime,_tmpLocalRunId,_tmpIsTrainingRun,_tmpIotPublished,_tmpS3Published,_tmpLocationDebugData)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns up to 30 IoT-unpublished rows of runId whose distanceInMeters is strictly greater than
   * distance, newest first. With distance 1000.0, a row at exactly 1000.0 m is left out and one at
   * 1000.5 m is kept.
   */
  public override fun getWithinDistance(runId: String, distance: Double): ArrayList<PositionItem> {
    // DESC before LIMIT means that when more than 30 rows qualify, the 30 newest are kept and the
    // older ones are not returned.
    val _sql: String = "SELECT * FROM runPosition WHERE localRunId == ? AND distanceInMeters > ? AND iotPublished = 0 ORDER BY timestampInMilliseconds DESC LIMIT ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, runId)
    _argIndex = 2
    _statement.bindDouble(_argIndex, distance)
    _argIndex = 3
    // The row limit is fixed at 30 here and is not a parameter of the method.
    _statement.bindLong(_argIndex, 30L)
    database.assertNotMainThread()
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPositionArray: Int = getColumnIndexOrThrow(_cursor, "positionArray")
      val _cursorIndexOfLatLngAccuracy: Int = getColumnIndexOrThrow(_cursor, "latLngAccuracy")
      val _cursorIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_cursor, "elevationAccuracy")
      val _cursorIndexOfActivityType: Int = getColumnIndexOrThrow(_cursor, "activityType")
      val _cursorIndexOfActivityConfidence: Int = getColumnIndexOrThrow(_cursor, "activityConfidence")
      val _cursorIndexOfBattery: Int = getColumnIndexOrThrow(_cursor, "battery")
      val _cursorIndexOfCharging: Int = getColumnIndexOrThrow(_cursor, "charging")
      val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
      val _cursorIndexOfMeterPerSecond: Int = getColumnIndexOrThrow(_cursor, "meterPerSecond")
      val _cursorIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "distanceInMeters")
      val _cursorIndexOfTimestampInSeconds: Int = getColumnIndexOrThrow(_cursor, "timestampInSeconds")
      val _cursorIndexOfTimestampInMilliseconds: Int = getColumnIndexOrThrow(_cursor, "timestampInMilliseconds")
      val _cursorIndexOfRawPositionArray: Int = getColumnIndexOrThrow(_cursor, "rawPositionArray")
      val _cursorIndexOfRawDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "rawDistanceInMeters")
      val _cursorIndexOfDeviceTime: Int = getColumnIndexOrThrow(_cursor, "deviceTime")
      val _cursorIndexOfLocationProviderTime: Int = getColumnIndexOrThrow(_cursor, "locationProviderTime")
      val _cursorIndexOfLocalRunId: Int = getColumnIndexOrThrow(_cursor, "localRunId")
      val _cursorIndexOfIsTrainingRun: Int = getColumnIndexOrThrow(_cursor, "isTrainingRun")
      val _cursorIndexOfIotPublished: Int = getColumnIndexOrThrow(_cursor, "iotPublished")
      val _cursorIndexOfS3Published: Int = getColumnIndexOrThrow(_cursor, "s3Published")
      val _cursorIndexOfLocationDebugData: Int = getColumnIndexOrThrow(_cursor, "locationDebugData")
      // At most 30 rows can arrive, so the list is never larger than that.
      val _result: ArrayList<PositionItem> = ArrayList<PositionItem>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: PositionItem
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpPositionArray: List<Double>
        val _tmp: String?
        _tmp = _cursor.getString(_cursorIndexOfPositionArray)
        val _tmpPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp)
        if (_tmpPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpPositionArray = _tmpPositionArrayValue
        val _tmpLatLngAccuracy: Double
        _tmpLatLngAccuracy = _cursor.getDouble(_cursorIndexOfLatLngAccuracy)
        val _tmpElevationAccuracy: Double
        _tmpElevationAccuracy = _cursor.getDouble(_cursorIndexOfElevationAccuracy)
        val _tmpActivityType: String
        _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
        val _tmpActivityConfidence: Double
        _tmpActivityConfidence = _cursor.getDouble(_cursorIndexOfActivityConfidence)
        val _tmpBattery: Double
        _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery)
        val _tmpCharging: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging)
        _tmpCharging = _tmp_1 != 0
        val _tmpHeading: Double
        _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading)
        val _tmpMeterPerSecond: Double
        _tmpMeterPerSecond = _cursor.getDouble(_cursorIndexOfMeterPerSecond)
        val _tmpDistanceInMeters: Double
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters)
        val _tmpTimestampInSeconds: Long
        _tmpTimestampInSeconds = _cursor.getLong(_cursorIndexOfTimestampInSeconds)
        val _tmpTimestampInMilliseconds: Long
        _tmpTimestampInMilliseconds = _cursor.getLong(_cursorIndexOfTimestampInMilliseconds)
        val _tmpRawPositionArray: List<Double>
        val _tmp_2: String?
        _tmp_2 = _cursor.getString(_cursorIndexOfRawPositionArray)
        val _tmpRawPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp_2)
        if (_tmpRawPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpRawPositionArray = _tmpRawPositionArrayValue
        val _tmpRawDistanceInMeters: Double
        _tmpRawDistanceInMeters = _cursor.getDouble(_cursorIndexOfRawDistanceInMeters)
        val _tmpDeviceTime: Long
        _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime)
        val _tmpLocationProviderTime: Long
        _tmpLocationProviderTime = _cursor.getLong(_cursorIndexOfLocationProviderTime)
        val _tmpLocalRunId: String
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId)
        val _tmpIsTrainingRun: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrainingRun)
        _tmpIsTrainingRun = _tmp_3 != 0
        val _tmpIotPublished: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIotPublished)
        _tmpIotPublished = _tmp_4 != 0
        val _tmpS3Published: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfS3Published)
        _tmpS3Published = _tmp_5 != 0
        val _tmpLocationDebugData: LocationDebugData
        val _tmp_6: String?
        _tmp_6 = _cursor.getString(_cursorIndexOfLocationDebugData)
        val _tmpLocationDebugDataValue: LocationDebugData? = this@RunPositionDaoImpl.converter.parseLocationDebugData(_tmp_6)
        if (_tmpLocationDebugDataValue == null) {
          throw IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.")
        }
        _tmpLocationDebugData = _tmpLocationDebugDataValue
        _item = PositionItem(_tmpId,_tmpPositionArray,_tmpLatLngAccuracy,_tmpElevationAccuracy,_tmpActivityType,_tmpActivityConfidence,_tmpBattery,_tmpCharging,_tmpHeading,_tmpMeterPerSecond,_tmpDistanceInMeters,_tmpTimestampInSeconds,_tmpTimestampInMilliseconds,_tmpRawPositionArray,_tmpRawDistanceInMeters,_tmpDeviceTime,_tmpLocationProviderTime,_tmpLocalRunId,_tmpIsTrainingRun,_tmpIotPublished,_tmpS3Published,_tmpLocationDebugData)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns a cold Flow instead of running the query now. The query is bound once here and reused
   * on every re-run of the flow.
   */
  public override fun observeByRunId(runId: String): Flow<List<ActivityState>> {
    // Only four columns are selected, so whatever reads this cursor must look up these columns and
    // no others; the full-row mapping used elsewhere in this class would fail here.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT timestampInMilliseconds, distanceInMeters, positionArray, iotPublished FROM runPosition WHERE localRunId == ? ORDER BY timestampInMilliseconds ASC",
        1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, runId)
    // Room re-runs the callable whenever the runPosition table is invalidated by a write, such as
    // insertAll or a mark update, and emits the new list. false means the read is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(database, false, arrayOf("runPosition"), DoubleSampleQuery(this, _statement))
  }

  // Collects up to maxCount IoT-unpublished positions, each at least timeOffset ms after
  // and distanceOffset metres beyond the previous one; null when timeOffset is not positive
  // or nothing is unpublished.
  public override fun getIotUnpublishedSpaced(
    runId: String,
    maxCount: Long,
    timeOffset: Long,
    distanceOffset: Long,
  ): ArrayList<PositionItem>? {
    // The check runs before any query. A zero or negative offset would let getNextIotUnpublished
    // return a row that is not later than the current one, so such values are logged and the
    // method returns null.
    if (timeOffset <= 0L) {
      Logger.instance.log("Invalid time offset (must > 0)")
    } else {
      // Seeds the series with the oldest IoT-unpublished row of the run. If the run has no such
      // row, the method falls through and returns null rather than an empty list.
      val first: PositionItem? = getFirstIotUnpublished(runId)
      if (first != null) {
        // The first row is added before the loop, so a non-null result holds at least one item
        // even when maxCount is 1 or lower.
        val _result: ArrayList<PositionItem> = arrayListOf(first)
        var current: PositionItem = first
        // The range 2..maxCount runs maxCount - 1 times, so the list holds at most maxCount items.
        // For maxCount 5 the loop makes at most four lookups, and for maxCount 1 or less it does
        // not run at all.
        for (index in 2L..maxCount) {
          // Each lookup starts from the previous pick. Its time is the threshold, with timeOffset
          // added inside the SQL, and its distance is truncated toward zero plus distanceOffset.
          // With current at 10000 ms and 123.9 m, timeOffset 5000 and distanceOffset 50, the next
          // row needs timestamp ≥ 15000 and distance ≥ 173. The first null ends the series early
          // and returns what was collected.
          current = getNextIotUnpublished(runId, current.timestampInMilliseconds, timeOffset,
              current.distanceInMeters.toLong() + distanceOffset) ?: return _result
          _result.add(current)
        }
        // Reached when the loop ran its full count without a miss.
        return _result
      }
    }
    return null
  }

  /**
   * Returns the oldest IoT-unpublished row of runId, or null. It is the starting point of
   * getIotUnpublishedSpaced and has the same shape as getLatest, plus the run filter.
   */
  public fun getFirstIotUnpublished(runId: String): PositionItem? {
    // The conditions are joined with AND, so a row must be both unpublished and in this run. LIMIT
    // 1 with ASC gives the smallest timestamp.
    val _sql: String = "SELECT * FROM runPosition WHERE iotPublished = 0 AND localRunId == ? ORDER BY timestampInMilliseconds ASC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, runId)
    database.assertNotMainThread()
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPositionArray: Int = getColumnIndexOrThrow(_cursor, "positionArray")
      val _cursorIndexOfLatLngAccuracy: Int = getColumnIndexOrThrow(_cursor, "latLngAccuracy")
      val _cursorIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_cursor, "elevationAccuracy")
      val _cursorIndexOfActivityType: Int = getColumnIndexOrThrow(_cursor, "activityType")
      val _cursorIndexOfActivityConfidence: Int = getColumnIndexOrThrow(_cursor, "activityConfidence")
      val _cursorIndexOfBattery: Int = getColumnIndexOrThrow(_cursor, "battery")
      val _cursorIndexOfCharging: Int = getColumnIndexOrThrow(_cursor, "charging")
      val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
      val _cursorIndexOfMeterPerSecond: Int = getColumnIndexOrThrow(_cursor, "meterPerSecond")
      val _cursorIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "distanceInMeters")
      val _cursorIndexOfTimestampInSeconds: Int = getColumnIndexOrThrow(_cursor, "timestampInSeconds")
      val _cursorIndexOfTimestampInMilliseconds: Int = getColumnIndexOrThrow(_cursor, "timestampInMilliseconds")
      val _cursorIndexOfRawPositionArray: Int = getColumnIndexOrThrow(_cursor, "rawPositionArray")
      val _cursorIndexOfRawDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "rawDistanceInMeters")
      val _cursorIndexOfDeviceTime: Int = getColumnIndexOrThrow(_cursor, "deviceTime")
      val _cursorIndexOfLocationProviderTime: Int = getColumnIndexOrThrow(_cursor, "locationProviderTime")
      val _cursorIndexOfLocalRunId: Int = getColumnIndexOrThrow(_cursor, "localRunId")
      val _cursorIndexOfIsTrainingRun: Int = getColumnIndexOrThrow(_cursor, "isTrainingRun")
      val _cursorIndexOfIotPublished: Int = getColumnIndexOrThrow(_cursor, "iotPublished")
      val _cursorIndexOfS3Published: Int = getColumnIndexOrThrow(_cursor, "s3Published")
      val _cursorIndexOfLocationDebugData: Int = getColumnIndexOrThrow(_cursor, "locationDebugData")
      val _result: PositionItem?
      if (_cursor.moveToFirst()) {
        val _item: PositionItem
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpPositionArray: List<Double>
        val _tmp: String?
        _tmp = _cursor.getString(_cursorIndexOfPositionArray)
        val _tmpPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp)
        if (_tmpPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpPositionArray = _tmpPositionArrayValue
        val _tmpLatLngAccuracy: Double
        _tmpLatLngAccuracy = _cursor.getDouble(_cursorIndexOfLatLngAccuracy)
        val _tmpElevationAccuracy: Double
        _tmpElevationAccuracy = _cursor.getDouble(_cursorIndexOfElevationAccuracy)
        val _tmpActivityType: String
        _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
        val _tmpActivityConfidence: Double
        _tmpActivityConfidence = _cursor.getDouble(_cursorIndexOfActivityConfidence)
        val _tmpBattery: Double
        _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery)
        val _tmpCharging: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging)
        _tmpCharging = _tmp_1 != 0
        val _tmpHeading: Double
        _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading)
        val _tmpMeterPerSecond: Double
        _tmpMeterPerSecond = _cursor.getDouble(_cursorIndexOfMeterPerSecond)
        val _tmpDistanceInMeters: Double
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters)
        val _tmpTimestampInSeconds: Long
        _tmpTimestampInSeconds = _cursor.getLong(_cursorIndexOfTimestampInSeconds)
        val _tmpTimestampInMilliseconds: Long
        _tmpTimestampInMilliseconds = _cursor.getLong(_cursorIndexOfTimestampInMilliseconds)
        val _tmpRawPositionArray: List<Double>
        val _tmp_2: String?
        _tmp_2 = _cursor.getString(_cursorIndexOfRawPositionArray)
        val _tmpRawPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp_2)
        if (_tmpRawPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpRawPositionArray = _tmpRawPositionArrayValue
        val _tmpRawDistanceInMeters: Double
        _tmpRawDistanceInMeters = _cursor.getDouble(_cursorIndexOfRawDistanceInMeters)
        val _tmpDeviceTime: Long
        _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime)
        val _tmpLocationProviderTime: Long
        _tmpLocationProviderTime = _cursor.getLong(_cursorIndexOfLocationProviderTime)
        val _tmpLocalRunId: String
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId)
        val _tmpIsTrainingRun: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrainingRun)
        _tmpIsTrainingRun = _tmp_3 != 0
        val _tmpIotPublished: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIotPublished)
        _tmpIotPublished = _tmp_4 != 0
        val _tmpS3Published: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfS3Published)
        _tmpS3Published = _tmp_5 != 0
        val _tmpLocationDebugData: LocationDebugData
        val _tmp_6: String?
        _tmp_6 = _cursor.getString(_cursorIndexOfLocationDebugData)
        val _tmpLocationDebugDataValue: LocationDebugData? = this@RunPositionDaoImpl.converter.parseLocationDebugData(_tmp_6)
        if (_tmpLocationDebugDataValue == null) {
          throw IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.")
        }
        _tmpLocationDebugData = _tmpLocationDebugDataValue
        _item = PositionItem(_tmpId,_tmpPositionArray,_tmpLatLngAccuracy,_tmpElevationAccuracy,_tmpActivityType,_tmpActivityConfidence,_tmpBattery,_tmpCharging,_tmpHeading,_tmpMeterPerSecond,_tmpDistanceInMeters,_tmpTimestampInSeconds,_tmpTimestampInMilliseconds,_tmpRawPositionArray,_tmpRawDistanceInMeters,_tmpDeviceTime,_tmpLocationProviderTime,_tmpLocalRunId,_tmpIsTrainingRun,_tmpIotPublished,_tmpS3Published,_tmpLocationDebugData)
        _result = _item
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Finds the earliest IoT-unpublished row of runId that is at least timeOffset ms after
   * fromTimestamp and at least minDistance metres along. Both bounds are inclusive.
   */
  public fun getNextIotUnpublished(
    runId: String,
    fromTimestamp: Long,
    timeOffset: Long,
    minDistance: Long,
  ): PositionItem? {
    // The addition fromTimestamp + timeOffset happens in SQL. With fromTimestamp 10000 and
    // timeOffset 5000, a row at exactly 15000 qualifies. distanceInMeters is a real column
    // compared against an integer argument, so 173 matches a row at 173.0 m.
    val _sql: String = "\n       SELECT *\n       FROM runPosition\n       WHERE localRunId == ?\n         AND iotPublished = 0\n         AND timestampInMilliseconds >= ? + ?\n         AND distanceInMeters >= ?\n       ORDER BY timestampInMilliseconds ASC LIMIT 1\n    "
    // Four bind arguments, matching the four placeholders in the order run id, timestamp, offset,
    // distance.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, runId)
    _argIndex = 2
    _statement.bindLong(_argIndex, fromTimestamp)
    _argIndex = 3
    // timeOffset is bound separately rather than pre-added, so the sum is computed by SQLite on
    // the bound integers.
    _statement.bindLong(_argIndex, timeOffset)
    _argIndex = 4
    // minDistance is a whole number because the caller truncates the previous distance before
    // adding its offset.
    _statement.bindLong(_argIndex, minDistance)
    database.assertNotMainThread()
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfPositionArray: Int = getColumnIndexOrThrow(_cursor, "positionArray")
      val _cursorIndexOfLatLngAccuracy: Int = getColumnIndexOrThrow(_cursor, "latLngAccuracy")
      val _cursorIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_cursor, "elevationAccuracy")
      val _cursorIndexOfActivityType: Int = getColumnIndexOrThrow(_cursor, "activityType")
      val _cursorIndexOfActivityConfidence: Int = getColumnIndexOrThrow(_cursor, "activityConfidence")
      val _cursorIndexOfBattery: Int = getColumnIndexOrThrow(_cursor, "battery")
      val _cursorIndexOfCharging: Int = getColumnIndexOrThrow(_cursor, "charging")
      val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
      val _cursorIndexOfMeterPerSecond: Int = getColumnIndexOrThrow(_cursor, "meterPerSecond")
      val _cursorIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "distanceInMeters")
      val _cursorIndexOfTimestampInSeconds: Int = getColumnIndexOrThrow(_cursor, "timestampInSeconds")
      val _cursorIndexOfTimestampInMilliseconds: Int = getColumnIndexOrThrow(_cursor, "timestampInMilliseconds")
      val _cursorIndexOfRawPositionArray: Int = getColumnIndexOrThrow(_cursor, "rawPositionArray")
      val _cursorIndexOfRawDistanceInMeters: Int = getColumnIndexOrThrow(_cursor, "rawDistanceInMeters")
      val _cursorIndexOfDeviceTime: Int = getColumnIndexOrThrow(_cursor, "deviceTime")
      val _cursorIndexOfLocationProviderTime: Int = getColumnIndexOrThrow(_cursor, "locationProviderTime")
      val _cursorIndexOfLocalRunId: Int = getColumnIndexOrThrow(_cursor, "localRunId")
      val _cursorIndexOfIsTrainingRun: Int = getColumnIndexOrThrow(_cursor, "isTrainingRun")
      val _cursorIndexOfIotPublished: Int = getColumnIndexOrThrow(_cursor, "iotPublished")
      val _cursorIndexOfS3Published: Int = getColumnIndexOrThrow(_cursor, "s3Published")
      val _cursorIndexOfLocationDebugData: Int = getColumnIndexOrThrow(_cursor, "locationDebugData")
      // There are at most one row because of LIMIT 1, so a single moveToFirst decides between a
      // PositionItem and null.
      val _result: PositionItem?
      if (_cursor.moveToFirst()) {
        val _item: PositionItem
        val _tmpId: Long
        _tmpId = _cursor.getLong(_cursorIndexOfId)
        val _tmpPositionArray: List<Double>
        val _tmp: String?
        _tmp = _cursor.getString(_cursorIndexOfPositionArray)
        val _tmpPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp)
        if (_tmpPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpPositionArray = _tmpPositionArrayValue
        val _tmpLatLngAccuracy: Double
        _tmpLatLngAccuracy = _cursor.getDouble(_cursorIndexOfLatLngAccuracy)
        val _tmpElevationAccuracy: Double
        _tmpElevationAccuracy = _cursor.getDouble(_cursorIndexOfElevationAccuracy)
        val _tmpActivityType: String
        _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
        val _tmpActivityConfidence: Double
        _tmpActivityConfidence = _cursor.getDouble(_cursorIndexOfActivityConfidence)
        val _tmpBattery: Double
        _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery)
        val _tmpCharging: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfCharging)
        _tmpCharging = _tmp_1 != 0
        val _tmpHeading: Double
        _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading)
        val _tmpMeterPerSecond: Double
        _tmpMeterPerSecond = _cursor.getDouble(_cursorIndexOfMeterPerSecond)
        val _tmpDistanceInMeters: Double
        _tmpDistanceInMeters = _cursor.getDouble(_cursorIndexOfDistanceInMeters)
        val _tmpTimestampInSeconds: Long
        _tmpTimestampInSeconds = _cursor.getLong(_cursorIndexOfTimestampInSeconds)
        val _tmpTimestampInMilliseconds: Long
        _tmpTimestampInMilliseconds = _cursor.getLong(_cursorIndexOfTimestampInMilliseconds)
        val _tmpRawPositionArray: List<Double>
        val _tmp_2: String?
        _tmp_2 = _cursor.getString(_cursorIndexOfRawPositionArray)
        val _tmpRawPositionArrayValue: List<Double>? = this@RunPositionDaoImpl.converter.parseDoubleList(_tmp_2)
        if (_tmpRawPositionArrayValue == null) {
          throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.")
        }
        _tmpRawPositionArray = _tmpRawPositionArrayValue
        val _tmpRawDistanceInMeters: Double
        _tmpRawDistanceInMeters = _cursor.getDouble(_cursorIndexOfRawDistanceInMeters)
        val _tmpDeviceTime: Long
        _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime)
        val _tmpLocationProviderTime: Long
        _tmpLocationProviderTime = _cursor.getLong(_cursorIndexOfLocationProviderTime)
        val _tmpLocalRunId: String
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId)
        val _tmpIsTrainingRun: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrainingRun)
        _tmpIsTrainingRun = _tmp_3 != 0
        val _tmpIotPublished: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfIotPublished)
        _tmpIotPublished = _tmp_4 != 0
        val _tmpS3Published: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfS3Published)
        _tmpS3Published = _tmp_5 != 0
        val _tmpLocationDebugData: LocationDebugData
        val _tmp_6: String?
        _tmp_6 = _cursor.getString(_cursorIndexOfLocationDebugData)
        val _tmpLocationDebugDataValue: LocationDebugData? = this@RunPositionDaoImpl.converter.parseLocationDebugData(_tmp_6)
        if (_tmpLocationDebugDataValue == null) {
          throw IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.")
        }
        _tmpLocationDebugData = _tmpLocationDebugDataValue
        _item = PositionItem(_tmpId,_tmpPositionArray,_tmpLatLngAccuracy,_tmpElevationAccuracy,_tmpActivityType,_tmpActivityConfidence,_tmpBattery,_tmpCharging,_tmpHeading,_tmpMeterPerSecond,_tmpDistanceInMeters,_tmpTimestampInSeconds,_tmpTimestampInMilliseconds,_tmpRawPositionArray,_tmpRawDistanceInMeters,_tmpDeviceTime,_tmpLocationProviderTime,_tmpLocalRunId,_tmpIsTrainingRun,_tmpIotPublished,_tmpS3Published,_tmpLocationDebugData)
        _result = _item
      } else {
        // No qualifying row returns null, which ends the loop in getIotUnpublishedSpaced.
        _result = null
      }
      // The returned item is fully built, so the cursor can be closed in the finally block right
      // after.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
