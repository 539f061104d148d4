/*
 * Renders one row of the audio pack list for a lazy list index. It looks up the pack at that
 * index, marks it selected when its id equals selectedAudioPackId, and passes its speaker name and
 * a click handler to provider.SelectableItem, followed by a divider. Change flags for the scope,
 * the index and the pack decide whether the row body runs or the composer skips to the end of its
 * group. The click handler lives in the composer's remembered slot and is rebuilt only when the
 * callback or the pack changes.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DividerKt
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioPack

class AudioPackItemContent(
    private val items: List<AudioPack>,
    private val provider: DetailProvider,
    private val selectedAudioPackId: String,
    private val onAudioPackSelected: Function1<String, Unit>,
    private val dirty: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        // When the caller sent no change bits for the scope, they are filled in from
        // composer.changed(scope), so the skip test below gets a definite answer.
        val scopeFlags = if (flags and 14 == 0) {
            flags or if (composer.changed(scope)) 4 else 2
        } else {
            flags
        }
        // The index bits are resolved the same way, from composer.changed(index).
        val dirtyFlags = if (flags and 112 == 0) {
            scopeFlags or if (composer.changed(index)) 32 else 16
        } else {
            scopeFlags
        }
        // Skip recomposition when the scope and index are unchanged
        if ((dirtyFlags and 731 != 146) || !composer.skipping) {
            // items[index] throws for an index outside the list; the row count the lazy list uses
            // comes from the size of this same list.
            val audioPack = items[index]
            val itemFlags = dirtyFlags and 14
            // itemFlags keeps only the scope bits, so its upper bits are zero and the composer is
            // asked whether the pack itself changed.
            val itemDirty = if (itemFlags and 112 == 0) {
                itemFlags or if (composer.changed(audioPack)) 32 else 16
            } else {
                itemFlags
            }
            if ((itemDirty and 721 != 144) || !composer.skipping) {
                val selected = audioPack.id == selectedAudioPackId
                val name = audioPack.speaker.name
                composer.startReplaceableGroup(-3686552)
                val invalid = composer.changed(onAudioPackSelected) or
                        composer.changed(audioPack)
                // Reusing the remembered handler hands SelectableItem the same instance across
                // recompositions; a new one is built only when an input changed or the slot is
                // still empty.
                var remembered = composer.rememberedValue()
                if (invalid || remembered == Composer.Empty) {
                    remembered = AudioPackItemClick(onAudioPackSelected, audioPack)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                provider.SelectableItem(
                    selected,
                    name,
                    remembered as Function0<Unit>,
                    composer,
                    4096
                )
                DividerKt.a(
                    null, wg.b_2.r, 1, 0.0f, composer,
                    0x1b0, 9
                )
            } else {
                // Skipping keeps the row content from the previous composition without running the
                // body.
                composer.skipToGroupEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
