/*
 * Converts a Configuration to and from a JSON object with eight keys, two of which differ from the
 * property names: "android" feeds androidSpecific and "zendeskWindow" feeds chatSupportWindow.
 * fromJson reads the keys in any order into nullable locals through the per-type delegate
 * adapters, then builds the object once the whole JSON object is consumed. Only
 * blockedCountryFlags may be absent; a bit mask records whether it appeared and decides between
 * the primary constructor and a cached reflective default-argument constructor. toJson writes all
 * eight keys in a fixed order through the same delegates.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON-адаптер для класса [Configuration], сформированный Moshi.
 *
 * Этот адаптер позволяет автоматически преобразовывать объект [Configuration]
 * в JSON и обратно. Он используется внутри Moshi при парсинге
 * входящих JSON и сериализации объектов данных.
 */
@Suppress("unused")
class ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Configuration>() {

    /**
     * Кэшированный синтетический конструктор [Configuration], подставляющий значения по умолчанию.
     */
    @Volatile
    private var constructorRef: Constructor<Configuration>? = null

    /**
     * Обозначает поля JSON.
     */
    private val options = JsonReader.Options.of(
        "runStartDateUTC",
        "raceDayStartUTC",
        "termsUrl",
        "privacyUrl",
        "android",
        "zendeskWindow",
        "apiBaseUrl",
        "blockedCountryFlags"
    )

    /**
     * Адаптер для обработки полей типа [String].
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "runStartDateUTC")

    /**
     * Адаптер для обработки полей типа [Long].
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "raceDayStartUTC")

    /**
     * Адаптер для обработки полей типа [AndroidSpecific].
     */
    private val androidSpecificAdapter: JsonAdapter<AndroidSpecific> =
        moshi.adapter(AndroidSpecific::class.java, emptySet(), "androidSpecific")

    /**
     * Адаптер для обработки полей типа [ChatSupportWindow].
     */
    private val chatSupportWindowAdapter: JsonAdapter<ChatSupportWindow> =
        moshi.adapter(ChatSupportWindow::class.java, emptySet(), "chatSupportWindow")

    /**
     * Адаптер для обработки полей типа [List] со строками.
     * Используется для поля `blockedCountryFlags`.
     */
    private val stringListAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "blockedCountryFlags"
    )

    /**
     * Преобразует JSON в объект [Configuration].
     *
     * @param reader JSON-читатель.
     * @return Новый объект [Configuration].
     */
    override fun fromJson(reader: JsonReader): Configuration {
        // Сброшенный бит означает, что поле с значением по умолчанию присутствовало в JSON.
        var mask0 = -1
        // Every local starts null so that, after the loop, null means the key never appeared;
        // explicit JSON nulls are rejected inside the loop instead.
        var runStartDateUTC: String? = null
        var raceDayStartUTC: Long? = null
        var termsUrl: String? = null
        var privacyUrl: String? = null
        var androidSpecific: AndroidSpecific? = null
        var chatSupportWindow: ChatSupportWindow? = null
        var apiBaseUrl: String? = null
        var blockedCountryFlags: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // Throws JsonDataException as soon as the value is JSON null, naming both the
                // property and the JSON key.
                0 -> runStartDateUTC = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("runStartDateUTC", "runStartDateUTC", reader)
                1 -> raceDayStartUTC = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("raceDayStartUTC", "raceDayStartUTC", reader)
                2 -> termsUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("termsUrl", "termsUrl", reader)
                3 -> privacyUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("privacyUrl", "privacyUrl", reader)
                // The error names the property androidSpecific but the JSON key android, matching
                // how options maps index 4.
                4 -> androidSpecific = androidSpecificAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("androidSpecific", "android", reader)
                5 -> chatSupportWindow = chatSupportWindowAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chatSupportWindow", "zendeskWindow", reader)
                6 -> apiBaseUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiBaseUrl", "apiBaseUrl", reader)
                7 -> {
                    // An explicit null here also throws rather than falling back to the default
                    // list.
                    blockedCountryFlags = stringListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("blockedCountryFlags", "blockedCountryFlags", reader)
                    // Clears bit 7 (0x80), the position of blockedCountryFlags among the eight
                    // constructor parameters, only after a non-null list was stored, so a cleared
                    // bit guarantees the local is set.
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys are discarded together with their values, so extra fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field checks run after endObject, so a missing key is reported only once the
        // whole object has been read.
        reader.endObject()

        // Example: with all eight keys present, -1 and ~0x80 gives ~0x80 (0xFFFFFF7F), so the
        // primary constructor is used; without blockedCountryFlags, mask0 stays -1 and the else
        // branch runs.
        if (mask0 == 0x80.inv()) {
            // Any absent required key throws via missingProperty; the cast of blockedCountryFlags
            // holds because bit 7 was cleared only after the list was assigned non-null.
            return Configuration(
                runStartDateUTC = runStartDateUTC ?: throw Util.missingProperty("runStartDateUTC", "runStartDateUTC", reader),
                raceDayStartUTC = raceDayStartUTC ?: throw Util.missingProperty("raceDayStartUTC", "raceDayStartUTC", reader),
                termsUrl = termsUrl ?: throw Util.missingProperty("termsUrl", "termsUrl", reader),
                privacyUrl = privacyUrl ?: throw Util.missingProperty("privacyUrl", "privacyUrl", reader),
                androidSpecific = androidSpecific ?: throw Util.missingProperty("androidSpecific", "android", reader),
                chatSupportWindow = chatSupportWindow ?: throw Util.missingProperty("chatSupportWindow", "zendeskWindow", reader),
                apiBaseUrl = apiBaseUrl ?: throw Util.missingProperty("apiBaseUrl", "apiBaseUrl", reader),
                blockedCountryFlags = blockedCountryFlags as List<String>
            )
        } else {
            // Поле blockedCountryFlags отсутствует: значение по умолчанию задаёт синтетический конструктор.
            val localConstructor = this.constructorRef ?: Configuration::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                AndroidSpecific::class.java,
                ChatSupportWindow::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The constructor is looked up once and stored in constructorRef; concurrent first
            // calls may each look it up, and each stores the same constructor. Arguments are the
            // eight fields, then mask0, then null for the marker parameter. Under Kotlin's
            // default-argument convention, a set bit selects that parameter's default, so here bit
            // 7, still set, supplies the default list.
            return localConstructor.newInstance(
                runStartDateUTC ?: throw Util.missingProperty("runStartDateUTC", "runStartDateUTC", reader),
                raceDayStartUTC ?: throw Util.missingProperty("raceDayStartUTC", "raceDayStartUTC", reader),
                termsUrl ?: throw Util.missingProperty("termsUrl", "termsUrl", reader),
                privacyUrl ?: throw Util.missingProperty("privacyUrl", "privacyUrl", reader),
                androidSpecific ?: throw Util.missingProperty("androidSpecific", "android", reader),
                chatSupportWindow ?: throw Util.missingProperty("chatSupportWindow", "zendeskWindow", reader),
                apiBaseUrl ?: throw Util.missingProperty("apiBaseUrl", "apiBaseUrl", reader),
                blockedCountryFlags,
                mask0,
                null
            )
        }
    }

    /**
     * Преобразует объект [Configuration] в JSON.
     *
     * @param writer JSON-писатель.
     * @param value Объект [Configuration], который нужно сериализовать.
     */
    override fun toJson(writer: JsonWriter, value: Configuration?) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this order under their JSON names, so a serialized object reads back
        // through fromJson with every required key present.
        writer.beginObject()
        writer.name("runStartDateUTC")
        stringAdapter.toJson(writer, value.runStartDateUTC)
        writer.name("raceDayStartUTC")
        longAdapter.toJson(writer, value.raceDayStartUTC)
        writer.name("termsUrl")
        stringAdapter.toJson(writer, value.termsUrl)
        writer.name("privacyUrl")
        stringAdapter.toJson(writer, value.privacyUrl)
        // Written under the JSON key android, the same name fromJson expects for androidSpecific.
        writer.name("android")
        androidSpecificAdapter.toJson(writer, value.androidSpecific)
        // chatSupportWindow goes out under zendeskWindow, matching options index 5.
        writer.name("zendeskWindow")
        chatSupportWindowAdapter.toJson(writer, value.chatSupportWindow)
        writer.name("apiBaseUrl")
        stringAdapter.toJson(writer, value.apiBaseUrl)
        // The list is always written, including when it holds the constructor's default value.
        writer.name("blockedCountryFlags")
        stringListAdapter.toJson(writer, value.blockedCountryFlags)
        writer.endObject()
    }

    /**
     * Возвращает строковое описание этого адаптера.
     *
     * @return Строка, показывающая, к какому классу он относится.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Configuration)"
}
