/*
 * Supplies animated visibility content that shows the selected run event in an EventDetailCard. It
 * takes the title, date, image path, location name and event type from the selected event, formats
 * the date using the current Context, and passes along the map's global config and entries. The
 * open and dismiss actions are remembered objects that are rebuilt only when their inputs change.
 * Open sends the event's id to onOpenDetail, and dismiss clears the selection through onSelected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.DisplayFormatting
import com.rendaro.wingsforlifeworldrun.view.ui.common.EventDetailCard
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.RunEventDeeplink

internal class RunEventDetailVisibility(
    private val uiState: LocationsState,
    private val selectedEvent: State<RunEventItem?>,
    private val onOpenDetail: (String, RunEventDeeplink) -> Unit,
    groupChanged: Int,
    private val onSelected: (String?) -> Unit,
    detailChanged: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val mapData = uiState.mapData
        val globalConfig = mapData.globalConfig
        val entries = mapData.entries
        val event: State<RunEventItem?> = selectedEvent
        val title: String? = LocationsScreenParts.selectedRunEvent(event)?.title
        // When no event is selected each of these values is null, and the card receives the nulls
        // as they are.
        val date: String? = event.value?.date
        // The group keeps the LocalContext read inside its own slot, so that read happens only
        // when a date exists; a null date leaves formattedDate null.
        composer.startReplaceableGroup(1618317696)
        val formattedDate: String? =
            if (date == null) null else DisplayFormatting.format(composer.consume(LocalContext), date, false)
        composer.endReplaceableGroup()
        val imagePath: String? = event.value?.image?.path
        val locationName: String? = event.value?.location?.name
        val type = event.value?.eventType()

        composer.startReplaceableGroup(511388516)
        // The keys are the State object itself and onOpenDetail, so as long as the same State is
        // passed, the remembered action survives selection changes and reads the new event only
        // when invoked.
        val openKeysChanged: Boolean = composer.changed(event) or composer.changed(onOpenDetail)
        var openAction: Any? = composer.rememberedValue()
        if (openKeysChanged || openAction === Composer.Empty) {
            openAction = OpenRunEventDetail(event, onOpenDetail)
            composer.updateRememberedValue(openAction)
        }
        composer.endReplaceableGroup()
        val function = openAction as () -> Unit

        composer.startReplaceableGroup(1157296644)
        // onSelected is the only key, so the dismiss action is rebuilt only when a different
        // callback arrives.
        val dismissKeyChanged: Boolean = composer.changed(onSelected)
        var dismissAction: Any? = composer.rememberedValue()
        if (dismissKeyChanged || dismissAction === Composer.Empty) {
            dismissAction = DismissRunEventDetail(onSelected)
            composer.updateRememberedValue(dismissAction)
        }
        composer.endReplaceableGroup()
        EventDetailCard.content(
            globalConfig, entries, imagePath, title, formattedDate, locationName, null, null, type, function,
            dismissAction as () -> Unit, composer, 64, 0, 192,
        )
    }

}
