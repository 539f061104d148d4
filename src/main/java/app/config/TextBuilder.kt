package app.config

object TextBuilder {
    // [expression] only names the result in a failed null check; it is not part of the output.
    fun appendWithCapacity(
        capacity: Int,
        text: String,
        expression: String,
    ): String =
        text.let {
            // The output always equals text; capacity only presizes the buffer. A negative
            // capacity throws NegativeArraySizeException.
            capacity
                .let { cap -> StringBuilder(cap) }
                .append(it)
        }.toString()
}
