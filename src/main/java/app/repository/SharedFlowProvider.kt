package app.repository

import kotlinx.coroutines.flow.m1_2

interface SharedFlowProvider {
    /**
     * The element type is star-projected, so collectors see values only as Any?.
     */
    val incidentFlow: m1_2<*>
}
