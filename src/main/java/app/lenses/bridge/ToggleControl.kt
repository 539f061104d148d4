/*
 * Defines a control whose visibility can be queried, shown and hidden.
 */
package app.lenses.bridge

interface ToggleControl {

    fun isVisible(): Boolean

    fun show()

    fun hide()

}
