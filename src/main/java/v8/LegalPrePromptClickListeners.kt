package v8

import android.app.Activity
import android.content.Intent
import android.view.View

/** Action and extra that the lens library's legal prompt receiver reads for the pre-prompt's answer. */
private const val ACTION_PRE_PROMPT_RESULT = "com.belrorix.camerakit.legal.coppa.pre.prompt.DONE"
private const val EXTRA_PRE_PROMPT_RESULT = "pre_prompt_variant_g_result"

/** 1 lets the receiver open the legal prompt; 0 ends it as not accepted. */
private const val RESULT_OPEN_PROMPT = 1
private const val RESULT_UNKNOWN = 0

/** The pre-prompt's state in which a parent or guardian is asked for, and its intent extra. */
private const val EXTRA_PRE_PROMPT_STATE = "prePromptState"
private const val STATE_OPEN_PARENT_SCREEN_TIME = 1

private fun Activity.finishWithResult(result: Int) {
    sendBroadcast(Intent(ACTION_PRE_PROMPT_RESULT).putExtra(EXTRA_PRE_PROMPT_RESULT, result))
    finish()
}

/** "I'm an adult": the legal prompt follows. */
class AdultClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.finishWithResult(RESULT_OPEN_PROMPT)
}

/** "I'm the parent or guardian": the legal prompt follows. */
class GuardianClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.finishWithResult(RESULT_OPEN_PROMPT)
}

/** "Not now": the prompt ends without acceptance. */
class NegativeClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.finishWithResult(RESULT_UNKNOWN)
}

/** The close button: like back, the prompt ends without acceptance. */
class LegalCloseClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) = activity.finishWithResult(RESULT_UNKNOWN)
}

/** "I'm a child": the same screen moves on to ask for a parent or guardian (through its onNewIntent). */
class NeutralClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivity(
            Intent(activity, activity.javaClass)
                .putExtra(EXTRA_PRE_PROMPT_STATE, STATE_OPEN_PARENT_SCREEN_TIME)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        )
    }
}
