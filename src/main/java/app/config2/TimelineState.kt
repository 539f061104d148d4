/*
 * Timeline states are ordered by integer id.
 */
package app.config2

abstract class TimelineState(val id: Int) {
    fun isBetween(pastState: TimelineState, futureState: TimelineState): Boolean {
        // Half-open range: past 1 and future 3 accept only ids 1 and 2.
        return id >= pastState.id && id < futureState.id
    }
}
