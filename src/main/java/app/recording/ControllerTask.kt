/*
 * Task that, when run, reads the first entry of its controller's callsite names.
 */
package app.recording

class ControllerTask(val controller: DagMachineImpl) : Task {
    override fun run() {
        val type = controller.callsite.names.first()
    }
}
