package testsupport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.yield
import org.robolectric.shadows.ShadowLooper

/**
 * Robolectric runs a test on the app's main thread, and the code under test hands work to that thread: view models,
 * and DataStore, which runs an edit's transform in its caller's context. A test that blocks the thread in runBlocking
 * can wait forever on such work, so [runOnMain] runs the test's body as a coroutine on the main thread and keeps
 * running the main looper until the body ends.
 */
fun <T> runOnMain(seconds: Long = 60, body: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.Main).async(block = body)
    val end = System.currentTimeMillis() + seconds * 1000
    while (!result.isCompleted) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(2)
    }
    return result.getCompleted()
}

/** Inside [runOnMain]: gives the main looper to other work until [done] holds, for at most thirty seconds (a loaded machine runs the full suite slowly). */
suspend fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        yield()
    }
}
