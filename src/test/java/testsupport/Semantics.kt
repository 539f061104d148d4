package testsupport

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/*
 * An activity's screen as a UI test sees it: the semantics (what accessibility services read) of every Compose root in
 * the activity's windows, its own and the dialogs and popups over it, and a bounded pump of the main looper.
 */

private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

/** The root views of [activity]'s windows: its own first, then the dialogs and popups it shows, oldest first. */
fun windows(activity: Activity): List<View> {
    @Suppress("UNCHECKED_CAST")
    val all = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        .get(WindowManagerGlobal.getInstance()) as List<View>
    val own = activity.window.decorView
    return listOf(own) + all.toList().filter { it !== own && it.context.activity() === activity }
}

/** The Compose roots under [view]. */
fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

fun SemanticsNode.all(): Sequence<SemanticsNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }

/** Every semantics node that [activity] shows, in its windows' order (a dialog's after the screen's), or with [withDialogs] false its own window's only. */
fun nodes(activity: Activity, withDialogs: Boolean = true): Sequence<SemanticsNode> =
    (if (withDialogs) windows(activity) else listOf(activity.window.decorView)).asSequence()
        .flatMap { composeRoots(it) }.flatMap { it.semanticsOwner.rootSemanticsNode.all() }

fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

fun texts(activity: Activity) = nodes(activity).map { it.text() }.filter { it.isNotEmpty() }.toList()

/** Clicks the first clickable node showing [text], or with [topmost] the last (one laid over the others). */
fun clickText(activity: Activity, text: String, topmost: Boolean = false) {
    val matches = nodes(activity).filter { it.text().equals(text, ignoreCase = true) && it.config.getOrNull(SemanticsActions.OnClick) != null }
    val node = if (topmost) matches.last() else matches.first()
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Runs the main looper (frames included) until [done] holds, for at most [seconds]; a timeout tells what was [shown]. */
fun pumpUntil(what: String, seconds: Long = 30, shown: () -> Any? = { null }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what; shown: ${shown()}" }
        // State written outside a composition reaches the screen through the global snapshot's apply notifications,
        // sent here as a UI test does.
        Snapshot.sendApplyNotifications()
        unstickComposeDispatcher()
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
}
