/*
 * Receives a Google Map snapshot and launches a coroutine in the given scope that passes the
 * bitmap, dialog view and share state on to generateShareableScreenshot. The URI callback is
 * handed on as well. If the coroutine throws, the callback gets null instead of the exception
 * spreading.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

import com.google.android.gms.maps.GoogleMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * dialogViewSnapshot and shareableBounds are Compose MutableState holders passed on unchanged, so
 * any writes to them are seen by composables that read them.
 */
class ShareScreenshotCallback(
    private val scope: CoroutineScope,
    private val context: Context,
    private val onShareableScreenshotUriReady: (Uri?) -> Unit,
    private val dialogView: View,
    private val dialogViewSnapshot: MutableState<Bitmap?>,
    private val shareableBounds: MutableState<IntSize>
) : GoogleMap.SnapshotReadyCallback {
    /**
     * The map may deliver a null bitmap; it is forwarded as is, without a check here.
     */
    override fun onSnapshotReady(bitmap: Bitmap?) {
        val screenWidth = SharePreviewHeight

        // The SupervisorJob becomes the coroutine's parent, so a failure does not cancel scope.
        // The handler reports every exception to onShareableScreenshotUriReady as a null URI.
        scope.launch(
            SupervisorJob() + CoroutineExceptionHandler { _, _ -> onShareableScreenshotUriReady(null) }
        ) {
            // Runs inside the launched coroutine, so an exception thrown here goes to the handler
            // above.
            generateShareableScreenshot(
                bitmap = bitmap,
                context = context,
                onShareableScreenshotUriReady = onShareableScreenshotUriReady,
                dialogView = dialogView,
                dialogViewSnapshot = dialogViewSnapshot,
                shareableBounds = shareableBounds
            )
        }
    }
}
