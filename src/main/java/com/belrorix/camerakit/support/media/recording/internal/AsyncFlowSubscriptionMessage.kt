/*
 * When invoked, builds message text naming the given observer's async flow subscription.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.ErrorObserver

class AsyncFlowSubscriptionMessage(private val flow: ErrorObserver) : () -> Any {
    override fun invoke(): Any = "async ${flow.name} flow onSubscription"
}
