// Stand-in for the Places SDK's entry point (Google's Places service can't be had here): keeps the key and
// language it is initialised with and makes clients that ask a places service over HTTP. The service's address
// is the system property "com.google.android.libraries.places.url" (a test or the start example points it at
// the backend stand-in), by default Google's host.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.json.JSONObject

object Places {
    private var apiKey: String? = null
    private var locale: Locale = Locale.getDefault()

    @JvmStatic
    fun isInitialized() = apiKey != null

    @JvmStatic
    fun initializeWithNewPlacesApiEnabled(context: Context, apiKey: String, locale: Locale) {
        this.apiKey = apiKey
        this.locale = locale
    }

    @JvmStatic
    fun createClient(context: Context) = PlacesClient()

    /** Asks the places service: GETs [path], or POSTs [body] to it; a refusal throws. */
    internal fun ask(path: String, body: JSONObject? = null, fieldMask: String? = null): JSONObject {
        val base = System.getProperty("com.google.android.libraries.places.url", "https://places.googleapis.com/")
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Goog-Api-Key", apiKey.orEmpty())
        connection.setRequestProperty("Accept-Language", locale.toLanguageTag())
        fieldMask?.let { connection.setRequestProperty("X-Goog-FieldMask", it) }
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) error("places service: ${connection.responseCode} for $path")
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }
}
