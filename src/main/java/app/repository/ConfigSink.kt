package app.repository

interface ConfigSink {
    /**
     * Keys and values are star-projected, so any Map can be passed.
     */
    fun applyConfig(config: Map<*, *>)
    fun clearConfig()
}
