package app.di.factory

/**
 * Module of the two Room databases; PersistentDatabaseFactory and TransientDatabaseFactory build
 * them.
 */
class DatabaseModule
