package app.recording

/** Responsible for transforming a [CodecInputData] instance into an executable action. */
internal class CodecInputMapper(
    private val owner: AsyncAudioEncoder
) : Mapper<CodecInputData, ActionResult> {
    override fun apply(codecInputData: CodecInputData): ActionResult {
        // Queuing is deferred until the returned action runs.
        return ActionResult { owner.queueInput(codecInputData) }
    }
}
