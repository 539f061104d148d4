/*
 * Supplies the fixed failed PCM buffer release message lazily, through a lambda.
 */
package com.belrorix.camerakit.support.media.recording.internal

val pcm_buffer_release_error = { "Failed to release the pcm buffer" }
