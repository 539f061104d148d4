/*
 * Converts between JSON objects and EventApi.EventResponse, the event record with eleven required
 * fields. Four of those fields are nested objects and one is a list. Scalars go through the shared
 * String and Boolean adapters. Nested values go to adapters that Moshi resolves for PathWrapper,
 * RegistrationData, LocationData and a List of SponsorData, so a fault inside a nested object
 * surfaces from that adapter with the reader's path. fromJson collects values into nullable locals
 * in whatever order the keys arrive. It rejects explicit nulls on sight and rejects absent keys
 * only after the object is closed. toJson writes all eleven names in the declared order.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventApi_EventResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventApi.EventResponse>() {
    /**
     * Indices 0 to 10 in this list are the when branch numbers in fromJson. Inserting or
     * reordering a name without renumbering the branches stores values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "name", "ioc", "isAppRun", "isOrganizedAppRun",
            "headerImage", "description", "registration",
            "urlApp", "location", "sponsors"
        )

    /**
     * One adapter serves id, name, ioc, description and urlApp. The last argument only labels
     * errors raised while Moshi looks the adapter up.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isAppRun")

    private val pathWrapperAdapter: JsonAdapter<PathWrapper> =
        moshi.adapter<PathWrapper>(PathWrapper::class.java, emptySet(), "headerImage")

    private val registrationDataAdapter: JsonAdapter<EventApi.RegistrationData> =
        moshi.adapter<EventApi.RegistrationData>(EventApi.RegistrationData::class.java, emptySet(), "registration")

    private val locationDataAdapter: JsonAdapter<EventApi.LocationData> =
        moshi.adapter<EventApi.LocationData>(EventApi.LocationData::class.java, emptySet(), "location")

    /**
     * Builds the parameterized type List<EventApi.SponsorData>. Moshi then returns a collection
     * adapter that reads a JSON array and hands each element to the SponsorData adapter. An empty
     * array yields an empty list, which passes the null checks below.
     */
    private val sponsorsAdapter: JsonAdapter<List<EventApi.SponsorData>> =
        moshi.adapter<List<EventApi.SponsorData>>(
            Types.newParameterizedType(
                List::class.java,
                EventApi.SponsorData::class.java
            ),
            emptySet(),
            "sponsors"
        )

    /**
     * Every local starts as null, and null means the key has not been seen yet. A duplicate key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): EventApi.EventResponse {
        var id: String? = null
        var name: String? = null
        var ioc: String? = null
        var isAppRun: Boolean? = null
        var isOrganizedAppRun: Boolean? = null
        var headerImage: PathWrapper? = null
        var description: String? = null
        var registration: EventApi.RegistrationData? = null
        var urlApp: String? = null
        var location: EventApi.LocationData? = null
        var sponsors: List<EventApi.SponsorData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1. Both skipName and skipValue are then needed so that
            // the reader moves past the name and its whole value, even a nested object, before the
            // next hasNext. skipName throws instead if the reader has failOnUnknown set.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> ioc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ioc", "ioc", reader)
                3 -> isAppRun = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAppRun", "isAppRun", reader)
                4 -> isOrganizedAppRun = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isOrganizedAppRun", "isOrganizedAppRun", reader)
                5 -> headerImage = pathWrapperAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("headerImage", "headerImage", reader)
                6 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                7 -> registration = registrationDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("registration", "registration", reader)
                8 -> urlApp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urlApp", "urlApp", reader)
                9 -> location = locationDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("location", "location", reader)
                10 -> sponsors = sponsorsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sponsors", "sponsors", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the reader just after this object for the
        // caller, such as a list adapter reading the next element.
        reader.endObject()
        // Absent keys are reported one at a time in this argument order, so a body that lacks both
        // ioc and sponsors fails on ioc first.
        return EventApi.EventResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            ioc = ioc ?: throw Util.missingProperty("ioc", "ioc", reader),
            isAppRun = isAppRun ?: throw Util.missingProperty("isAppRun", "isAppRun", reader),
            isOrganizedAppRun = isOrganizedAppRun ?: throw Util.missingProperty(
                "isOrganizedAppRun",
                "isOrganizedAppRun",
                reader
            ),
            headerImage = headerImage ?: throw Util.missingProperty(
                "headerImage",
                "headerImage",
                reader
            ),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            registration = registration ?: throw Util.missingProperty(
                "registration",
                "registration",
                reader
            ),
            urlApp = urlApp ?: throw Util.missingProperty("urlApp", "urlApp", reader),
            location = location ?: throw Util.missingProperty("location", "location", reader),
            sponsors = sponsors ?: throw Util.missingProperty("sponsors", "sponsors", reader)
        )
    }

    /**
     * Output does not depend on the key order of the JSON that was read. Fields are always written
     * id first and sponsors last, and each nested value is delegated to the same adapter that
     * reads it.
     */
    override fun toJson(writer: JsonWriter, value: EventApi.EventResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("ioc")
        stringAdapter.toJson(writer, value.ioc)
        writer.name("isAppRun")
        booleanAdapter.toJson(writer, value.isAppRun)
        writer.name("isOrganizedAppRun")
        booleanAdapter.toJson(writer, value.isOrganizedAppRun)
        writer.name("headerImage")
        pathWrapperAdapter.toJson(writer, value.headerImage)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("registration")
        registrationDataAdapter.toJson(writer, value.registration)
        writer.name("urlApp")
        stringAdapter.toJson(writer, value.urlApp)
        writer.name("location")
        locationDataAdapter.toJson(writer, value.location)
        writer.name("sponsors")
        sponsorsAdapter.toJson(writer, value.sponsors)
        writer.endObject()
    }

    /**
     * The capacity argument only sizes the builder's first buffer. The result is always
     * "GeneratedJsonAdapter(EventApi.EventResponse)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("EventApi.EventResponse")
            .append(')')
    }
}
