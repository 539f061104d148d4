/*
 * Builds the Room database behind TransientDatabase, which holds just the comment table. The file
 * opens through a RoomOpenHelper wired to TransientDatabaseCallback, and the comment table is
 * registered for change tracking. commentDao() returns one lazily built TeamCommentDaoImpl.
 * clearAllTables empties the table in a transaction, then checkpoints the WAL and vacuums, in the
 * same order as the persistent database.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.CommentDao
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao.TeamCommentDaoImpl

@Suppress(names = ["FunctionName", "UNCHECKED_CAST"])
public class TransientDatabase_Impl : TransientDatabase() {
  /**
   * Built on first call with this database and reused afterwards. The synchronized lazy keeps
   * concurrent first calls on one instance.
   */
  private val _commentDao: Lazy<CommentDao> = lazy {
    TeamCommentDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The schema callback and the two identity strings belong to this database only and do not
    // depend on PersistentDatabase_Impl's.
    val _openCallback = RoomOpenHelper(config, TransientDatabaseCallback(this, 1),
        "ba2f08f466a55a3f4860ff7f1901a0aa", "6dd3ff4e52a764f5792a5ab83d16f8fa")
    val _sQLiteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper = config.sqliteOpenHelperFactory.create(_sQLiteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, MutableSet<String>>(0)
    // Only writes to comment notify observers of this database.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "comment")
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // If this delete throws, endTransaction rolls it back and the table keeps its rows.
      _db.execSQL("DELETE FROM `comment`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM is skipped while an outer transaction is still open, because SQLite cannot vacuum
      // inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  // The schema delegate is a class of its own, so it reaches these protected members through here.
  public val openCallbacks: List<Callback>?
    get() = mCallbacks

  public fun setOpenedDatabase(db: SupportSQLiteDatabase) {
    mDatabase = db
  }

  public fun initInvalidationTracker(db: SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }

  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap = HashMap<Class<out Any>, List<Class<out Any>>>()
    // CommentDao is registered with no required converters.
    _typeConvertersMap.put(CommentDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun commentDao(): CommentDao = _commentDao.value

  internal companion object {
    public const val VERSION: Int = 0
  }
}
