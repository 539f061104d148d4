// Stand-in for the Places SDK's autocomplete widget (the service can't be had here): a plain search screen whose
// field asks the places service for predictions as the text changes; a tapped prediction is the screen's result.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.util.concurrent.Executors
import org.json.JSONObject

object PlaceAutocomplete {
    private const val EXTRA_QUERY = "places.query"
    private const val EXTRA_PREDICTION = "places.prediction"

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getPredictionFromIntent(intent: Intent): AutocompletePrediction? = intent.getParcelableExtra(EXTRA_PREDICTION)

    class IntentBuilder {
        private var initialQuery: String? = null

        fun setInitialQuery(query: String) = apply { initialQuery = query }

        fun build(context: Context): Intent =
            Intent(context, PlaceAutocompleteActivity::class.java).putExtra(EXTRA_QUERY, initialQuery)
    }

    internal fun result(prediction: AutocompletePrediction) = Intent().putExtra(EXTRA_PREDICTION, prediction)

    internal fun query(intent: Intent) = intent.getStringExtra(EXTRA_QUERY)
}

class PlaceAutocompleteActivity : Activity() {
    private val main = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "places-autocomplete").apply { isDaemon = true } }
    private lateinit var predictions: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        predictions = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val field = EditText(this).apply {
            hint = "Search"
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) = search(s.toString())
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(field)
            addView(predictions)
        })
        PlaceAutocomplete.query(intent)?.let(field::setText)
    }

    /** Asks the service for the predictions of [input] and shows them, one tappable row each (the latest input's). */
    private fun search(input: String) {
        executor.execute {
            val found = runCatching {
                // This stub's request sends only the typed input, with no session token; the
                // Places SDK's own autocomplete widget creates and manages session tokens for its
                // requests itself.
                val suggestions = Places.ask("v1/places:autocomplete", JSONObject().put("input", input)).optJSONArray("suggestions")
                (0 until (suggestions?.length() ?: 0)).map { suggestions!!.getJSONObject(it).getJSONObject("placePrediction") }
                    .map { AutocompletePrediction(it.getString("placeId"), it.getJSONObject("text").getString("text")) }
            }.getOrDefault(emptyList())
            main.post {
                predictions.removeAllViews()
                found.forEach { prediction ->
                    predictions.addView(TextView(this).apply {
                        text = prediction.text
                        setPadding(32, 32, 32, 32)
                        setOnClickListener {
                            setResult(RESULT_OK, PlaceAutocomplete.result(prediction))
                            finish()
                        }
                    })
                }
            }
        }
    }
}
