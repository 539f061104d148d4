/*
 * Describes a destination for events, read polymorphically by Jackson: the JSON "type" field picks
 * the concrete class, and that class fixes which kind of options it carries. Transformations stay
 * an untyped Jackson tree.
 */
package com.dorrilix.analytics.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.JsonNode as Transformations

/**
 * The type name is written and read as a "type" property alongside the other fields.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    property = "type",
    include = JsonTypeInfo.As.PROPERTY
)
@JsonSubTypes(
    JsonSubTypes.Type(value = Consumer.SegmentConsumer::class, name = "segment"),
    JsonSubTypes.Type(value = Consumer.HttpConsumer::class, name = "http"),
)
sealed interface Consumer {
    val id: String
    /**
     * Each subclass narrows this, so segment consumers carry Segment options and http consumers
     * carry Http options.
     */
    val options: Options
    val transformations: Transformations

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class SegmentConsumer(
        @JsonProperty("id") override val id: String,
        @JsonProperty("options") override val options: Options.Segment,
        @JsonProperty("transformations") override val transformations: Transformations
    ) : Consumer

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class HttpConsumer(
        @JsonProperty("id") override val id: String,
        @JsonProperty("options") override val options: Options.Http,
        @JsonProperty("transformations") override val transformations: Transformations
    ) : Consumer
}
