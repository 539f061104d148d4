package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import java.io.IOException

/**
 * Handles the preview media's load outcome: an error finishes the activity, while a completed load starts the
 * postponed enter transition.
 */
class LoadErrorFinisher(private val source: MediaSource, private val activity: PreviewActivity) : MediaSourceEventListener {
        override fun onLoadError(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
        ) {
            // Both handlers call source.removeEventListener(this) before touching the activity.
            source.removeEventListener(this)
            // On error the postponed enter transition is never started; the activity just closes.
            activity.finish()
        }
        override fun onLoadCompleted(
                windowIndex: Int,
                mediaPeriodId: MediaSource.MediaPeriodId?,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData
        ) {
            source.removeEventListener(this)
            activity.startPostponedEnterTransition()
        }
    }
