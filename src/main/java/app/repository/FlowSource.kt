package app.repository

import kotlinx.coroutines.flow.g_2

interface FlowSource {
    /**
     * A single star-projected stream with no key or arguments.
     */
    fun observeSource(): g_2<*>
}
