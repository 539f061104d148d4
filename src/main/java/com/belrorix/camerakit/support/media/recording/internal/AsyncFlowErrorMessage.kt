/*
 * Builds, only when invoked, a log line naming the observer's flow and the error's message; a null
 * message prints as "null".
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.ErrorObserver

internal class AsyncFlowErrorMessage(

    private val flow: ErrorObserver,
    private val error: Throwable

) : () -> String {

    override fun invoke() = "async ${flow.name} flow onError: ${error.message}"

}
