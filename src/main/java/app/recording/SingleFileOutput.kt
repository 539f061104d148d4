/*
 * A RecordingOutput for one path; equality and hashing use outputPath.
 */
package app.recording

internal data class SingleFileOutput(
    val outputPath: String
) : RecordingOutput() {
    override fun toString(): String {
        return "SingleFile(outputPath=$outputPath)"
    }
}
