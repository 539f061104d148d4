/*
 * Room data access for the location table, implementing LocationDao. One insertion adapter and one
 * shared delete statement are built at construction and reused, while deleteByIds builds its SQL
 * on each call to fit the list size. Both reads map every column of a row back into a
 * RunnerLocation. They turn stored integers into booleans and parse the JSON in locationDebugData
 * back through debugDataConverter, which insert also uses to write that column. observeAll wraps
 * its query in a Flow tied to the location table, while getLatest runs once on the calling thread.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import java.util.concurrent.Callable
import json.DebugJsonCodec
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["FunctionName", "UNCHECKED_CAST"])
public class LocationDaoImpl(
  __db: RoomDatabase,
) : LocationDao {
  /**
   * Every query, transaction and statement in this class goes through this database. init copies
   * the constructor parameter of the same name into it.
   */
  private val __db: RoomDatabase

  /** The database this DAO reads, for the query callables kept beside it. */
  public val database: RoomDatabase get() = __db

  /**
   * Built once in init and used by insert. As a shared statement, it reuses one compiled INSERT
   * between calls.
   */
  private val __insertionAdapterOfRunnerLocation: EntityInsertionAdapter<RunnerLocation>

  /**
   * Shared DELETE for deleteAll. It is acquired and released around each call, so one compiled
   * statement serves all of them.
   */
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  /**
   * Used in both directions. bind writes LocationDebugData as JSON through its Moshi instance, and
   * both reads parse it back with parseLocationDebugData, so the writer and the parser must agree
   * on the JSON shape.
   */
  public val debugDataConverter: DebugJsonCodec = DebugJsonCodec()

  /**
   * Both statement objects receive the constructor's database, the same one stored in __db.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfRunnerLocation = object : EntityInsertionAdapter<RunnerLocation>(__db)
        {
      // OR IGNORE makes a row that breaks a uniqueness constraint get skipped without an error, so
      // the row already stored is kept. The 24 columns listed here are bound by index 1 to 24 in
      // bind, in this order. Adding a column means changing this list, the placeholders, bind and
      // both reads together.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `location` (`timestamp`,`deviceTime`,`locationProviderTime`,`id`,`latitude`,`longitude`,`rawLatitude`,`rawLongitude`,`rawDistance`,`elevation`,`latLngAccuracy`,`elevationAccuracy`,`heading`,`meterPerSecond`,`sourceType`,`activityType`,`activityConfidence`,`batteryLevel`,`charging`,`distanceInMeter`,`sourceId`,`localRunId`,`isTrainingRun`,`locationDebugData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Indexes are 1-based and follow the column list in createQuery. SQLite has no boolean type,
      // so Booleans are bound as 1 or 0.
      protected override fun bind(statement: SupportSQLiteStatement, entity: RunnerLocation) {
        statement.bindLong(1, entity.timestamp)
        statement.bindLong(2, entity.deviceTime)
        statement.bindLong(3, entity.locationProviderTime)
        // The entity's id goes into the id column, and both reads map it back from there.
        statement.bindLong(4, entity.id)
        statement.bindDouble(5, entity.latitude)
        statement.bindDouble(6, entity.longitude)
        statement.bindDouble(7, entity.rawLatitude)
        statement.bindDouble(8, entity.rawLongitude)
        statement.bindDouble(9, entity.rawDistance)
        statement.bindDouble(10, entity.elevation)
        statement.bindDouble(11, entity.latLngAccuracy)
        statement.bindDouble(12, entity.elevationAccuracy)
        statement.bindDouble(13, entity.heading)
        statement.bindDouble(14, entity.meterPerSecond)
        statement.bindString(15, entity.sourceType)
        statement.bindString(16, entity.activityType)
        statement.bindDouble(17, entity.activityConfidence)
        statement.bindDouble(18, entity.batteryLevel)
        // charging is stored as 1 for true and 0 for false. The reads turn any non-zero value back
        // into true.
        val _tmp: Int = if (entity.charging) 1 else 0
        statement.bindLong(19, _tmp.toLong())
        statement.bindDouble(20, entity.distanceInMeter)
        statement.bindString(21, entity.sourceId)
        statement.bindString(22, entity.localRunId)
        // isTrainingRun uses the same 1/0 encoding as charging.
        val _tmp_1: Int = if (entity.isTrainingRun) 1 else 0
        statement.bindLong(23, _tmp_1.toLong())
        // Converts the debug data to a JSON string with a Moshi adapter for LocationDebugData. The
        // reads decode it through parseLocationDebugData instead, so a change to the format has to
        // be made on both sides.
        statement.bindString(24, debugDataConverter.moshi.adapter(LocationDebugData::class.java).toJson(entity.locationDebugData))
      }
    }
    // DELETE FROM location without a WHERE clause, so it removes every row of this table and
    // leaves the other tables alone.
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM location"
        return _query
      }
    }
  }

  /**
   * The single insert runs in its own transaction. It commits only if setTransactionSuccessful is
   * reached, and endTransaction in the finally block rolls it back otherwise. A row skipped by OR
   * IGNORE still commits without error.
   */
  public override fun insert(location: RunnerLocation) {
    // Fails fast when called from a coroutine context that carries a suspending transaction this
    // thread does not hold.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfRunnerLocation.insert(location)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Empties the location table in one transaction. The outer finally releases the shared statement
   * even when the delete or the commit throws.
   */
  public override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Builds one IN list with a placeholder per id. For example, ids [3, 7, 9] give DELETE FROM
   * location WHERE id IN (?,?,?) with 3, 7 and 9 bound at indexes 1, 2 and 3, and ids not in the
   * table simply match nothing. An empty list produces IN (), which SQLite accepts and which
   * deletes nothing.
   */
  public override fun deleteByIds(ids: List<Long>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM location WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Throws on the main thread unless the database was built to allow main-thread queries, before
    // any statement is compiled.
    __db.assertNotMainThread()
    __db.assertNotSuspendingTransaction()
    // Compiled on the writable connection on every call, because the SQL text depends on ids.size.
    val _stmt: SupportSQLiteStatement = __db.openHelper.writableDatabase.compileStatement(_sql)
    var _argIndex: Int = 1
    // Binding follows the order of ids, so the n-th id fills placeholder n. A duplicate id just
    // binds the same value twice.
    for (_item: Long in ids) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Rows come oldest first by timestamp. createFlow runs the Callable off the caller's thread,
   * outside a transaction (the false argument). It runs it again whenever the location table is
   * invalidated and emits the full list each time, and an empty table emits an empty list.
   */
  public override fun observeAll(): Flow<List<RunnerLocation>> {
    val _sql: String = "SELECT * FROM location ORDER BY timestamp"
    // Acquired once for the life of the Flow and reused by every re-run of call, rather than once
    // per emission.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("location"), object : Callable<List<RunnerLocation>> {
      public override fun call(): List<RunnerLocation> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up by column name on each run, so the column order of SELECT * does
          // not matter. A missing column throws IllegalArgumentException here, before any row is
          // read.
          val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
          val _cursorIndexOfDeviceTime: Int = getColumnIndexOrThrow(_cursor, "deviceTime")
          val _cursorIndexOfLocationProviderTime: Int = getColumnIndexOrThrow(_cursor, "locationProviderTime")
          val _cursorIndexOfLocationId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
          val _cursorIndexOfRawLatitude: Int = getColumnIndexOrThrow(_cursor, "rawLatitude")
          val _cursorIndexOfRawLongitude: Int = getColumnIndexOrThrow(_cursor, "rawLongitude")
          val _cursorIndexOfRawDistance: Int = getColumnIndexOrThrow(_cursor, "rawDistance")
          val _cursorIndexOfElevation: Int = getColumnIndexOrThrow(_cursor, "elevation")
          val _cursorIndexOfLatLngAccuracy: Int = getColumnIndexOrThrow(_cursor, "latLngAccuracy")
          val _cursorIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_cursor, "elevationAccuracy")
          val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
          val _cursorIndexOfMeterPerSecond: Int = getColumnIndexOrThrow(_cursor, "meterPerSecond")
          val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, "sourceType")
          val _cursorIndexOfActivityType: Int = getColumnIndexOrThrow(_cursor, "activityType")
          val _cursorIndexOfActivityConfidence: Int = getColumnIndexOrThrow(_cursor, "activityConfidence")
          val _cursorIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_cursor, "batteryLevel")
          val _cursorIndexOfCharging: Int = getColumnIndexOrThrow(_cursor, "charging")
          val _cursorIndexOfDistanceInMeter: Int = getColumnIndexOrThrow(_cursor, "distanceInMeter")
          val _cursorIndexOfSourceId: Int = getColumnIndexOrThrow(_cursor, "sourceId")
          val _cursorIndexOfLocalRunId: Int = getColumnIndexOrThrow(_cursor, "localRunId")
          val _cursorIndexOfIsTrainingRun: Int = getColumnIndexOrThrow(_cursor, "isTrainingRun")
          val _cursorIndexOfLocationDebugData: Int = getColumnIndexOrThrow(_cursor, "locationDebugData")
          // The cursor's row count presizes the list.
          val _result: MutableList<RunnerLocation> = ArrayList<RunnerLocation>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: RunnerLocation
            val _tmpTimestamp: Long
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
            val _tmpDeviceTime: Long
            _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime)
            val _tmpLocationProviderTime: Long
            _tmpLocationProviderTime = _cursor.getLong(_cursorIndexOfLocationProviderTime)
            val _tmpLocationId: Long
            _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId)
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpRawLatitude: Double
            _tmpRawLatitude = _cursor.getDouble(_cursorIndexOfRawLatitude)
            val _tmpRawLongitude: Double
            _tmpRawLongitude = _cursor.getDouble(_cursorIndexOfRawLongitude)
            val _tmpRawDistance: Double
            _tmpRawDistance = _cursor.getDouble(_cursorIndexOfRawDistance)
            val _tmpElevation: Double
            _tmpElevation = _cursor.getDouble(_cursorIndexOfElevation)
            val _tmpLatLngAccuracy: Double
            _tmpLatLngAccuracy = _cursor.getDouble(_cursorIndexOfLatLngAccuracy)
            val _tmpElevationAccuracy: Double
            _tmpElevationAccuracy = _cursor.getDouble(_cursorIndexOfElevationAccuracy)
            val _tmpHeading: Double
            _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading)
            val _tmpMeterPerSecond: Double
            _tmpMeterPerSecond = _cursor.getDouble(_cursorIndexOfMeterPerSecond)
            val _tmpSourceType: String
            _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType)
            val _tmpActivityType: String
            _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
            val _tmpActivityConfidence: Double
            _tmpActivityConfidence = _cursor.getDouble(_cursorIndexOfActivityConfidence)
            val _tmpBatteryLevel: Double
            _tmpBatteryLevel = _cursor.getDouble(_cursorIndexOfBatteryLevel)
            val _tmpCharging: Boolean
            val _tmp: Int
            // Any non-zero integer reads as true, matching the 1/0 written by bind.
            _tmp = _cursor.getInt(_cursorIndexOfCharging)
            _tmpCharging = _tmp != 0
            val _tmpDistanceInMeter: Double
            _tmpDistanceInMeter = _cursor.getDouble(_cursorIndexOfDistanceInMeter)
            val _tmpSourceId: String
            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId)
            val _tmpLocalRunId: String
            _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId)
            val _tmpIsTrainingRun: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrainingRun)
            _tmpIsTrainingRun = _tmp_1 != 0
            val _tmpLocationDebugData: LocationDebugData
            val _tmp_2 = _cursor.getString(_cursorIndexOfLocationDebugData)
            // A row whose locationDebugData parses to null makes the whole call throw
            // IllegalStateException. One such row fails the emission; it is not skipped.
            val _tmp_3: LocationDebugData? = debugDataConverter.parseLocationDebugData(_tmp_2)
            if (_tmp_3 == null) {
              throw IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.")
            } else {
              _tmpLocationDebugData = _tmp_3
            }
            // The arguments are positional, so they must follow RunnerLocation's parameter order,
            // just as bind follows the column list.
            _item =
                RunnerLocation(_tmpTimestamp,_tmpDeviceTime,_tmpLocationProviderTime,_tmpLocationId,_tmpLatitude,_tmpLongitude,_tmpRawLatitude,_tmpRawLongitude,_tmpRawDistance,_tmpElevation,_tmpLatLngAccuracy,_tmpElevationAccuracy,_tmpHeading,_tmpMeterPerSecond,_tmpSourceType,_tmpActivityType,_tmpActivityConfidence,_tmpBatteryLevel,_tmpCharging,_tmpDistanceInMeter,_tmpSourceId,_tmpLocalRunId,_tmpIsTrainingRun,_tmpLocationDebugData)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closed in finally, so the cursor is freed even when mapping a row throws.
          _cursor.close()
        }
      }

      // The shared query goes back to RoomSQLiteQuery's pool only when this Callable is finalized,
      // because call may run many times over the Flow's life.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Runs once on the calling thread and returns the row with the largest timestamp, or null when
   * the table is empty. With rows at timestamps 100, 250 and 250, one of the two rows at 250 is
   * returned, and which one is up to SQLite.
   */
  public override fun getLatest(): RunnerLocation? {
    val _sql: String = "SELECT * FROM location ORDER BY timestamp DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
      val _cursorIndexOfDeviceTime: Int = getColumnIndexOrThrow(_cursor, "deviceTime")
      val _cursorIndexOfLocationProviderTime: Int = getColumnIndexOrThrow(_cursor, "locationProviderTime")
      val _cursorIndexOfLocationId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
      val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
      val _cursorIndexOfRawLatitude: Int = getColumnIndexOrThrow(_cursor, "rawLatitude")
      val _cursorIndexOfRawLongitude: Int = getColumnIndexOrThrow(_cursor, "rawLongitude")
      val _cursorIndexOfRawDistance: Int = getColumnIndexOrThrow(_cursor, "rawDistance")
      val _cursorIndexOfElevation: Int = getColumnIndexOrThrow(_cursor, "elevation")
      val _cursorIndexOfLatLngAccuracy: Int = getColumnIndexOrThrow(_cursor, "latLngAccuracy")
      val _cursorIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_cursor, "elevationAccuracy")
      val _cursorIndexOfHeading: Int = getColumnIndexOrThrow(_cursor, "heading")
      val _cursorIndexOfMeterPerSecond: Int = getColumnIndexOrThrow(_cursor, "meterPerSecond")
      val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, "sourceType")
      val _cursorIndexOfActivityType: Int = getColumnIndexOrThrow(_cursor, "activityType")
      val _cursorIndexOfActivityConfidence: Int = getColumnIndexOrThrow(_cursor, "activityConfidence")
      val _cursorIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_cursor, "batteryLevel")
      val _cursorIndexOfCharging: Int = getColumnIndexOrThrow(_cursor, "charging")
      val _cursorIndexOfDistanceInMeter: Int = getColumnIndexOrThrow(_cursor, "distanceInMeter")
      val _cursorIndexOfSourceId: Int = getColumnIndexOrThrow(_cursor, "sourceId")
      val _cursorIndexOfLocalRunId: Int = getColumnIndexOrThrow(_cursor, "localRunId")
      val _cursorIndexOfIsTrainingRun: Int = getColumnIndexOrThrow(_cursor, "isTrainingRun")
      val _cursorIndexOfLocationDebugData: Int = getColumnIndexOrThrow(_cursor, "locationDebugData")
      val _result: RunnerLocation?
      if (_cursor.moveToFirst()) {
        val _tmpTimestamp: Long
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
        val _tmpDeviceTime: Long
        _tmpDeviceTime = _cursor.getLong(_cursorIndexOfDeviceTime)
        val _tmpLocationProviderTime: Long
        _tmpLocationProviderTime = _cursor.getLong(_cursorIndexOfLocationProviderTime)
        val _tmpLocationId: Long
        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId)
        val _tmpLatitude: Double
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
        val _tmpRawLatitude: Double
        _tmpRawLatitude = _cursor.getDouble(_cursorIndexOfRawLatitude)
        val _tmpRawLongitude: Double
        _tmpRawLongitude = _cursor.getDouble(_cursorIndexOfRawLongitude)
        val _tmpRawDistance: Double
        _tmpRawDistance = _cursor.getDouble(_cursorIndexOfRawDistance)
        val _tmpElevation: Double
        _tmpElevation = _cursor.getDouble(_cursorIndexOfElevation)
        val _tmpLatLngAccuracy: Double
        _tmpLatLngAccuracy = _cursor.getDouble(_cursorIndexOfLatLngAccuracy)
        val _tmpElevationAccuracy: Double
        _tmpElevationAccuracy = _cursor.getDouble(_cursorIndexOfElevationAccuracy)
        val _tmpHeading: Double
        _tmpHeading = _cursor.getDouble(_cursorIndexOfHeading)
        val _tmpMeterPerSecond: Double
        _tmpMeterPerSecond = _cursor.getDouble(_cursorIndexOfMeterPerSecond)
        val _tmpSourceType: String
        _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType)
        val _tmpActivityType: String
        _tmpActivityType = _cursor.getString(_cursorIndexOfActivityType)
        val _tmpActivityConfidence: Double
        _tmpActivityConfidence = _cursor.getDouble(_cursorIndexOfActivityConfidence)
        val _tmpBatteryLevel: Double
        _tmpBatteryLevel = _cursor.getDouble(_cursorIndexOfBatteryLevel)
        val _tmpCharging: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfCharging)
        _tmpCharging = _tmp != 0
        val _tmpDistanceInMeter: Double
        _tmpDistanceInMeter = _cursor.getDouble(_cursorIndexOfDistanceInMeter)
        val _tmpSourceId: String
        _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId)
        val _tmpLocalRunId: String
        _tmpLocalRunId = _cursor.getString(_cursorIndexOfLocalRunId)
        val _tmpIsTrainingRun: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrainingRun)
        _tmpIsTrainingRun = _tmp_1 != 0
        val _tmpLocationDebugData: LocationDebugData
        val _tmp_2 = _cursor.getString(_cursorIndexOfLocationDebugData)
        // As in observeAll, debug data that cannot be parsed throws instead of returning null. A
        // null result therefore only ever means that there were no rows.
        val _tmp_3: LocationDebugData? = debugDataConverter.parseLocationDebugData(_tmp_2)
        if (_tmp_3 == null) {
          throw IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.")
        } else {
          _tmpLocationDebugData = _tmp_3
        }
        _result =
            RunnerLocation(_tmpTimestamp,_tmpDeviceTime,_tmpLocationProviderTime,_tmpLocationId,_tmpLatitude,_tmpLongitude,_tmpRawLatitude,_tmpRawLongitude,_tmpRawDistance,_tmpElevation,_tmpLatLngAccuracy,_tmpElevationAccuracy,_tmpHeading,_tmpMeterPerSecond,_tmpSourceType,_tmpActivityType,_tmpActivityConfidence,_tmpBatteryLevel,_tmpCharging,_tmpDistanceInMeter,_tmpSourceId,_tmpLocalRunId,_tmpIsTrainingRun,_tmpLocationDebugData)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Both the cursor and the pooled statement are released here, since this statement serves a
      // single query.
      _cursor.close()
      _statement.release()
    }
  }
}
