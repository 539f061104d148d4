package testsupport

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose's main dispatcher and its frame clock are made once per process, by the first test that composes. A test
 * run before can leave them marked as scheduled for a looper message (a dispatch, a frame) that Robolectric's reset
 * of the looper between tests dropped; after that, effects never start and nothing recomposes. Call this before
 * composing: it clears the marks (the dispatcher's and its choreographer's) and dispatches anew, which schedules both.
 */
fun restartComposeMainDispatcher() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(main.choreographer, false)
    for (mark in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(mark).apply { isAccessible = true }.setBoolean(main, false)
    }
    main.dispatch(EmptyCoroutineContext, Runnable { })
}
