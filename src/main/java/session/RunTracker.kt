package session

internal class RunTracker {
    val samples: SampleWindow = SampleWindow()
    var startTime: Long = 0L
    var distance: Double = 0.0
    var speed: Double = 0.0
    /**
     * Starts at -1.0, unlike speed, which starts at 0.0.
     */
    var lastSpeed: Double = -1.0

    companion object
}
