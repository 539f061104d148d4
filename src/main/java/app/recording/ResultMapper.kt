package app.recording

/** Responsible for transforming an output buffer into an executable action. */
internal class ResultMapper(
    private val owner: AsyncAudioEncoder
) : Mapper<AudioBuffer, ActionResult> {
    override fun apply(outputBuffer: AudioBuffer): ActionResult {
        // The write is deferred until the returned action runs.
        return ActionResult { owner.writeOutput(outputBuffer) }
    }
}
