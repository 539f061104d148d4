/*
 * Posts each received error to the handler, which is the main looper by default, as an
 * ErrorNotifier. callback holds the listener in an atomic reference.
 */
package com.belrorix.camerakit.support.widget

import android.os.Handler
import android.os.Looper
import common.Consumer
import java.util.concurrent.atomic.AtomicReference

internal class MainThreadErrorConsumer(
    val handler: Handler = Handler(Looper.getMainLooper())
) : Consumer<Throwable> {
    val callback = AtomicReference<(Throwable) -> Unit>()
    override fun accept(e: Throwable) {
        handler.post(ErrorNotifier(this, e))
    }
}
