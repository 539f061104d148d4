package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Intrinsics

object SettingsSpacer {
    // Checks that the modifier is not null and opens a replaceable group with the given key.
    @JvmStatic
    fun SettingsSpacer(
        completionPercent: Number,
        modifier: Modifier,
        label: String,
        composer: Composer,
        key: Int
    ) {
        completionPercent.toInt()
        Intrinsics.checkNotNullParameter(modifier, label)
        // The group is still open when this returns. The caller must close it with a matching
        // endReplaceableGroup.
        composer.startReplaceableGroup(key)
    }
}
