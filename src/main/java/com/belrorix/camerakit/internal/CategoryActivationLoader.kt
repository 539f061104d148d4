/*
 * Maps a LensCore to an observable of one category's activation results. The
 * category-activation-disabled flag is read from the configuration repository and paired with an
 * ActivationSplitter for that lens core. That pair is combined with the lens core's lifecycle
 * events in a ModelSource, whose output CategoryResultMapper tags with the category id.
 */
package com.belrorix.camerakit.internal

/**
 * Maps a [LensCore] to the activation results of the requested category.
 */
class CategoryActivationLoader(
    private val settings: LensCoreManager2,
    private val request: CategoryActivationRequest,
    private val enabled: Boolean
) : Mapper<LensCore, Observable<*>> {

    override fun map(lensCore: LensCore): Observable<*> {
        // The cast fails with ClassCastException if the request is not a CategoryRequest.
        val categoryRequest = request as CategoryRequest
        val categoryId = categoryRequest.categoryId
        val activationDisabledKey = ConfigurationKey.LENSCORE_CATEGORIES_ACTIVATION_DISABLED
        val categoryActivationDisabledProperty =
            settings
                .configurationRepository
                .typedSource(DefaultEmpty)
                .getBoolean(activationDisabledKey)
                .map(ConfigValueMapper(activationDisabledKey))
        // The key's declared default is cast to Boolean, so the key must carry a Boolean default.
        val categoryActivationDisabledObservable = DefaultValueObservable(
            categoryActivationDisabledProperty,
            activationDisabledKey.getType().defaultValue as Boolean
        )

        val fetchFunction = ActivationSplitter(lensCore, categoryRequest)
        val categoryActivationPair = FetchPair(categoryActivationDisabledObservable, fetchFunction)

        val lifecycleEvents = lensCore.lifecycle.events.observe(null, NoOpFunction, NoOpConsumer4)

        return ModelSource(
            lifecycleEvents,
            ActivationFetch(
                categoryRequest,
                enabled,
                categoryActivationPair
            )
        )
            .map(CategoryResultMapper(categoryId))
    }
}
