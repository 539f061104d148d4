/*
 * Shows a post-run share screen with a map of the run track and its start and end markers, above a
 * row of share targets. The screen composable captures the underlying GoogleMap once through
 * MapEffect. It keeps that map, plus two marker holders, in remembered state. Tapping a target
 * calls configureMap, which registers a MapLoadedCallback on that map. The callback carries the
 * chosen share function, the coroutine scope, the context and the hosting view. A tap made before
 * MapEffect has stored the map does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.o1_2
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.google.maps.android.compose.GoogleMap as GoogleMapComposable
import com.google.maps.android.compose.Marker as MapMarker
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ScreenBackground
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun ShareRunScreen(
    config: GlobalConfig?,
    score: Int?,
    timeInSeconds: Long?,
    runTrack: List<LatLng>,
    videoReady: Boolean,
    mapReady: Boolean,
    isTrackerRun: Boolean,
    dismissCallback: () -> Unit,
    shareOnFacebook: (String) -> Unit,
    shareOnInstagram: (String) -> Unit,
    shareOnSnapchat: (String) -> Unit,
    shareOnShareSheet: (String) -> Unit
) {
    // The first and last track points become the start and end markers. An empty track gives no
    // markers, and a one-point track puts both markers on the same spot.
    val startPosition: LatLng? = runTrack.firstOrNull()
    val startMarkerState = if (startPosition != null) rememberMarkerState(position = startPosition) else null
    val endPosition: LatLng? = runTrack.lastOrNull()
    val endMarkerState = if (endPosition != null) rememberMarkerState(position = endPosition) else null
    // The camera starts centred on the first track point when there is one; otherwise the map
    // keeps its default camera.
    val cameraPositionState = rememberCameraPositionState {
        startMarkerState?.let { position = CameraPosition.Builder().target(it.position).build() }
    }
    val coroutineScope = rememberCoroutineScope()
    // These holders outlive recomposition, so the click handlers, which run outside composition,
    // can read the captured map and pass the marker holders on. All start as null.
    val googleMap = remember { mutableStateOf<GoogleMap?>(null) }
    val currentMarker = remember { mutableStateOf<Marker?>(null) }
    val nextMarker = remember { mutableStateOf<Marker?>(null) }

    val mapReadyState = remember { mutableStateOf(false) }
    val mapFullyLoadedState = remember { mutableStateOf(false) }

    val context: Context = LocalContext.current
    // The hosting view is read here because the click lambdas cannot read composition locals
    // themselves.
    val localView = LocalView.current
    Column(
        modifier = (o1_2.a(Modifier.fillMaxSize().background(ScreenBackground)).noRippleClickable(true))
    ) {
        // The header shows the share label, upper-cased in the device locale, and a close icon
        // that calls dismissCallback.
        TopBoxWithText(
            textToDisplay = stringResource(R.string.socialSharing_button_share)
                .uppercase(Locale.getDefault())
        ) {
            Image(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = dismissCallback)
            )
        }
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (mapRef, shareRef) = createRefs()
            // The map is pinned to the parent's top and to the share row's top, and
            // fillToConstraints gives it all the height left above the row.
            GoogleMapComposable(
                modifier = Modifier.constrainAs(mapRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(shareRef.top)
                    height = Dimension.fillToConstraints
                },
                cameraPositionState = cameraPositionState,
                onMapLoaded = { mapReadyState.value = true }
            ) {
                // Keyed on Unit, this effect runs once and stores the underlying GoogleMap so that
                // configureMap can reach it later.
                MapEffect(Unit) { map -> googleMap.value = map }
                if (runTrack.isNotEmpty()) {
                    Polyline(points = runTrack)
                }
                startMarkerState?.let { MapMarker(state = it) }
                endMarkerState?.let { MapMarker(state = it) }
            }
            // The row is pinned to the bottom at SharePreviewHeight. Each entry differs only in
            // the share function it hands to configureMap.
            Row(
                modifier = Modifier
                    .constrainAs(shareRef) { bottom.linkTo(parent.bottom) }
                    .fillMaxWidth()
                    .height(SharePreviewHeight)
            ) {
                BasicText(
                    text = "Facebook",
                    modifier = Modifier.clickable {
                        configureMap(googleMap, coroutineScope, context, currentMarker, nextMarker, localView, shareOnFacebook)
                    }
                )
                BasicText(
                    text = "Instagram",
                    modifier = Modifier.clickable {
                        configureMap(googleMap, coroutineScope, context, currentMarker, nextMarker, localView, shareOnInstagram)
                    }
                )
                BasicText(
                    text = "Snapchat",
                    modifier = Modifier.clickable {
                        configureMap(googleMap, coroutineScope, context, currentMarker, nextMarker, localView, shareOnSnapchat)
                    }
                )
                // Unlike the three fixed names above, this label comes from a string resource, the
                // same one the header uses.
                BasicText(
                    text = stringResource(R.string.socialSharing_button_share),
                    modifier = Modifier.clickable {
                        configureMap(googleMap, coroutineScope, context, currentMarker, nextMarker, localView, shareOnShareSheet)
                    }
                )
            }
        }
    }
}

/**
 * Registers a MapLoadedCallback carrying the given share function on the captured map. The safe
 * call makes this a no-op while googleMap still holds null. Each tap sets the map's load callback
 * again, so the most recent tap's callback is the one registered.
 */
fun configureMap(
    googleMap: MutableState<GoogleMap?>,
    coroutineScope: CoroutineScope,
    context: Context,
    currentMarker: MutableState<Marker?>,
    nextMarker: MutableState<Marker?>,
    localView: View,
    callback: (String) -> Unit,
) {
    googleMap.value?.setOnMapLoadedCallback(
        MapLoadedCallback(
            coroutineScope,
            context,
            callback,
            localView,
            currentMarker,
            nextMarker
        )
    )
}

/**
 * This is the fixed height of the share row; the map above it takes the rest of the screen.
 */
val SharePreviewHeight = 75.dp
