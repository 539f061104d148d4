package session

class RunTracker {
    val sampleWindow: SampleWindow = SampleWindow()
    var lastTime: Long = 0L
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Starts at -1.0, unlike longitude, which starts at 0.0.
     */
    var variance: Double = -1.0

    companion object
}
