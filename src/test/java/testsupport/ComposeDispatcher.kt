package testsupport

import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf

/**
 * For a pump loop: with nothing left on the main looper while Compose's main dispatcher is still marked as
 * scheduled, the mark is stale (left by an earlier test, see [restartComposeMainDispatcher]), and the dispatcher
 * is restarted.
 */
fun unstickComposeDispatcher() {
    if (shadowOf(Looper.getMainLooper()).nextScheduledTaskTime != Duration.ZERO) return
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val marks = listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")
        .map { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true } }
    if (marks.none { it.getBoolean(dispatcher) }) return
    restartComposeMainDispatcher()
}
