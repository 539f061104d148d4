/*
 * Callable that returns -1 on every call, whatever name it holds.
 */
package app.recording

import java.util.concurrent.Callable

internal class NameProbeTask(private val name: String) : Callable<Any> {

    override fun call(): Any {
        return -1
    }
}
