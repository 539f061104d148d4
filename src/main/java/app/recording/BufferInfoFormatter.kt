/*
 * Formats a MediaCodec.BufferInfo's offset, size, timestamp and flags as one readable line.
 */
@file:JvmName("BufferInfoFormatter")

package app.recording

import android.media.MediaCodec

fun MediaCodec.BufferInfo.describe(): String =
    "BufferInfo(offset=$offset, size=$size, timeUs=$presentationTimeUs, flags=$flags)"
