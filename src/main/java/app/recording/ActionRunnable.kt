/*
 * Wraps a lambda as a LensViewExtension, running it and discarding its result.
 */
package app.recording

class ActionRunnable(val action: () -> Any?) : LensViewExtension {

    override fun run() {
        action.invoke()
    }
}
