/*
 * Supplies the fixed release message lazily, through a lambda.
 */
package com.belrorix.camerakit.support.media.recording.internal

val releaseLogMessage = { "Release" }
