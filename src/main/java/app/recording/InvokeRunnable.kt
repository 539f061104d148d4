/*
 * Task that invokes a Kotlin lambda each time it is run.
 */
package app.recording

class InvokeRunnable(
    private val function: () -> Unit
) : Task {

    override fun run() {
        function.invoke()
    }
}
