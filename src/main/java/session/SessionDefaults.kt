/*
 * Internal class with only an empty companion object, so it holds no state and has no behavior.
 */
package session

internal class SessionDefaults {
    companion object
}
