/*
 * Draws the registration image in a single layout node, with a loading overlay on top. The image
 * request uses config?.originalUrl(imageKey), has memory and disk caching turned off, and carries
 * the retry counter as a parameter; a Coil AsyncImagePainter is built from it. A remembered
 * YouAreRegisteredImageEffect reads the painter state to set imageLoaded or to increase
 * retryAttempt. A higher counter gives a new request on the next pass. When loading fails and
 * shouldShow is false, the bundled error drawable is drawn instead.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import android.content.Context
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingOverlay
import kotlinx.coroutines.CoroutineScope

internal class YouAreRegisteredContent(
    private val imageKey: String?,
    private val shouldShow: State<Boolean>,
    private val imageLoaded: MutableState<Boolean>,
    private val retryAttempt: MutableIntState,
    private val config: GlobalConfig?,
) : (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // The content is skipped only when changed masked with 0xb equals 2 and the composer
        // allows skipping. For example, changed = 2 while skipping jumps to the group end.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            composer.startReplaceableGroup(733328855)
            val measurePolicy = androidx.compose.foundation.layout.i_2.c(androidx.compose.ui.b_2.a_2.b, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = androidx.compose.runtime.f_2.a(composer)
            val localMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializerOf = androidx.compose.ui.layout.w_2.b(Modifier)
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.f_2.c()
            }

            composer.startReusableNode()
            // A new node is created only while inserting; on later passes the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }

            // Node properties can only be written after createNode or useNode, so these writes
            // must follow that step.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only when inserting or when the remembered hash
            // differs from the current one.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                androidx.compose.animation.v_2.a(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.animation.w_2.a(0, materializerOf, androidx.compose.runtime.d2_2.a(composer), composer, 2058660585)

            // Bundled error drawable, kept as the fallback painter chosen further down.
            val painter = androidx.compose.ui.res.d_2.a(R.drawable.ic_error, composer)
            val context = composer.consume(LocalContext) as Context
            // data gets null when imageKey is null, config is null, or originalUrl returns a blank
            // string.
            val temp = ImageRequest.Builder(context).data(
                if (imageKey != null) config?.originalUrl(imageKey)?.takeIf { it.isNotBlank() } else null
            )
            // With both caches disabled, no request can be served from a stored result, so each
            // retry fetches again.
            temp.memoryCachePolicy(CachePolicy.DISABLED)
            temp.diskCachePolicy(CachePolicy.DISABLED)
            // The attempt counter is part of the request so that each retry reloads the image
            temp.setParameter("retry_count", retryAttempt.intValue, null)
            val request = temp.build()

            composer.startReplaceableGroup(-1494234083)
            // The result goes to YouAreRegisteredImageEffect, which requires an AsyncImagePainter.
            // Its state drives both the effect and the choice of painter below.
            val asyncPainter = coil.compose.h_2.a(
                request,
                coil.compose.n_2.a(coil.compose.o_2.a, composer),
                AsyncImagePainter.DefaultTransform,
                null,
                androidx.compose.ui.layout.c_2.a_2.c,
                DrawScope.DefaultFilterQuality,
                composer,
            )
            composer.endReplaceableGroup()

            // A change in any of these four keys creates a new effect; otherwise the remembered
            // instance is reused.
            val keys = arrayOf(shouldShow, asyncPainter, imageLoaded, retryAttempt)
            val state = asyncPainter.state
            composer.startReplaceableGroup(-568225417)
            // Boolean or is a function call, so it does not short-circuit: composer.changed runs
            // for every key on every pass, which keeps the stored comparisons in step.
            var invalid = false
            for (key in keys) {
                invalid = invalid or composer.changed(key)
            }

            var effect = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, so the effect is also created
            // on the first pass.
            if (invalid || effect === Composer.Empty) {
                effect = YouAreRegisteredImageEffect(asyncPainter, shouldShow, imageLoaded, retryAttempt)
                composer.updateRememberedValue(effect)
            }

            composer.endReplaceableGroup()
            // The remembered value has no type, so it is cast back to the suspend block before
            // being passed along with the painter state.
            @Suppress("UNCHECKED_CAST")
            androidx.compose.runtime.i0_2.f(state, effect as suspend CoroutineScope.() -> Unit, composer)

            val modifier = androidx.compose.foundation.layout.c1_2.d(Modifier)
            // On Error with shouldShow true, the effect is waiting to retry, so the failed
            // asyncPainter stays on screen. On Error with shouldShow false the effect does
            // nothing, and ic_error is drawn instead.
            val shownPainter = if (asyncPainter.state is AsyncImagePainter.State.Error && !shouldShow.value) painter else asyncPainter
            androidx.compose.foundation.d0_2.a(shownPainter, null, modifier, null, androidx.compose.ui.layout.c_2.a_2.e, 0.0F, null, composer, 25016, 104)
            // The overlay shows only while the effect has set imageLoaded, during Loading or
            // Empty, and shouldShow holds.
            LoadingOverlay(imageLoaded.value && shouldShow.value, composer, 0)
            // These end calls close, in reverse order, the groups and the node opened earlier in
            // this pass. Each one must stay paired with its start.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            // Nothing needs redrawing, so the layout stays as it was last composed.
            composer.skipToGroupEnd()
        }
    }
}
