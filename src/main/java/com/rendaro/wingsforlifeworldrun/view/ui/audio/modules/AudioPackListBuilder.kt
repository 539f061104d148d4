/*
 * Fills a lazy list for the audio settings sheet from the current sheet data. A music apps row and
 * a closing bottom row are always added, and when the data holds any audio packs, an entertainment
 * layer row, a tab header and the sorted packs for the tab given by sheetIndex sit between them.
 * Pack selection, multi-audio picking and error snackbars are wrapped into small function objects
 * that the pack rows receive.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetData
import kotlinx.coroutines.CoroutineScope
import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class AudioPackListBuilder(
    private val uiStateRef: UiState<AudioSheetData>,
    private val uiState: (AudioLayer) -> Unit,
    private val sheetIndex: Int,
    private val sheetPagerState: (Int) -> Unit,
    private val onPackSelected: (AudioPack) -> Unit,
    private val multiAudioPickedDelegate: MutableState<AudioPack?>,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
) : (LazyListScope) -> Unit {

    override fun invoke(LazyColumn: LazyListScope) {
        val state = uiStateRef
        // Requires data and its config to be non-null, since the !! operators throw otherwise;
        // musicStreams may be null, and then both streams passed on are null.
        val musicStreams = state.data!!.config!!.globalConfig.musicStreams
        val spotify = musicStreams?.spotify
        val youtube = musicStreams?.youtube
        LazyColumn.item(content = ComposableLambdaImpl(-259892871, true, MusicAppsContentItem(spotify, youtube)))
        val audioSheetData = state.data!!
        // The entertainment layer row and the pack section share the same non-empty check, so an
        // empty audioPacks list shows only the first and last rows.
        if (audioSheetData.audioPacks.isNotEmpty()) {
            val enabledLayer = audioSheetData.config!!.enabledLayer
            LazyColumn.item(
                content = ComposableLambdaImpl(1419468147, true, EntertainmentLayerContentItem(enabledLayer, uiState))
            )
        }
        if (audioSheetData.audioPacks.isNotEmpty()) {
            val index = sheetIndex
            val packSelected = onPackSelected
            val packPicked = PackPicked(multiAudioPickedDelegate)
            val errorSnackShower = ErrorSnackShower(scope, snackbarHostState, context)
            LazyColumn.item(
                content = ComposableLambdaImpl(
                    167181128,
                    true,
                    AudioPackListHeaderItem(audioSheetData, index, sheetPagerState)
                )
            )
            // Index 0 lists race day packs, and only while isAudioEnabled; any other index lists
            // prep run packs, and only while isAudioCompact. For example, index 1 with
            // isAudioCompact false gives an empty list, so zero pack rows are emitted and the
            // placeholder appears. The placeholder test names index 1 explicitly, so an index
            // other than 0 or 1 never gets one.
            val listSortedWith: List<AudioPack> = if (index == 0) {
                val raceDayPacks = if (audioSheetData.isAudioEnabled) audioSheetData.raceDayPacks() else null
                raceDayPacks?.sortedWith(RaceDayPackOrder(audioSheetData)) ?: emptyList()
            } else {
                val prepRunPacks = if (audioSheetData.isAudioCompact) audioSheetData.prepRunPacks() else null
                prepRunPacks?.sortedWith(PrepRunPackOrder(audioSheetData)) ?: emptyList()
            }
            val defaultContentType = AudioPackItemsDefaultContentType
            // With a null key, rows are identified by position; each row's content type comes from
            // AudioPackItemContentType over the sorted list.
            LazyColumn.items(
                listSortedWith.size,
                null,
                AudioPackItemContentType(defaultContentType, listSortedWith),
                ComposableLambdaImpl(
                    -632812321,
                    true,
                    AudioPackItemContent(listSortedWith, audioSheetData, index, packSelected, packPicked, errorSnackShower)
                )
            )
            // Placeholder when the current tab has no packs to show
            if (index == 0 && (!audioSheetData.isAudioEnabled || audioSheetData.raceDayPacks().isEmpty()) ||
                index == 1 && (!audioSheetData.isAudioCompact || audioSheetData.prepRunPacks().isEmpty())
            ) {
                LazyColumn.item(content = ComposableLambdaImpl(-780315805, true, AudioPackListEmptyItem(index)))
            }
        }
        // Added outside the if, so the bottom row appears even when there are no packs.
        LazyColumn.item(content = AudioSettingComposableSingletons.bottomItem)
    }
}
