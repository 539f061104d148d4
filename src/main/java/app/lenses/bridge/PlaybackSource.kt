/*
 * Defines a playback source that reports a Long position and can be reset.
 */
package app.lenses.bridge

interface PlaybackSource {

    fun getPosition(): Long

    fun reset()

}
