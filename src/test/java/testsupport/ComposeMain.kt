package testsupport

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main dispatcher and its frame clock are made once per process, by the first test that composes. A test
 * run before can leave them waiting on a looper message that Robolectric's reset of the looper between tests dropped
 * (a scheduled frame, a dispatch); after that, effects never start and nothing recomposes. Call this before
 * composing: it runs the dispatcher's pending work once and clears its choreographer's scheduled-frame flag, so both
 * schedule afresh.
 */
fun restartComposeMainDispatcher() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(main.choreographer, false)
    (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(main) as Runnable).run()
}
