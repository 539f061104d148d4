/*
 * Click listener that dismisses and finishes the video player activity on any click.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.video

import android.view.View

class CloseClickListener(private val activity: VideoPlayerActivity) : View.OnClickListener{
    override fun onClick(p0: View?) = activity.dismissAndFinish()
}
