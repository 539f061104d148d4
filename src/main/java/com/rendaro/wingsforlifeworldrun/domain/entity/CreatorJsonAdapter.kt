package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON-адаптер для класса [Creator], сформированный Moshi.
 *
 * Этот адаптер позволяет автоматически преобразовывать объект [Creator]
 * в JSON и обратно. Он используется внутри Moshi при парсинге
 * входящих JSON и сериализации объектов данных.
 */
@Suppress("unused")
class CreatorJsonAdapter(moshi: Moshi) : JsonAdapter<Creator>() {

    /**
     * Обозначает поля JSON.
     */
    private val options = JsonReader.Options.of("id", "firstname", "lastname", "avatar")

    /**
     * Адаптер для обработки полей типа [String].
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Адаптер для обработки полей типа [PathWrapper].
     */
    private val pathWrapperAdapter: JsonAdapter<PathWrapper> = moshi.adapter(PathWrapper::class.java, emptySet(), "avatar")

    /**
     * Преобразует JSON в объект [Creator].
     *
     * @param reader JSON-читатель.
     * @return Новый объект [Creator].
     */
    override fun fromJson(reader: JsonReader): Creator {
        // After endObject, any of these still null means its key was absent, and missingProperty
        // is thrown.
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var avatar: PathWrapper? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // One stringAdapter serves id, firstname and lastname. A JSON null raises
                // unexpectedNull instead of being stored.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstname",
                    "firstname",
                    reader
                )

                2 -> lastname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastname",
                    "lastname",
                    reader
                )

                // avatar is read by whatever adapter Moshi provides for PathWrapper. A null result
                // is rejected the same way.
                3 -> avatar =
                    pathWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatar",
                        "avatar",
                        reader
                    )

                -1 -> {
                    // Unknown keys are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Properties are checked in this order, so the first absent one among id, firstname,
        // lastname and avatar is the one reported.
        return Creator(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstname = firstname ?: throw Util.missingProperty("firstname", "firstname", reader),
            lastname = lastname ?: throw Util.missingProperty("lastname", "lastname", reader),
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
        )
    }

    /**
     * Преобразует объект [Creator] в JSON.
     *
     * @param writer JSON-писатель.
     * @param value Объект [Creator], который нужно сериализовать.
     */
    override fun toJson(writer: JsonWriter, value: Creator?) {
        // A null value is rejected. Callers that need null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstname)
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastname)
        writer.name("avatar")
        pathWrapperAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }

    /**
     * Возвращает строковое описание этого адаптера.
     *
     * @return Строка, показывающая, к какому классу он относится.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Creator)"
}
