/*
 * Builds the Room database behind PersistentDatabase. It opens the SQLite file through a
 * RoomOpenHelper wired to PersistentDatabaseCallback. It registers the five tables with an
 * invalidation tracker, so observed queries re-run when those tables change. Each accessor returns
 * one DAO implementation that is built on first use and then reused. clearAllTables empties the
 * same five tables together, and setOpenedDatabase, initInvalidationTracker and openCallbacks
 * expose base-class state to the schema callback.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.AudioEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.AudioEventDaoImpl
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.LocationDaoImpl
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.PositionDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunEventDaoImpl
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunMetadataDaoImpl
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.RunPositionDaoImpl

@Suppress(names = ["FunctionName", "UNCHECKED_CAST"])
public class PersistentDatabase_Impl : PersistentDatabase() {
  /**
   * Each DAO is built on first call with this database and then reused. Kotlin's default lazy is
   * synchronized, so concurrent first calls still share one instance.
   */
  private val _runEventDao: Lazy<RunEventDao> = lazy {
    RunEventDaoImpl(this)
  }

  private val _runMetadataDao: Lazy<RunMetadataDao> = lazy {
    RunMetadataDaoImpl(this)
  }

  private val _locationDao: Lazy<LocationDao> = lazy {
    LocationDaoImpl(this)
  }

  /**
   * positionDao() hands out a RunPositionDaoImpl, whose class name does not follow its interface
   * name like the others.
   */
  private val _positionDao: Lazy<PositionDao> = lazy {
    RunPositionDaoImpl(this)
  }

  private val _audioEventDao: Lazy<AudioEventDao> = lazy {
    AudioEventDaoImpl(this)
  }

  /**
   * Room calls this while building the database. The helper it returns opens the file named in
   * config and routes create, open and upgrade through RoomOpenHelper. RoomOpenHelper also checks
   * the stored schema identity against the two strings passed here.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback = RoomOpenHelper(config, PersistentDatabaseCallback(this, 6),
        "4157edf8e15e7d876aca74e1eae2dfae", "50ba09b351550ca28299a53c53171cab")
    val _sQLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from config, so whoever builds the database chooses the SQLite
    // implementation, not this class.
    val _helper = config.sqliteOpenHelperFactory.create(_sQLiteConfig)
    return _helper
  }

  /**
   * Only these five table names are tracked. A flow such as LocationDaoImpl.observeAll re-runs
   * when a write touches one of the tables it lists. The two empty maps mean there are no shadow
   * tables or views to resolve.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, MutableSet<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "location", "runEvent", "runMetadata",
        "runPosition", "audioEvent")
  }

  /**
   * No auto-migration specs or auto-migrations are declared, so both this method and the next
   * return empty collections.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * All five DELETEs share one transaction. If any of them throws, endTransaction rolls back and
   * no table is emptied.
   */
  public override fun clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `location`")
      _db.execSQL("DELETE FROM `runEvent`")
      _db.execSQL("DELETE FROM `runMetadata`")
      _db.execSQL("DELETE FROM `runPosition`")
      _db.execSQL("DELETE FROM `audioEvent`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Once the transaction has ended, a full WAL checkpoint writes the log back into the main
      // database file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one. In that case the deletes take effect only when the outer transaction commits.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  // The schema delegate is a class of its own, so it reaches these protected members through here.
  public val openCallbacks: List<Callback>?
    get() = mCallbacks

  /**
   * Stores the connection in the base class's mDatabase field. The schema callback calls this
   * together with initInvalidationTracker once the file is open.
   */
  public fun setOpenedDatabase(db: SupportSQLiteDatabase) {
    mDatabase = db
  }

  /**
   * Passes the opened connection to the tracker built in createInvalidationTracker, so it can
   * start watching the listed tables.
   */
  public fun initInvalidationTracker(db: SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }

  /**
   * Every DAO maps to an empty list, so Room requires no type converters to be supplied for them.
   * LocationDaoImpl converts its JSON column itself.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap = HashMap<Class<out Any>, List<Class<out Any>>>()
    _typeConvertersMap.put(RunEventDao::class.java, emptyList())
    _typeConvertersMap.put(RunMetadataDao::class.java, emptyList())
    _typeConvertersMap.put(LocationDao::class.java, emptyList())
    _typeConvertersMap.put(PositionDao::class.java, emptyList())
    _typeConvertersMap.put(AudioEventDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun audioEventDao(): AudioEventDao = _audioEventDao.value

  public override fun locationDao(): LocationDao = _locationDao.value

  public override fun runEventDao(): RunEventDao = _runEventDao.value

  public override fun runMetadataDao(): RunMetadataDao = _runMetadataDao.value

  public override fun positionDao(): PositionDao = _positionDao.value

  internal companion object {
    public const val VERSION: Int = 0
  }
}
