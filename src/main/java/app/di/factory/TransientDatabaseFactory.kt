/*
 * Creates the Room TransientDatabase in memory, with no backing file, from the provided Context;
 * its contents last only while that database object is open.
 */
package app.di.factory

import android.content.Context
import androidx.room.Room
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.TransientDatabase
import javax.inject.Provider

class TransientDatabaseFactory(
    val databaseModule: DatabaseModule,
    val contextProvider: Provider<Context>
) : Provider<TransientDatabase> {
    override fun get(): TransientDatabase {
        return provideTransientDatabase(
            databaseModule = databaseModule,
            context = contextProvider.get()
        )
    }

    companion object {
        /**
         * Every call builds a separate in-memory database, so two instances never see each other's
         * rows.
         */
        fun provideTransientDatabase(
            databaseModule: DatabaseModule,
            context: Context
        ): TransientDatabase = Room.inMemoryDatabaseBuilder(
            context,
            TransientDatabase::class.java
        ).fallbackToDestructiveMigration()
            .build()
    }
}
