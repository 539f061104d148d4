/*
 * Links async recording work to a RecorderSession: each subscription's disposable is registered
 * with the session, completion is ignored, and errors become session errors.
 */
package app.recording

import android.util.Log
import com.belrorix.camerakit.support.media.recording.internal.cd
import com.belrorix.camerakit.support.media.recording.internal.dd

class ErrorObserver(
    val owner: RecorderSession,
    val name: String,
) : Observer {
    override fun onSubscribe(d: Disposable) {
        val logger = owner.logger
        dd(this)
        logger.javaClass
        owner.disposables.add(d)
    }

    override fun onComplete() = Unit

    override fun onError(e: Throwable) {
        val errorMessage = "Async mode exception: ${Log.getStackTraceString(e)}"
        val logger = owner.logger
        cd(this, e)
        logger.javaClass
        // The raw throwable goes into errors, while reportError gets a RecordingException that
        // wraps it with its stack trace text.
        owner.errors.add(e)
        owner.reportError(RecordingException(errorMessage, e))
    }
}
