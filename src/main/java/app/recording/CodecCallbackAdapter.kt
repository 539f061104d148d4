/*
 * Adapts MediaCodec's asynchronous callback to a CodecEventListener. Input, output and error
 * events pass straight through, while format changes go to the listener's formatListener.
 */
package app.recording

import android.media.MediaCodec
import android.media.MediaFormat

internal class CodecCallbackAdapter(private val callback: CodecEventListener) :
    MediaCodec.Callback() {

    override fun onInputBufferAvailable(codec: MediaCodec, inputBufferId: Int) {
        this.callback.onInputBufferAvailable(codec, inputBufferId)
    }

    override fun onOutputBufferAvailable(
        codec: MediaCodec,
        outputBufferId: Int,
        info: MediaCodec.BufferInfo
    ) {
        this.callback.onOutputBufferAvailable(codec, outputBufferId, info)
    }

    override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
        this.callback.onError(codec, e)
    }

    override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
        // Format changes use a separate listener object, the same one LockedCodec's polling loop
        // calls.
        this.callback.formatListener.onOutputFormatChanged(codec, format)
    }
}
