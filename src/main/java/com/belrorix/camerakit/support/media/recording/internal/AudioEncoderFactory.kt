/*
 * Builds an encoder Codec for an AsyncAudioEncoder each time it is invoked. It validates the
 * configured format, attaches a lease that is already marked granted, creates the platform codec
 * from the same config and wraps it. The returned Codec carries the encoder's source key and the
 * validated format. Each call creates a new lease and codec and replaces audioEncoder.lease.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.MediaFormat
import app.recording.AsyncAudioEncoder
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

class AudioEncoderFactory(val audioEncoder: AsyncAudioEncoder) : () -> Codec {

    override fun invoke(): Codec {
        val encoderConfig = audioEncoder.config
        val audioFormat = encoderConfig.format

        // Throws IllegalStateException unless the MIME is an audio type and sample rate and
        // channel count are present. A missing KEY_MIME gives null, so == true is false: both
        // "video/avc" and an absent MIME fail here.
        check(
            audioFormat.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true &&
                audioFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) &&
                audioFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
        ) {
            "Invalid audio format: $audioFormat"
        }

        val logCategory = when (audioEncoder.sourceKey.type) {
            SourceType.RECORD -> LogCategory.RECORDING
            SourceType.TRANSCODE -> LogCategory.TRANSCODING
            SourceType.PLAYBACK -> LogCategory.PLAYING
            SourceType.THUMBNAIL -> LogCategory.THUMBNAIL_GENERATION
            else -> LogCategory.UNKNOWN
        }

        val leasingEngine: LeasingEngine = audioEncoder.codecLeasingEngine
        // Audio profiles pass 0 for both dimensions, while the video factory passes the format's
        // width and height.
        val profile = listOf(ResourceProfile(EncoderKind.AUDIO_ENCODER, 0, 0))
        val request = LeaseRequest(logCategory, audioEncoder.breadcrumbKey, profile, LeaseDefaults.policy)
        val lease = CodecLease(request)
        val leaseStatus = LeaseStatus.GRANTED
        lease.status = leaseStatus
        lease.events.add(LeaseStatusEvent(lease, leaseStatus))
        audioEncoder.lease = lease

        val androidCodec = MediaCodecFactory.create(encoderConfig)

        // The internal flag picks LockedCodec; otherwise LockedMediaCodec wraps the same platform
        // codec.
        val encoder: MediaCodecApi = if (audioEncoder.internal) {
            LockedCodec(androidCodec)
        } else {
            LockedMediaCodec(androidCodec)
        }

        return Codec(
            audioEncoder.sourceKey,
            encoder,
            CodecType.ENCODER,
            FormatHolder(audioFormat),
            0
        )
    }
}
