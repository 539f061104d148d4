/*
 * Click listener that ignores the clicked view and runs the supplied callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.video

import android.view.View

class AudioTracksClickListener(
    private val audioTracksCallback: () -> Unit
) : View.OnClickListener {
    override fun onClick(p0: View?) = audioTracksCallback.invoke()
}
