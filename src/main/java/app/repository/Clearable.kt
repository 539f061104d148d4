package app.repository

/**
 * Something whose stored data can be wiped at once.
 */
interface Clearable {
    fun clearAll()
}
