/*
 * Runs as composable map content that places the user's location marker, adds clustered markers
 * for the selected tab, and then hands two effect objects on. Tab 0 adds run events and flagship
 * runs, tab 1 adds meetups unless they are hidden, and any other tab adds none. Each marker list
 * gets tap and long tap handlers built from the selection callbacks, the coroutine scope and
 * mapState. MyLocationSync goes to i0_2.d with the camera focus and both sync flag values, and
 * SelectionEffect is kept in composer memory, keyed on the three selection flag objects, before
 * going to c2_2.a with Unit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.d1_2
import androidx.compose.runtime.i0_2

import com.google.maps.android.compose.c2_2
import com.google.maps.android.compose.c5_2
import com.google.maps.android.compose.c_2
import com.google.maps.android.compose.y4_2

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.MapMarkerIcons
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsState

import kotlinx.coroutines.CoroutineScope

/**
 * The MutableState fields are read on each run, so their current values, not those present at
 * construction, drive the markers and effects.
 */
internal class MapMarkersContent(
    private val myLocationMarker: c5_2,
    private val context: Context,
    private val uiState: LocationsState,
    private val selectionFlag: MutableState<Boolean>,
    private val syncFlag: MutableState<Boolean>,
    private val selectionResetFlag: MutableState<Boolean>,
    private val selectedTab: d1_2,
    private val onRunEventSelected: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val mapState: c_2,
    private val onMeetupSelected: (String) -> Unit,
    private val locationSyncFlag: MutableState<Boolean>,
    private val animationProgress: State<Float>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged and the composer may skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // anchor is the Long built from the midpoint fractions 0.5f and 0.5f, and it is passed
            // with the icon to y4_2.a below.
            val anchor: Long = a0.f_2.a(0.5f, 0.5f)
            // The icon is requested again on every run, since it is not remembered here.
            val icon = MapMarkerIcons.fromDrawable(context, R.drawable.my_location_dot)
            // MyLocationDotClick has an empty invoke, so calling the handler in that slot has no
            // effect.
            y4_2.a(
                myLocationMarker, null, 0.0f, anchor, false, false, icon, 0L, 0.0f, null, null, null, false, 0.0f,
                MyLocationDotClick, null, null, null, composer, 2100224, 24576, 245686,
            )
            // Tab 0 shows run events and flagship runs, tab 1 shows meetups.
            val tab: Int = selectedTab.f()
            // Each branch opens its own replaceable group with a distinct key, so switching tabs
            // replaces the old branch's content instead of mixing it with the new one.
            if (tab != 0) {
                if (tab != 1) {
                    // Any tab other than 0 or 1 still opens and closes an empty group and adds no
                    // markers.
                    composer.startReplaceableGroup(1618313542)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1618312149)
                    // When hideMeetups is true the group stays empty, so meetup markers disappear
                    // while tab 1 remains selected.
                    if (!uiState.hideMeetups) {
                        // The tap and long tap handler objects are created fresh on every run, not
                        // remembered.
                        LocationsScreenParts.clusteredMarkers(
                            uiState.meetups,
                            R.drawable.meetup_marker_clustered,
                            AppColors.highlightMarker,
                            MeetupMarkerTap(onMeetupSelected, coroutineScope, mapState),
                            MeetupMarkerLongTap(onMeetupSelected, context, coroutineScope, mapState),
                            composer,
                            392,
                        )
                    }
                    composer.endReplaceableGroup()
                }
            } else {
                composer.startReplaceableGroup(1618309909)
                LocationsScreenParts.clusteredMarkers(
                    uiState.runEvents,
                    R.drawable.app_run_event_marker_clustered,
                    AppColors.runEventMarker,
                    RunEventMarkerTap(onRunEventSelected, coroutineScope, mapState),
                    RunEventMarkerLongTap(onRunEventSelected, context, coroutineScope, mapState),
                    composer,
                    392,
                )
                // Flagship runs are added after run events with the highlight colour and share
                // onRunEventSelected, so selecting either kind goes through the same run event
                // callback.
                LocationsScreenParts.clusteredMarkers(
                    uiState.flagshipRuns,
                    R.drawable.flagship_run_marker_clustered,
                    AppColors.highlightMarker,
                    FlagshipMarkerTap(onRunEventSelected, coroutineScope, mapState),
                    FlagshipMarkerLongTap(onRunEventSelected, context, coroutineScope, mapState),
                    composer,
                    392,
                )
                composer.endReplaceableGroup()
            }
            // Reading syncFlag.value and locationSyncFlag.value here makes a change to either flag
            // rerun this content, and their current values, along with cameraFocus, are passed
            // ahead of the MyLocationSync object.
            i0_2.d(
                uiState.cameraFocus,
                syncFlag.value,
                locationSyncFlag.value,
                MyLocationSync(myLocationMarker, uiState, mapState, syncFlag, locationSyncFlag, animationProgress, null),
                composer,
            )
            composer.startReplaceableGroup(1618982084)
            // The non-short-circuit or makes all three changed calls run every time, so each key
            // is recorded even when an earlier one has already changed.
            val keysChanged: Boolean =
                composer.changed(selectionFlag) or composer.changed(syncFlag) or composer.changed(selectionResetFlag)
            var selectionEffect: Any? = composer.rememberedValue()
            // The effect is rebuilt only when a flag object differs from the last run, or on the
            // first run when nothing is remembered yet; changing a flag's value while keeping the
            // same object does not rebuild it.
            if (keysChanged || selectionEffect === Composer.Empty) {
                selectionEffect = SelectionEffect(selectionFlag, syncFlag, selectionResetFlag, null)
                composer.updateRememberedValue(selectionEffect)
            }
            composer.endReplaceableGroup()
            // The cast holds because by this point the remembered value is always the
            // SelectionEffect stored above.
            c2_2.a(Unit, selectionEffect as Function3<*, *, *, *>, composer, 70)
        }
    }

}
