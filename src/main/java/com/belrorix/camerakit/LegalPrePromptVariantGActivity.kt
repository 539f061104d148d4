/*
 * Shows a two-state prompt whose state comes from the integer extra "prePromptState" in the
 * launching intent. State 0 asks whether the user is an adult or a child; state 1 shows guardian
 * and negative choices. renderState rebinds the title, the accept button's text and listener, and
 * which of the neutral and negative buttons is visible, and onNewIntent re-renders only on a state
 * change. Back press broadcasts an unknown result before finishing. A restore with saved state but
 * no retained instance finishes at once.
 */
package com.belrorix.camerakit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.rendaro.wingsforlifeworldrun.R
import com.belrorix.camerakit.internal.SharedState

import v8.AdultClickListener
import v8.GuardianClickListener
import v8.LegalCloseClickListener
import v8.NegativeClickListener
import v8.NeutralClickListener

/**
 * Pre-prompt screen that asks whether the user is an adult or a child.
 */
class LegalPrePromptVariantGActivity : Activity() {

    /**
     * Current state, replaced from the intent in onCreate and onNewIntent; 0 selects adult or
     * child, 1 the parent screen.
     */
    private var prePromptState: Int = DEFAULT_PROMPT_STATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedState.lock.log(TAG, "onCreate")
        // After a configuration change lastNonConfigurationInstance holds the object from
        // onRetainNonConfigurationInstance, so saved state with a null retained instance marks a
        // restore after process death; the return skips inflating the layout.
        if (savedInstanceState != null && lastNonConfigurationInstance == null) {
            SharedState.lock.log(
                TAG,
                "Detected restore after process death, finishing due to initiator not available to listen for the broadcast results"
            )
            finish()
            return
        }
        // A missing extra falls back to 0, so a plain launch shows the adult-or-child choice.
        prePromptState = intent.getIntExtra(INTENT_EXTRA_PRE_PROMPT_STATE, DEFAULT_PROMPT_STATE)
        setContentView(R.layout.camera_kit_legal_pre_prompt_variant_g_layout)
        renderState(prePromptState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        SharedState.lock.log(TAG, "onNewIntent")
        val nextPromptState = intent.getIntExtra(INTENT_EXTRA_PRE_PROMPT_STATE, DEFAULT_PROMPT_STATE)
        // An unchanged state leaves the views and their listeners as they are.
        if (nextPromptState != this.prePromptState) {
            this.prePromptState = nextPromptState
            renderState(nextPromptState)
        }
    }

    override fun onDestroy() {
        SharedState.lock.log(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onRetainNonConfigurationInstance(): Any? {
        SharedState.lock.log(TAG, "onRetainNonConfigurationInstance")
        // The object's content is never read; only its non-null presence in
        // lastNonConfigurationInstance matters to onCreate.
        return Any()
    }

    override fun onBackPressed() {
        // Result 0 means unknown and is broadcast under ACTION_RESULT before the screen closes.
        val resultIntent = Intent(ACTION_RESULT)
        resultIntent.putExtra(INTENT_EXTRA_PRE_PROMPT_VARIANT_G_RESULT,
            PRE_PROMPT_VARIANT_G_RESULT_UNKNOWN
        )
        sendBroadcast(resultIntent)
        finish();
        super.onBackPressed()
    }

    /**
     * Values other than 0 or 1 match no branch, so for example state 2 leaves the inflated layout
     * unchanged and only binds the close listener.
     */
    private fun renderState(nextPrePromptState: Int) {
        when (nextPrePromptState) {
            PRE_PROMPT_STATE_SELECT_CHILD_OR_ADULT -> {
                requireViewById<TextView>(R.id.legal_pre_prompt_variant_g_title).text = getString(R.string.camera_kit_pre_prompt_variant_g_adult_or_child)
                // The accept button is shared by both states, so each render overwrites its
                // previous text and listener.
                with(requireViewById<Button>(R.id.legal_pre_prompt_variant_g_accept)) {
                    this.text = getString(R.string.camera_kit_pre_prompt_variant_g_adult)
                    setOnClickListener(AdultClickListener(this@LegalPrePromptVariantGActivity))
                }
                // State 0 hides negative and shows neutral, state 1 does the reverse, so either
                // state leaves exactly one of the two visible.
                requireViewById<Button>(R.id.legal_pre_prompt_variant_g_negative).visibility = View.GONE
                with(requireViewById<Button>(R.id.legal_pre_prompt_variant_g_neutral)) {
                    visibility = View.VISIBLE
                    setOnClickListener(NeutralClickListener(this@LegalPrePromptVariantGActivity))
                }
            }
            PRE_PROMPT_STATE_OPEN_PARENT_SCREEN_TIME -> {
                requireViewById<TextView>(R.id.legal_pre_prompt_variant_g_title).text = getString(R.string.camera_kit_pre_prompt_variant_g_find_your_parent)
                with(requireViewById<Button>(R.id.legal_pre_prompt_variant_g_accept)) {
                    text = getString(R.string.camera_kit_pre_prompt_variant_g_i_am_guardian)
                    setOnClickListener(GuardianClickListener(this@LegalPrePromptVariantGActivity))
                }
                requireViewById<Button>(R.id.legal_pre_prompt_variant_g_neutral).visibility = View.GONE
                with(requireViewById<Button>(R.id.legal_pre_prompt_variant_g_negative)) {
                    visibility = View.VISIBLE
                    setOnClickListener(NegativeClickListener(this@LegalPrePromptVariantGActivity))
                }
            }
        }
        // Bound after the when, so the close button gets a listener in every state, including
        // unmatched ones.
        requireViewById<View>(R.id.legal_prompt_close).setOnClickListener(LegalCloseClickListener(this@LegalPrePromptVariantGActivity))
    }

    companion object {

        private const val TAG = "LegalPrePromptVariantGActivity"
        private const val INTENT_EXTRA_PRE_PROMPT_STATE = "prePromptState"
        private const val ACTION_RESULT = "com.belrorix.camerakit.legal.coppa.pre.prompt.DONE"
        private const val INTENT_EXTRA_PRE_PROMPT_VARIANT_G_RESULT = "pre_prompt_variant_g_result"
        private const val PRE_PROMPT_VARIANT_G_RESULT_UNKNOWN = 0
        private const val PRE_PROMPT_STATE_SELECT_CHILD_OR_ADULT = 0
        private const val PRE_PROMPT_STATE_OPEN_PARENT_SCREEN_TIME = 1

        /**
         * Default prompt state value.
         */
        const val DEFAULT_PROMPT_STATE = 0
    }
}
