/*
 * Turns an array of filter-response pairs into an insertion-ordered map. For each filter, it
 * releases every resource handle of that filter's lens that differs from the new response.
 */
package com.belrorix.camerakit.internal

class FilterResultCollector(
    @JvmField val resourceSetsById: Map<String, Set<ResourceHandle>>
) : Mapper<Array<Any?>, Map<ModelState, CoreResourceResponse>> {
    override fun map(
        results: Array<Any?>
    ): Map<ModelState, CoreResourceResponse> =
        LinkedHashMap<ModelState, CoreResourceResponse>().apply {
            results.forEach { result ->
                @Suppress("UNCHECKED_CAST")
                val (filter, response) = result as Pair<ModelState, CoreResourceResponse>
                // A lens id with no entry in resourceSetsById releases nothing.
                resourceSetsById[filter.lensId.value]
                    ?.filter { it != response }
                    ?.forEach { obsoleteResource -> obsoleteResource.release() }
                // A repeated filter keeps its first position in the map but takes the later
                // response.
                put(filter, response)
            }
        }
}
