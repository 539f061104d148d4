/*
 * Listener that hands each received signal, together with its disposables, to the controller's
 * runReadySteps.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.ci

class SignalForwarder(
    val controller: DagMachineImpl,
    val compositeDisposable: CompositeDisposable
) : SignalListener {
    override fun onSignal(result: ci) {
        controller.runReadySteps(result, compositeDisposable)
    }
}
