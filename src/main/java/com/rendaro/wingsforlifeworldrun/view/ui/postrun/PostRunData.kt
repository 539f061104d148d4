/*
 * Bundles what the post-run screen shows: its config, why the run ended, the track as map
 * coordinates, an optional race result and run name, a Facebook consent flag, and camera config.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun

import app.config2.PostRunConfig
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.model.CameraKitConfig
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult

data class PostRunData(
  val config: PostRunConfig,
  val endRunReason: EndRunReason,
  val runTrack: List<LatLng>,
  val raceResult: RaceResult?,
  val facebookConsent: Boolean,
  val runName: String?,
  val cameraKitConfig: CameraKitConfig,
  val action: PostRunAction = PostRunAction.RunSessionDismissed
)
