/*
 * Keeps one SessionData in its companion object, created when the companion is initialized and
 * read through instance.
 */
package session

internal class SessionRegistry {
    companion object {
        val instance: SessionData = SessionData()
    }
}
