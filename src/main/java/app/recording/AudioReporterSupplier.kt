/*
 * Wraps the reporter from the given provider in a new AudioReporter on each call.
 */
package app.recording

class AudioReporterSupplier(
  private val audioRecordingReporterProvider: LazyProvider,
) : LazyProvider {
  override fun get(): AudioReporter {
    return AudioReporter(audioRecordingReporterProvider.get() as AudioRecordingReporter)
  }

}
