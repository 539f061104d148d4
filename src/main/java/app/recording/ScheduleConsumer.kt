/*
 * Accepts a vertex, ignores it, and reads the machine's first breadcrumb.
 */
package app.recording

class ScheduleConsumer(val machine: CarouselItemListener) : Consumer2<GraphVertex> {
    override fun accept(schedule: GraphVertex) {
        machine.callsite.breadcrumbs.first()
    }
}
