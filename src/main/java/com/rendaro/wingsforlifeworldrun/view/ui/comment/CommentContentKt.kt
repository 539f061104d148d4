package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.w_2
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.AccountConstraintScopeFactory
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.AccountConstraintSetFactory
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.AccountMeasureScopeFactory
import com.rendaro.wingsforlifeworldrun.view.ui.account.modules.AccountStateRemembering
import com.rendaro.wingsforlifeworldrun.view.ui.common.SwipeForOptionModifier
import java.time.OffsetDateTime

/**
 * Lays out one comment row over an optional actions layer inside a full-width box.
 */
@Composable
fun CommentContent(
    modifier: Modifier = Modifier,
    config: GlobalConfig,
    avatarUrl: String,
    commentId: String,
    userName: String,
    commentPostedAt: OffsetDateTime,
    commentMessage: String,
    limitLines: Boolean,
    createdAtMillis: Long,
    onSwipeForOption: ((String) -> Unit)? = null,
    onUserProfileClicked: (String) -> Unit,
    backgroundColor: Color = ThemeColors.Ivory,
    actionsContent: (@Composable () -> Unit)? = null
) {
    val context = LocalContext.current
    // The caller's modifier comes after size and background, so any padding it adds falls inside
    // the backgroundColor area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor)
            .then(modifier)
    ) {
        // Emitted before the comment row, so the row is drawn on top of the actions.
        actionsContent?.invoke()

        // Swipe handling is added only when onSwipeForOption is set, and the plain modifier is
        // kept if the helper returns null.
        val contentComment = Modifier
            .fillMaxWidth()
            .let { base ->
                if (onSwipeForOption == null) base
                else SwipeForOptionModifier.swipeForOption(base) ?: base
            }
            .background(ThemeColors.White)
            .padding(horizontal = 24.dp, vertical = 16.dp)
        val density = LocalDensity.current
        val composer = currentComposer

        // The shared helpers create the value and store it in the composer themselves
        composer.startReplaceableGroup(-492369756)
        val rememberedMeasurer = composer.rememberedValue()
        // Composer.Empty means the slot was never written; otherwise the stored object is reused
        // and cast back to its type.
        val constraintMeasurer = (if (rememberedMeasurer === Composer.Empty) {
            AccountMeasureScopeFactory.rememberMeasureScope(density, composer)
        } else {
            rememberedMeasurer
        }) as w_2
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-492369756)
        val rememberedScope = composer.rememberedValue()
        val constraintScope = (if (rememberedScope === Composer.Empty) {
            AccountConstraintScopeFactory.rememberConstraintScope(composer)
        } else {
            rememberedScope
        }) as ConstraintLayoutScope
        composer.endReplaceableGroup()

        // Starts collapsed. The constraint block and the layout policy share it, so a change
        // re-measures the row.
        val expandedState = remember { mutableStateOf(false) }

        composer.startReplaceableGroup(-492369756)
        val rememberedSet = composer.rememberedValue()
        val constraintSet = (if (rememberedSet === Composer.Empty) {
            AccountConstraintSetFactory.rememberConstraintSet(constraintScope, composer)
        } else {
            rememberedSet
        }) as ConstraintSetForInlineDsl
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-492369756)
        val rememberedTrigger = composer.rememberedValue()
        @Suppress("UNCHECKED_CAST")
        val recomposeTrigger = (if (rememberedTrigger === Composer.Empty) {
            AccountStateRemembering.rememberAccountState(Unit, composer)
        } else {
            rememberedTrigger
        }) as MutableState<Unit>
        composer.endReplaceableGroup()

        val commentLayoutPolicy =
            CommentLayoutPolicy(
                recomposeTrigger,
                constraintMeasurer,
                constraintSet,
                257,
                expandedState
            )
        // Descendants keep separate semantics nodes because mergeDescendants is false.
        MultiMeasureLayout(
            modifier = contentComment
                .semantics(
                    mergeDescendants = false,
                    properties = ConstraintSemanticsBlock(constraintMeasurer)
                ),
            content = CommentContentBody(
                recomposeTrigger,
                constraintScope,
                0,
                ConstraintSetBlock(
                    expandedState = expandedState,
                    dsl = constraintSet,
                ),
                avatarUrl,
                userName,
                context,
                commentPostedAt,
                createdAtMillis,
                commentMessage,
                limitLines,
                config,
                commentId,
                onUserProfileClicked
            ),
            measurePolicy = commentLayoutPolicy
        )
    }
}
