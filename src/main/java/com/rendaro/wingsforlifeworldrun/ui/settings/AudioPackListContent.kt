/*
 * Fills a lazy list with one row per audio pack. It reads the current pack list from a State, then
 * registers that many items. Each item's content is an AudioPackItemContent built from the same
 * list, the provider, the selected id and the selection callback.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioPack

internal class AudioPackListContent(
    private val audioPackListDelegate: State<List<AudioPack>>,
    private val provider: DetailProvider,
    private val selectedAudioPackId: String,
    private val onAudioPackSelected: Function1<String, Unit>,
    private val dirty: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The list is read once here, so the row count and each row's lookup use the same list
        // instance.
        val audioPacks = DetailProvider.getAudioPackList(audioPackListDelegate)
        val provider = provider
        val value = selectedAudioPackId
        val onAudioPackSelected = onAudioPackSelected
        val skipType = dirty
        // Passing null as the key leaves rows identified by their position.
        scope.items(
            audioPacks.size,
            null,
            nd.l0_2.E(
                -985537722, true,
                AudioPackItemContent(
                    audioPacks,
                    provider,
                    value,
                    onAudioPackSelected,
                    skipType
                )
            ) as Function4<LazyItemScope, Int, Composer, Int, Unit>
        )
    }
}
