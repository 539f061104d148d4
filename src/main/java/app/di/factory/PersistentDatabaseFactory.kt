/*
 * Opens the app's file-backed Room database, building a new PersistentDatabase object from the
 * provided Context on every get() call.
 */
package app.di.factory

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.PersistentDatabase
import javax.inject.Provider

class PersistentDatabaseFactory(
    val databaseModule: DatabaseModule,
    val contextProvider: Provider<Context>
) : Provider<PersistentDatabase> {
    override fun get(): PersistentDatabase {
        return providePersistentDatabase(
            databaseModule = databaseModule,
            context = contextProvider.get()
        )
    }

    companion object {
        /**
         * With TRUNCATE journaling, the rollback journal is truncated after each transaction
         * instead of using write-ahead logging. If the schema version changes without a matching
         * migration, Room drops and recreates the tables and the stored rows are lost.
         */
        fun providePersistentDatabase(
            databaseModule: DatabaseModule,
            context: Context
        ): PersistentDatabase = Room.databaseBuilder(
            context,
            PersistentDatabase::class.java,
            "wflwr.db"
        ).setJournalMode(RoomDatabase.JournalMode.TRUNCATE).fallbackToDestructiveMigration()
            .build()
    }
}
