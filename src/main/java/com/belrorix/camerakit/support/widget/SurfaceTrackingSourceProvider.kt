/*
 * Decides on the calling thread whether ARCore surface tracking can be used. It blocks until an
 * availability check on the computation executor reports back. If ARCore is supported but not
 * installed, it blocks again on an install request made through the activity. Only a confirmed
 * install together with a LifecycleOwner context yields an ArCoreImageProcessorSource, built the
 * same way as the CameraX source; every other path returns null.
 */
package com.belrorix.camerakit.support.widget

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.google.ar.core.ArCoreApk
import com.belrorix.camerakit.support.arcore.ArCoreImageProcessorSource
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Checks if AR Core is available and installed, requesting an install when it is supported.
 * Returns the ArCoreImageProcessorSource if so, and null otherwise.
 */
internal class SurfaceTrackingSourceProvider(
    private val layout: CameraLayout
) : () -> ArCoreImageProcessorSource? {

    override fun invoke(): ArCoreImageProcessorSource? {
        val installed = run {
            val context = layout.context
            val executorService = layout.computationExecutorService
            // The latch and atomic reference hand the availability from the executor thread to
            // this one; setting the value before countDown makes it visible once await returns.
            val countDownLatch = CountDownLatch(1)
            val arCoreAvailability = AtomicReference<ArCoreApk.Availability>()
            val callback: (ArCoreApk.Availability) -> Unit = { availability ->
                arCoreAvailability.set(availability)
                countDownLatch.countDown()
            }
            val startTimeNanos = SystemClock.elapsedRealtimeNanos()
            // Polls every 200 ms for up to 5 seconds, then reports through the callback.
            executorService.execute(
                ArCoreAvailabilityCheck(
                    context,
                    TimeUnit.SECONDS,
                    startTimeNanos,
                    5L,
                    executorService,
                    200L,
                    TimeUnit.MILLISECONDS,
                    callback
                )
            )
            // Waits with no timeout, so this call returns only after the check invokes the
            // callback.
            countDownLatch.await()
            val availability: ArCoreApk.Availability = arCoreAvailability.get()
            when (availability) {
                ArCoreApk.Availability.SUPPORTED_INSTALLED -> true
                else -> {
                    // Only states ARCore reports as supported but not installed go on to an
                    // install request; unsupported states return false without prompting.
                    if (availability.isSupported) {
                        val installContext = layout.context
                        // The install request needs an Activity, so contexts that aren't both an
                        // Activity and a LifecycleOwner skip it and report false.
                        if (installContext is Activity && installContext is LifecycleOwner) {
                            val installResult = Ref.BooleanRef()
                            val installLatch = CountDownLatch(1)
                            try {
                                when (
                                    ArCoreApk.getInstance().requestInstall(
                                        installContext,
                                        false,
                                        ArCoreApk.InstallBehavior.OPTIONAL,
                                        ArCoreApk.UserMessageType.FEATURE
                                    )
                                ) {
                                    // When a prompt was requested, the result holder and latch are
                                    // handed to ArCoreInstallWaiter on the UI thread, and the wait
                                    // below lasts until that latch is counted down.
                                    ArCoreApk.InstallStatus.INSTALL_REQUESTED ->
                                        installContext.runOnUiThread(
                                            ArCoreInstallWaiter(installContext, installLatch, installResult)
                                        )
                                    ArCoreApk.InstallStatus.INSTALLED -> {
                                        installResult.element = true
                                        installLatch.countDown()
                                    }
                                }
                            } catch (e: Exception) {
                                // An exception counts down the latch with the result still false,
                                // so the wait below ends and the install is treated as failed.
                                Log.w("Contexts", "Exception while trying to install AR Core", e)
                                installLatch.countDown()
                            }
                            installLatch.await()
                            installResult.element
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
            }
        }
        // ArCoreImageProcessorSource takes the context as a LifecycleOwner, so a context without
        // it returns null even when ARCore is installed.
        return if (installed && layout.context is LifecycleOwner) {
            ArCoreImageProcessorSource(
                layout.context,
                layout.context as LifecycleOwner,
                layout.serialExecutorService,
                layout.context.cacheDir
            )
        } else {
            null
        }
    }
}
