/*
 * Zero constant that LiveActivityNotifier uses as the request code of its PendingIntents.
 */
package constants

internal object ZeroCode {
    const val value = 0
}
