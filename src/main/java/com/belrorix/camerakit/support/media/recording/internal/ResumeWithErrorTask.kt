/*
 * Resumes the emitter with the stored error unless its current disposable is already disposed, in
 * which case the task does nothing.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.Emitter

class ResumeWithErrorTask(
    private val continuation: Emitter<Unit>,
    private val error: Throwable
) : () -> Unit {
    override fun invoke() = with(continuation as ResumableResult<Unit>) {
        if (Disposables.isDisposed(get())) return@with
        resume(error)
    }
}
