/*
 * At construction, builds a bracketed prefix from the transaction's name, id and tag, plus its
 * detail when non-empty, and passes it to ac.c.a.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.ac

class RecordingLogger(val tag: String, val mediaTransaction: MediaTransaction) {
    init {
        val sb = StringBuilder()
        sb.append('[')
        sb.append(mediaTransaction.name)
        sb.append(']')
        sb.append('[')
        sb.append(mediaTransaction.id)
        sb.append(']')
        sb.append('[')
        sb.append(tag)
        sb.append(']')
        val detail = mediaTransaction.detail
        // For example, name "rec", id 7, tag "video" and an empty detail give "[rec][7][video]".
        if (!detail.isNullOrEmpty()) {
            sb.append('[')
            sb.append(detail)
            sb.append(']')
        }
        ac.c.a(sb.toString())
        LoggingConfig.level
    }

    companion object {
        @JvmStatic
        fun log(message: String, vararg args: Any) {
            // Intentionally does nothing.
        }
    }
}
