package testsupport

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose runs its recomposition, effects and snapshot notifications on one process-wide dispatcher
 * (`AndroidUiDispatcher.Main`), which posts one looper message and one frame callback at a time and waits for them.
 * Robolectric clears the main looper between tests, so a test that ends while such a message is pending leaves the
 * dispatcher waiting for it for good, and every later composition in the same sandbox stops after its first frame.
 * Call before composing: if the dispatcher waits for work that is no longer posted, it is posted again.
 */
fun unstickComposeMainDispatcher() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val flag = { name: String -> AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true } }
    val handler = flag("handler").get(main) as android.os.Handler
    val callback = flag("dispatchCallback").get(main)
    val posted = handler.hasCallbacks(callback as Runnable)
    if (!posted) {
        flag("scheduledTrampolineDispatch").setBoolean(main, false)
        flag("scheduledFrameDispatch").setBoolean(main, false)
        main.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable { })
    }
}
