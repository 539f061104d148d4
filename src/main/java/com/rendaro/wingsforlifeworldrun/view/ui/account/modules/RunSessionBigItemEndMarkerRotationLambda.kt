package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import app.config2.RunSessionData

/** Rotation of the end marker, taken from the last two track points. */
internal class RunSessionBigItemEndMarkerRotationLambda(
    private val state: RunSessionData
) : () -> Float {
    override fun invoke(): Float {
        val track = state.runTrack
        return if (track != null && track.size >= 2) e7.e_2.a(track[(track.size - 2)], track[(track.size - 1)]).toFloat() else 0f
    }
}
