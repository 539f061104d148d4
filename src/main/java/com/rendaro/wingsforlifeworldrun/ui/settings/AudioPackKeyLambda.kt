/*
 * Turns a per-pack key function into an index-based one by looking up items[it], which throws for
 * an out-of-range index.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import com.rendaro.wingsforlifeworldrun.domain.entity.AudioPack

class AudioPackKeyLambda(
    private val key: Function1<AudioPack, Any?>,
    private val items: List<AudioPack>
) : Function1<Int, Any?> {
    override fun invoke(it: Int) =
        key.invoke(items[it])
}
