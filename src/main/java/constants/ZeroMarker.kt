/*
 * Internal object whose only member is the constant value, set to zero.
 */
package constants

internal object ZeroMarker {
    const val value = 0
}
