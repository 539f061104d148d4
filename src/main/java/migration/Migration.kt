/*
 * Abstract schema step from startVersion to endVersion, which subclasses carry out in migrate.
 */
package migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration(
    val startVersion: Int,
    val endVersion: Int,
) {
    abstract fun migrate(database: SupportSQLiteDatabase)
}
