/*
 * Converts an analytics payload into a Jackson JSON tree and applies JSON Patch operations to it
 * on a background coroutine. patch serializes the payload through an in-memory token buffer. It
 * then applies each array element as a separate one-operation patch, so a bad operation does not
 * discard the others. The caller suspends until the resulting tree is ready.
 */
package com.dorrilix.analytics.domain

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.util.TokenBuffer
import com.github.fge.jsonpatch.JsonPatch
import com.dorrilix.analytics.data.models.AnalyticsPayload
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers

internal class JsonPatcher(
    private val logger: AppLogger,
    private val scope: CoroutineScope,
) {

    private val mapper: ObjectMapper = ObjectMapper()

    suspend fun patch(payload: AnalyticsPayload?, transformations: JsonNode): JsonNode {
        val result = scope.async(Dispatchers.Default) {
            // Converts the payload to a JSON tree
            val patchedString: JsonNode = if (payload == null) {
                // A null payload becomes a JSON null, and the transformations are then applied to
                // it.
                NullNode.instance
            } else {
                val bos = TokenBuffer(mapper, false)
                // Mirrors the mapper's big-decimal setting so that floats keep the precision a
                // direct read would give.
                if (mapper.deserializationConfig.isEnabled(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)) {
                    bos.forceUseOfBigDecimal(true)
                }
                try {
                    mapper.writeValue(bos, payload)
                    val parser = bos.asParser()
                    mapper.readTree<JsonNode>(parser).also {
                        parser.close()
                    }
                } catch (e: IOException) {
                    // The awaiting caller receives serialization failures as
                    // IllegalArgumentException, because await rethrows them.
                    throw IllegalArgumentException(e.message, e)
                }
            }

            // Each transformation is applied as its own patch; a failing one is logged and skipped
            if (transformations is ArrayNode && !transformations.isEmpty) {
                var updatedPayload: JsonNode = patchedString
                transformations.forEach {
                    val current = it as JsonNode
                    val reqNode = ArrayNode(mapper.deserializationConfig.nodeFactory)
                    reqNode.add(current)
                    val patch: JsonPatch = JsonPatch.fromJson(reqNode)
                    try {
                        // Each step patches the previous result, so operations apply in array
                        // order; for [add /a, remove /b] with /b absent, /a is kept and the remove
                        // is logged.
                        updatedPayload = patch.apply(updatedPayload)
                    } catch (e: Exception) {
                        logger.logError(mapper.writeValueAsString(current) + "operation failed: ")
                    }
                }
                updatedPayload
            } else {
                patchedString
            }
        }
        return result.await()
    }

}
