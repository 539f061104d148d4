/*
 * Wraps an input-mode int without boxing. toString names TOUCH and KEYBOARD and returns "Error"
 * for any other value.
 */
package app.input

@JvmInline
value class InputMode(val value: Int) {

    override fun toString(): String {
        return when (value) {
            TOUCH -> "Touch"
            KEYBOARD -> "Keyboard"

            else -> "Error"
        }
    }

    companion object {
        const val TOUCH = 0x1
        const val KEYBOARD = 0x2
    }
}
