/*
 * Builds a log line about starting only the audio encoder, including the component's started flag
 * as read when invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AsyncRecordingComponent

internal class StartAudioEncoderMessage(

    private val encoder: AsyncRecordingComponent

) : () -> String {

    override fun invoke() = "Start audio encoder only, isAudioEncoderStarted: ${encoder.started}"

}
