/*
 * Emits a single face finder from the owner to a subscriber, after binding a closer for that
 * finder to the subscriber.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * Emits the [ImageFaceFinder] provided by the owner to the subscriber.
 */
internal class PageEmitter(private val owner: FaceFinderSource) :
    FlowOnSubscribe<ImageFaceFinder> {
    override fun subscribe(source: FlowEmitter<ImageFaceFinder>) {
        if (!source.isDisposed()) {
            val upstream = owner.faceFinderProvider()
            val disposable =FaceFinderCloser(upstream)
            DisposableCloser.bind(source, ResourceHandle.wrap(disposable))

            // Disposal can happen after the first check, so onNext is skipped if the emitter was
            // disposed in the meantime.
            if (source.isDisposed().not()) {
                source.observer.onNext(upstream)
            }
        }
    }
}
