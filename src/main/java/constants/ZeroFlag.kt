/*
 * Holds a single internal compile-time constant, value, equal to zero.
 */
package constants

internal object ZeroFlag {
    const val value = 0
}
