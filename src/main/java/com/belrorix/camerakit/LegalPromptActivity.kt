/*
 * Shows a legal prompt built from intent extras and reports the user's choice as a broadcast
 * limited to this app's package. The broadcast carries the prompt_id and a prompt_result: 1 for
 * accept, or defaultResultCode for close or back. onCreate reads the extras into promptInput, sets
 * the layout and calls showPrompt, and onNewIntent repeats this only when the extras differ. A
 * non-null saved state without the marker from onRetainNonConfigurationInstance makes onCreate
 * finish at once, with no broadcast.
 */
package com.belrorix.camerakit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.rendaro.wingsforlifeworldrun.R
import com.belrorix.camerakit.internal.SharedState

/**
 * Simple activity to ask user to accept some legal agreements.
 */
class LegalPromptActivity : Activity() {

    /**
     * Holds the prompt id, the HTML message and the title, in that order; the title is empty when
     * the extra was absent. onBackPressed reads it, so it must be set before the user can press
     * back.
     */
    lateinit var promptInput: Triple<String, String, String>

    /**
     * Needs the layout set first, since every view is looked up by id. It can run again for a new
     * prompt: each call replaces both click listeners and sets the visibility of the title and
     * ghostface views in both branches, so nothing from the previous prompt is left on screen.
     */
    fun showPrompt(input: Triple<String, String, String>) {
        val summaryView = requireViewById<TextView>(R.id.legal_prompt_summary)
        summaryView.text = HtmlCompat.fromHtml(input.second, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod, links in the HTML message would show but not respond to
        // taps.
        summaryView.movementMethod = LinkMovementMethod.getInstance()

        val acceptView = requireViewById<View>(R.id.legal_prompt_accept)
        acceptView.setOnClickListener {
            val (promptId, _, _) = input

            // Setting the package limits delivery to receivers inside this app.
            val broadcast = Intent("com.belrorix.camerakit.legal.prompt.DONE").apply {
                `package` = packageName
            }

            broadcast.putExtra("prompt_id", promptId)
            broadcast.putExtra("prompt_result", 1)
            sendBroadcast(broadcast)
            finish()
        }

        val closeView = requireViewById<View>(R.id.legal_prompt_close)
        closeView.setOnClickListener {
            val (promptId, _, _) = input

            val broadcast = Intent("com.belrorix.camerakit.legal.prompt.DONE").apply {
                `package` = packageName
            }

            broadcast.putExtra("prompt_id", promptId)
            broadcast.putExtra("prompt_result", defaultResultCode)
            sendBroadcast(broadcast)
            finish()
        }

        val title = input.third
        // An empty title, as when prompt_title was missing, shows the ghostface view in place of
        // the title.
        if(title.isNotEmpty()) {
            requireViewById<View>(R.id.legal_prompt_ghostface).visibility = View.GONE
            val titleView = requireViewById<TextView>(R.id.legal_prompt_title)
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }else {
            requireViewById<View>(R.id.legal_prompt_ghostface).visibility = View.VISIBLE
            val titleView = requireViewById<View>(R.id.legal_prompt_title)
            titleView.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        val (promptId, _, _) = promptInput

        val broadcast = Intent("com.belrorix.camerakit.legal.prompt.DONE").apply {
            `package` = packageName
        }

        broadcast.putExtra("prompt_id", promptId)
        broadcast.putExtra("prompt_result", defaultResultCode)
        sendBroadcast(broadcast)
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logger = SharedState.lock
        logger.log("LegalPromptActivity", "onCreate")

        if (savedInstanceState != null && lastNonConfigurationInstance == null) {
            // No retained instance means a restore after process death: nobody is left to receive the result
            // broadcast, so the prompt is dismissed.
            logger.log("LegalPromptActivity", "Detected restore after process death, finishing due to initiator not available to listen for the broadcast results")
            finish()
            return
        }

        // A missing prompt_id or prompt_message throws IllegalStateException and the activity
        // fails to start; a missing prompt_title becomes an empty string.
        val (promptId, promptMessage, promptTitle) = with(intent) {
            val promptIdExtra = getStringExtra("prompt_id")
                ?: throw IllegalStateException("Missing [prompt_id] extra in the intent")
            val promptMessageExtra = getStringExtra("prompt_message")
                ?: throw IllegalStateException("Missing [prompt_message] extra in the intent")
            val promptTitleExtra = getStringExtra("prompt_title")
            Triple(promptIdExtra, promptMessageExtra, promptTitleExtra ?: "")
        }
        this.promptInput = Triple(promptId, promptMessage, promptTitle)
        // setContentView must come before showPrompt, whose requireViewById calls throw if the
        // views are not in the layout.
        setContentView(R.layout.camera_kit_legal_prompt_layout)
        showPrompt(promptInput)
    }

    override fun onDestroy() {
        SharedState.lock.log("LegalPromptActivity", "onDestroy")
        super.onDestroy()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        val logger = SharedState.lock
        logger.log("LegalPromptActivity", "onNewIntent")

        val (promptId, promptMessage, promptTitle) = with(newIntent) {
            val promptIdExtra = getStringExtra("prompt_id")
                ?: throw IllegalStateException("Missing [prompt_id] extra in the intent")
            val promptMessageExtra = getStringExtra("prompt_message")
                ?: throw IllegalStateException("Missing [prompt_message] extra in the intent")
            val promptTitleExtra = getStringExtra("prompt_title")
            Triple(promptIdExtra, promptMessageExtra, promptTitleExtra ?: "")
        }
        val newPromptInput = Triple(promptId, promptMessage, promptTitle)
        // Triple equality compares all three strings, so a repeated intent for the same prompt
        // leaves the screen and its listeners untouched.
        if (newPromptInput != this.promptInput) {
            logger.log(
                "LegalPromptActivity",
                "Received a prompt input:\n\t$newPromptInput\ndifferent from the current prompt input:\n\t[$promptInput]"
            )
            this.promptInput = newPromptInput
            showPrompt(promptInput)
        }
    }

    /**
     * Android hands this object to the next instance as lastNonConfigurationInstance only across a
     * configuration change, not after process death.
     */
    override fun onRetainNonConfigurationInstance(): Any? {
        SharedState.lock.log("LegalPromptActivity", "onRetainNonConfigurationInstance")
        // Marker checked in onCreate to tell a configuration change from a restore after process death.
        return Any()
    }

    /**
     * defaultResultCode is RESULT_FIRST_USER (1) minus 1, which is 0. Both the close button and
     * back send it, while accept sends 1.
     */
    companion object {
        // Result code broadcast when the prompt is dismissed with the back button.
        internal const val defaultResultCode = Activity.RESULT_FIRST_USER - 1
    }
}
