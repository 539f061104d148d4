package app.di.factory

/**
 * Module of the repository bindings; each repository factory in this package builds one of them
 * with this module as receiver.
 */
class AppModule
