package app.recording

/** [Runnable] that ensures the recording callback of [owner] has been set. */
internal class RecordingCallbackCheck(
    private val owner: RecordingComponent
) : Runnable {
    /**
     * Has no other effect: finishing normally only proves the callback was set.
     */
    override fun run() {
        // Reading the lateinit callback throws if it was never assigned.
        owner.recordingCallback
    }
}
