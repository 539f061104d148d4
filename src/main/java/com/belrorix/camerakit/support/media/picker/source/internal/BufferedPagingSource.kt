package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * Maps each [MediaPage] to a paging stream fed by a [PageEmitter].
 */
internal class BufferedPagingSource(
    private val owner: FaceFinderSource,
    private val shouldFindFacesFor: (List<MediaItem>) -> Boolean,
    private val loadNextPage: () -> Unit
) : PageMapper {
    @Throws(Exception::class)
    override fun apply(page: MediaPage): StreamSource {
        // Each page gets a new emitter over the same owner.
        val source = EmitterObservable(PageEmitter(owner))
        val observer = PagingObserver(page, shouldFindFacesFor, loadNextPage)
        val bufferSize = PagingConfig.bufferSize
        // Checked on every apply, so a non-positive PagingConfig.bufferSize throws
        // IllegalArgumentException.
        if (bufferSize <= 0) {
            throw IllegalArgumentException("bufferSize > 0 required but it was $bufferSize")
        }
        // A scalar source is mapped directly instead of being subscribed to
        val upstream: Any = source
        return if (upstream is ScalarValueSource) {
            val value = upstream.get()
            // A null scalar maps to the empty source, so the observer receives nothing.
            if (value == null) EmptySource.INSTANCE else ScalarMapSource(observer, value)
        } else {
            PagingMapSource(source, observer, bufferSize)
        }
    }
}
