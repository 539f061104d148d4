/*
 * Defines a host that reports readiness, can be prepared, and returns a picker view or null.
 */
package app.lenses.bridge

interface PickerHost {

    fun isReady(): Boolean

    fun prepare()

    fun getPicker(): MediaPickerView?

}
