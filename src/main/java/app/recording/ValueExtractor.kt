/*
 * Casts the input to a ValueSignal and returns its value.
 */
package app.recording

object ValueExtractor : Function7 {
    override fun apply(input: Any?): Any? {
        val signal = input as AsyncSignal
        return (signal as ValueSignal).value
    }
}
