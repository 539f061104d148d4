/*
 * Runnable that deletes the preview activity's mediaFile when run.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

internal class DeleteMediaFileTask(private val activity: PreviewActivity) : Runnable {
        override fun run() {
            activity.mediaFile.delete()
        }
    }
