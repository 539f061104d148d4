/*
 * Adapts a ResourceHandle to Closeable, so closing it releases the handle.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import java.io.Closeable

internal class DisposableCloser2(val disposable: ResourceHandle) : Closeable {
    override fun close() = disposable.release()
}
