/*
 * Reads and writes Configuration as a JSON object through Moshi, using property adapters fetched
 * once from the Moshi instance at construction. fromJson matches each key to an index in options
 * and keeps each value in a local. It builds the Configuration only after endObject, and throws
 * when a non-nullable property is JSON null or a required key is absent. Three properties that
 * have Kotlin defaults are tracked in a bit mask. The mask decides between the plain constructor
 * and a default-arguments constructor found by reflection and cached in cachedConstructor. toJson
 * writes all eleven keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Configuration>() {
	/**
	 * Each name's position is the index selectName returns, so the when branches in fromJson
	 * depend on this order; "android" is the JSON key for the androidSpecific property.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"runStartDateUTC",
		"raceDayStartUTC",
		"termsUrl",
		"privacyUrl",
		"android",
		"apiBaseUrl",
		"blockedCountryFlags",
		"audioLoggingEnabled",
		"locationsDeeplinkUrl",
		"cameraKitEnabled",
		"snapYear",
	)

	/**
	 * This one String adapter serves every String property, not just the one named in the lookup.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(), "runStartDateUTC"
	)

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(
		Long::class.javaPrimitiveType, emptySet(), "raceDayStartUTC"
	)

	private val androidSpecificAdapter: JsonAdapter<AndroidSpecific> =
		moshi.adapter(
			AndroidSpecific::class.java,
			emptySet(), "androidSpecific"
		)

	private val blockedCountryFlagsAdapter: JsonAdapter<List<String>> =
		moshi.adapter(
			Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
			"blockedCountryFlags"
		)

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
		Boolean::class.javaPrimitiveType,
		emptySet(), "audioLoggingEnabled"
	)

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(
		Int::class.javaPrimitiveType, emptySet(),
		"snapYear"
	)

	/**
	 * 35 is the exact length of "GeneratedJsonAdapter(Configuration)": 21 + 13 + 1 characters.
	 */
	override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("Configuration").append(')')
	}

	override fun fromJson(reader: JsonReader): Configuration {
		var runStartDateUTC: String? = null
		var raceDayStartUTC: Long? = null
		var termsUrl: String? = null
		var privacyUrl: String? = null
		var androidSpecific: AndroidSpecific? = null
		var apiBaseUrl: String? = null
		var blockedCountryFlags: List<String>? = null
		var audioLoggingEnabled = false
		var locationsDeeplinkUrl: String? = null
		var cameraKitEnabled = false
		var snapYear: Int? = null
		// Bits stand for constructor parameter positions and start all set; a bit is cleared only
		// when its defaulted property is read: 0x40 for blockedCountryFlags, 0x80 for
		// audioLoggingEnabled and 0x200 for cameraKitEnabled.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			// A key that repeats overwrites the earlier value, and an explicit JSON null for a
			// property throws unexpectedNull naming both the property and its JSON key.
			when (reader.selectName(options)) {
				0 -> runStartDateUTC = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"runStartDateUTC",
						"runStartDateUTC",
						reader
					)

				1 -> raceDayStartUTC = longAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"raceDayStartUTC",
						"raceDayStartUTC",
						reader
					)

				2 -> termsUrl = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"termsUrl",
						"termsUrl",
						reader
					)

				3 -> privacyUrl = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"privacyUrl",
						"privacyUrl",
						reader
					)

				4 -> androidSpecific = androidSpecificAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"androidSpecific",
						"android",
						reader
					)

				5 -> apiBaseUrl = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"apiBaseUrl",
						"apiBaseUrl",
						reader
					)

				6 -> {
					blockedCountryFlags = blockedCountryFlagsAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
							"blockedCountryFlags",
							"blockedCountryFlags",
							reader
						)
					mask0 = mask0 and 0x40.inv()
				}

				7 -> {
					audioLoggingEnabled = booleanAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
							"audioLoggingEnabled",
							"audioLoggingEnabled",
							reader
						)
					mask0 = mask0 and 0x80.inv()
				}

				8 -> locationsDeeplinkUrl = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"locationsDeeplinkUrl",
						"locationsDeeplinkUrl",
						reader
					)

				9 -> {
					cameraKitEnabled = booleanAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
							"cameraKitEnabled",
							"cameraKitEnabled",
							reader
						)
					mask0 = mask0 and 0x200.inv()
				}

				10 -> snapYear = intAdapter.fromJson(reader)
					?: throw Util.unexpectedNull(
						"snapYear",
						"snapYear",
						reader
					)

				-1 -> {
					// selectName leaves an unmatched name unconsumed, so skipName must run before
					// skipValue.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -705 is -1 with 0x40, 0x80 and 0x200 cleared (-1 - 0x2C0), meaning all three defaulted
		// properties were present; if only blockedCountryFlags is absent, mask0 is -641 and the
		// else branch runs.
		return if (mask0 == -705) {
			Configuration(
				runStartDateUTC = runStartDateUTC ?: throw Util.missingProperty(
					"runStartDateUTC", "runStartDateUTC", reader
				),
				raceDayStartUTC = raceDayStartUTC ?: throw Util.missingProperty(
					"raceDayStartUTC", "raceDayStartUTC", reader
				),
				termsUrl = termsUrl ?: throw Util.missingProperty(
					"termsUrl", "termsUrl", reader
				),
				privacyUrl = privacyUrl ?: throw Util.missingProperty(
					"privacyUrl", "privacyUrl", reader
				),
				androidSpecific = androidSpecific ?: throw Util.missingProperty(
					"androidSpecific", "android", reader
				),
				apiBaseUrl = apiBaseUrl ?: throw Util.missingProperty(
					"apiBaseUrl", "apiBaseUrl", reader
				),
				blockedCountryFlags = blockedCountryFlags as List<String>,
				audioLoggingEnabled = audioLoggingEnabled,
				locationsDeeplinkUrl = locationsDeeplinkUrl ?: throw Util.missingProperty(
					"locationsDeeplinkUrl", "locationsDeeplinkUrl", reader
				),
				cameraKitEnabled = cameraKitEnabled,
				snapYear = snapYear ?: throw Util.missingProperty(
					"snapYear", "snapYear", reader
				),
			)
		} else {
			// Some properties fell back to their defaults, so the synthetic default-arguments constructor is used
			var localConstructor = cachedConstructor
			// Reflection runs only on the first fallback; later calls reuse cachedConstructor.
			if (localConstructor == null) {
				// This must match the default-arguments constructor Kotlin generates: the eleven
				// properties in declaration order, then the Int mask and the
				// DefaultConstructorMarker.
				localConstructor = Configuration::class.java.getDeclaredConstructor(
					String::class.java,
					Long::class.javaPrimitiveType,
					String::class.java,
					String::class.java,
					AndroidSpecific::class.java,
					String::class.java,
					(List::class.java) as Class<*>,
					Boolean::class.javaPrimitiveType,
					String::class.java,
					Boolean::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
				).also {
					cachedConstructor = it
				}
			}
			// Set bits in mask0 make Configuration use its own defaults, so the null list or false
			// flags passed for absent keys are ignored; the trailing null fills the marker
			// parameter.
			localConstructor!!.newInstance(
				runStartDateUTC ?: throw Util.missingProperty("runStartDateUTC", "runStartDateUTC", reader),
				raceDayStartUTC ?: throw Util.missingProperty("raceDayStartUTC", "raceDayStartUTC", reader),
				termsUrl ?: throw Util.missingProperty("termsUrl", "termsUrl", reader),
				privacyUrl ?: throw Util.missingProperty("privacyUrl", "privacyUrl", reader),
				androidSpecific ?: throw Util.missingProperty("androidSpecific", "android", reader),
				apiBaseUrl ?: throw Util.missingProperty("apiBaseUrl", "apiBaseUrl", reader),
				blockedCountryFlags,
				audioLoggingEnabled,
				locationsDeeplinkUrl
					?: throw Util.missingProperty(
						"locationsDeeplinkUrl",
						"locationsDeeplinkUrl",
						reader
					),
				cameraKitEnabled,
				snapYear ?: throw Util.missingProperty("snapYear", "snapYear", reader),
				mask0,
				null,
			)
		}
	}

	/**
	 * A null Configuration throws instead of writing JSON null, so nullable positions need
	 * nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value: Configuration?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("runStartDateUTC")
		stringAdapter.toJson(writer, value.runStartDateUTC)
		writer.name("raceDayStartUTC")
		longAdapter.toJson(writer, value.raceDayStartUTC)
		writer.name("termsUrl")
		stringAdapter.toJson(writer, value.termsUrl)
		writer.name("privacyUrl")
		stringAdapter.toJson(writer, value.privacyUrl)
		writer.name("android")
		androidSpecificAdapter.toJson(writer, value.androidSpecific)
		writer.name("apiBaseUrl")
		stringAdapter.toJson(writer, value.apiBaseUrl)
		writer.name("blockedCountryFlags")
		blockedCountryFlagsAdapter.toJson(writer, value.blockedCountryFlags)
		writer.name("audioLoggingEnabled")
		booleanAdapter.toJson(writer, value.audioLoggingEnabled)
		writer.name("locationsDeeplinkUrl")
		stringAdapter.toJson(writer, value.locationsDeeplinkUrl)
		writer.name("cameraKitEnabled")
		booleanAdapter.toJson(writer, value.cameraKitEnabled)
		writer.name("snapYear")
		intAdapter.toJson(writer, value.snapYear)
		writer.endObject()
	}

	/**
	 * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
	 * each repeat the reflective lookup.
	 */
	@Volatile
	private var cachedConstructor: Constructor<Configuration>? = null
}
