/*
 * Creates a layout node that holds the navigation host and hands it the scaffold padding p, with
 * the start route taken from routeState. The node is created on first composition and reused
 * afterwards, and its measure policy, composition locals and key hash are written into it in that
 * order. NavHostRoutes receives the shared states and builds the graph. DeeplinkDisposableEffect
 * is passed together with navController so the activity's new-intent listener is tied to this
 * content. Every start call here is matched by an end call at the bottom, in reverse order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material3.b1_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.i0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

internal class BackdropScaffoldContent(
    private val navController: NavHostController,
    private val routeState: MutableState<MainRoute>,
    private val deeplinkState: MutableState<Deeplink?>,
    private val loadingState: MutableState<kotlin.Boolean>,
    private val scope: CoroutineScope,
    private val drawerState: b1_2,
    private val activity: MainActivity,
    private val flagState: MutableState<kotlin.Boolean>,
    private val flagState2: MutableState<kotlin.Boolean>,
    private val dpState: MutableState<androidx.compose.ui.unit.h_2>,
    private val backdropState: BackdropScaffoldState
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(p: PaddingValues, composer: Composer, `$changed`: Int) {
        var `$dirty` = `$changed`
        // When the caller left the bits under mask 14 empty, the composer is asked whether p
        // changed, adding 4 if it did and 2 if not.
        if (`$changed` and 14 == 0) {
            `$dirty` = `$dirty` or if (composer.changed(p)) 4 else 2
        }
        // Skipping happens only when the bits under mask 91 equal 18 and the composer is skipping.
        // For example, $changed 16 with an unchanged p gives $dirty 18, and 18 and 91 is 18, so
        // the body is skipped and the previous output stays.
        if (`$dirty` and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Box layout holding the NavHost, written out as its inlined node calls
        composer.startReplaceableGroup(733328855)
        val boxModifier = Modifier
        val measurePolicy: MeasurePolicy =
            androidx.compose.foundation.layout.i_2.c(Alignment.Companion.b, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = androidx.compose.runtime.f_2.a(composer)
        val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val skippableContent = w_2.b(boxModifier)
        if (composer.applier !is Applier<*>) {
            androidx.compose.runtime.f_2.c()
        }
        composer.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing node is reused
        // so its layout state survives.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // The measure policy and composition locals are written on every pass so the node always
        // reflects the current values.
        f3.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        f3.b(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insertion or when the remembered value differs, which
        // avoids a redundant update.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.animation.w_2.a(0, skippableContent, d2_2.a(composer), composer, 2058660585)
        // The route currently held in routeState is handed to the navigation host as its start
        // destination.
        val currentRoute = routeState.value.route
        val flatExitFn = PopExitTransition
        val modifier = o0_2.h(c1_2.f(Modifier), p)
        val contentAlignment = null
        val transitionSpec = null
        androidx.navigation.compose.m_2.b(
            navController,
            currentRoute,
            modifier,
            contentAlignment,
            transitionSpec,
            PopEnterTransitionValue,
            flatExitFn,
            null,
            null,
            NavHostRoutes(
                deeplinkState,
                loadingState,
                scope,
                drawerState,
                activity,
                flagState,
                navController,
                flagState2,
                dpState,
                backdropState
            ),
            composer,
            1769480,
            408
        )
        // DeeplinkDisposableEffect registers a DeeplinkIntentConsumer with the activity when it
        // runs and returns an IntentListenerDisposable built from the same activity and listener.
        i0_2.c(navController, DeeplinkDisposableEffect(activity, navController, deeplinkState), composer)
        // These end calls close the open groups and the node in reverse order of their starts;
        // reordering them would corrupt the composition.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
