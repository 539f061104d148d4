/*
 * Detaches and disposes a CompositeDisposable's set. It checks disposed without the lock and again
 * inside it. Under the lock it takes the set and nulls it, so a later call gets null. disposeAll
 * runs after the lock is released.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.CompositeDisposable
import media.DisposableSet

class ReleaseResourceAction(val resource: CompositeDisposable) : () -> Any {
    override fun invoke(): Any {
        if (!resource.disposed) {
            val set: DisposableSet?
            synchronized(resource) {
                if (resource.disposed) {
                    return Unit
                }
                set = resource.set
                resource.set = null
            }
            CompositeDisposable.disposeAll(set)
        }

        return Unit
    }
}
