/*
 * Captures all arguments of one LeaderboardScreen call, including its callbacks, optional top and
 * bottom bar content and three flag ints, so the whole screen can be composed again by invoking
 * this with a Composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * topBar and bottomBar may be null and are forwarded as they are; mask0 is forwarded untouched,
 * while both changed values pass through updateChangedFlags.
 */
internal class LeaderboardScreenComposable(
    private val isLoading: Boolean,
    private val isFocused: Boolean,
    private val query: String,
    private val placeholder: String,
    private val showEmpty: Boolean,
    private val list: List<String>,
    private val onBack: () -> Unit,
    private val onFocusChange: (Boolean) -> Unit,
    private val onClear: () -> Unit,
    private val onQueryChange:  (String) -> Unit,
    private val onSubmit: (List<String>) -> Unit,
    private val onRefresh: () -> Unit,
    private val topBar: ((Composer, Int) -> Unit)?,
    private val bottomBar: ((Composer, Int) -> Unit)?,
    private val changed: Int,
    private val changed1: Int,
    private val mask0: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val `$composer` = p1
        // Only changed gets its lowest bit set: with changed = 2 and changed1 = 2,
        // LeaderboardScreen receives updateChangedFlags(3) and updateChangedFlags(2); the incoming
        // Int is unused.
        LeaderboardScreen(
            isLoading = isLoading,
            isFocused = isFocused,
            query = query,
            placeholder = placeholder,
            showEmpty = showEmpty,
            list = list,
            onBack = onBack,
            onFocusChange = onFocusChange,
            onClear = onClear,
            onQueryChange = onQueryChange,
            onSubmit = onSubmit,
            onRefresh = onRefresh,
            topBar = topBar,
            bottomBar = bottomBar,
            composer = `$composer`,
            changed = updateChangedFlags(changed or 1),
            changed1 = updateChangedFlags(changed1),
            mask0 = mask0
        )

    }
}
