/*
 * Returns a new Deferred on every call; the singleton itself holds no state.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.Deferred

internal object ObjectFactory : Function0<Deferred> {
    override fun invoke(): Deferred = Deferred()
}
