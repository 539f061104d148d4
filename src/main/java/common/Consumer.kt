package common

/** Takes the values a callback hands on, one at a time. */
fun interface Consumer<T> {
    fun accept(value: T)
}
