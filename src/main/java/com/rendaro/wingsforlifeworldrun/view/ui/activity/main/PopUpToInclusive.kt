package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.navigation.PopUpToBuilder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Shared popUpTo configuration, applied by NavigateToOptions.
 */
internal object PopUpToInclusive : Lambda<Unit>(1), Function1<PopUpToBuilder, Unit> {
    override fun invoke(`$this$popUpTo`: PopUpToBuilder) {
        `$this$popUpTo`.b = true
    }
}
