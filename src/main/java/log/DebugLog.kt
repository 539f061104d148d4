package log

/**
 * Has no instance state, and only the companion function is callable.
 */
internal class DebugLog {
    companion object {
        // Messages are discarded.
        fun log(msg: String) {
        }
    }
}
