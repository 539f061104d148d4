/*
 * Zero constant that LiveActivityNotifier compares the car distance with to choose the idle
 * progress display.
 */
package constants

internal object ZeroValue {
    const val value = 0
}
