/*
 * Signal carrying a new MediaFormat, which toString prints after its kind.
 */
package app.recording

import android.media.MediaFormat

class FormatChangeSignal(newFormat: MediaFormat) : AsyncSignal() {
    val format = newFormat

    override fun toString(): String {
        return "AsyncSignal(FormatChange): ${format}"
    }
}
