package counter

/**
 * A simple mutable counter used to track deltas (numeric changes).
 *
 * @param count The initial value of the counter. Defaults to 0.
 */
data class DeltaCounter(
    var count: Int = 0
)
