/*
 * Builds an encoder Codec for an AsyncVideoEncoder on each invocation, in the same steps as the
 * audio factory. It validates the format, attaches a lease already marked granted, creates the
 * platform codec from the config and wraps it. The lease's resource profile carries the video
 * width and height. Each call replaces videoEncoder.lease.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.MediaFormat
import app.recording.AsyncVideoEncoder
import app.recording.Codec
import app.recording.CodecLease
import media.FormatHolder
import media.LeaseDefaults
import media.LeaseRequest
import media.LeaseStatusEvent
import media.LeasingEngine
import app.recording.LockedCodec
import app.recording.LockedMediaCodec
import app.recording.MediaCodecApi
import media.MediaCodecFactory
import app.recording.ResourceProfile

class VideoEncoderFactory(val videoEncoder: AsyncVideoEncoder) : () -> Codec {

    override fun invoke(): Codec {
        val encoderConfig = videoEncoder.config
        val videoFormat = encoderConfig.format

        // Throws IllegalStateException unless the MIME starts with video/ and the width and height
        // keys exist. This check ensures those keys are present when the profile below reads them
        // with getInteger. A missing MIME yields null and fails.
        check(
            videoFormat.getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true &&
                videoFormat.containsKey(MediaFormat.KEY_WIDTH) &&
                videoFormat.containsKey(MediaFormat.KEY_HEIGHT)
        ) {
            "Invalid video format: $videoFormat"
        }

        val logCategory = when (videoEncoder.sourceKey.type) {
            SourceType.RECORD -> LogCategory.RECORDING
            SourceType.TRANSCODE -> LogCategory.TRANSCODING
            SourceType.PLAYBACK -> LogCategory.PLAYING
            SourceType.THUMBNAIL -> LogCategory.THUMBNAIL_GENERATION
            else -> LogCategory.UNKNOWN
        }

        val leasingEngine: LeasingEngine = videoEncoder.codecLeasingEngine
        // For example, a 1920 by 1080 format gives ResourceProfile(VIDEO_ENCODER, 1920, 1080).
        val profile = listOf(
            ResourceProfile(
                EncoderKind.VIDEO_ENCODER, videoFormat.getInteger(MediaFormat.KEY_WIDTH), videoFormat.getInteger(
                    MediaFormat.KEY_HEIGHT
                )
            )
        )
        val request = LeaseRequest(logCategory, videoEncoder.breadcrumbKey, profile, LeaseDefaults.policy)
        val lease = CodecLease(request)
        val leaseStatus = LeaseStatus.GRANTED
        lease.status = leaseStatus
        lease.events.add(LeaseStatusEvent(lease, leaseStatus))
        videoEncoder.lease = lease

        val androidCodec = MediaCodecFactory.create(encoderConfig)

        // The internal flag picks LockedCodec; otherwise LockedMediaCodec wraps the same platform
        // codec.
        val encoder: MediaCodecApi = if (videoEncoder.internal) {
            LockedCodec(androidCodec)
        } else {
            LockedMediaCodec(androidCodec)
        }

        return Codec(
            videoEncoder.sourceKey,
            encoder,
            CodecType.ENCODER,
            FormatHolder(videoFormat),
            0
        )
    }
}
