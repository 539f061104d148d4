/*
 * Closes out a run without inserting any event: it ends the session, creates a new one and
 * enqueues a log upload with the prep-run flag and the new session.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.worker.log.LogUploadWorker

internal class StopAction(private val owner: AudioLoggingRepositoryImpl) {
    suspend operator fun invoke() {
        val isPrepRun = owner.localRunRepository.endSession()
        val session = owner.localRunRepository.createSession()
        LogUploadWorker.enqueue(owner.workManager, isPrepRun, session, true)
    }
}
