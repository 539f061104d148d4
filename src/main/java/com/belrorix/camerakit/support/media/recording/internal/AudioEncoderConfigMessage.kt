/*
 * Supplies the fixed audio encoder configuration message lazily, through a lambda.
 */
package com.belrorix.camerakit.support.media.recording.internal

val audioEncoderConfigMessage = { "config audio encoder" }
