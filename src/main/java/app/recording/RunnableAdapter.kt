/*
 * Adapts a Kotlin lambda to Task2, and run calls it on the caller's thread.
 */
package app.recording

class RunnableAdapter(val action: () -> Unit) : Task2 {
    override fun run() {
        action()
    }
}
