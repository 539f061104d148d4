/*
 * Defines a control that reports an enabled flag and can flip it.
 */
package app.lenses.bridge

interface FlagControl {

    fun isEnabled(): Boolean

    fun toggle()

}
