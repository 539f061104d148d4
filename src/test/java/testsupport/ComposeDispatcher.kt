package testsupport

import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Shadows.shadowOf

/**
 * Compose's main-thread dispatcher is made once per process. A test that ends while it has a dispatch or a frame
 * scheduled leaves it marked as scheduled after the looper drops that message, and it never schedules again:
 * the screen then stops recomposing. With nothing left on the looper, the marks are cleared and a dispatch is
 * scheduled anew.
 */
fun unstickComposeDispatcher() {
    if (shadowOf(Looper.getMainLooper()).nextScheduledTaskTime != Duration.ZERO) return
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val marks = listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")
        .map { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true } }
    if (marks.none { it.getBoolean(dispatcher) }) return
    marks.forEach { it.setBoolean(dispatcher, false) }
    dispatcher.dispatch(EmptyCoroutineContext, Runnable { })
}
