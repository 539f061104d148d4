// Stand-in for the messaging SDK's chat screen (not served): opens a plain screen that names
// the bot, the engines and the visitor; there is no chat service to talk to.
package zendesk.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import zendesk.chat.Chat

class MessagingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val visitor = Chat.INSTANCE.providersConfiguration?.visitorInfo
        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = intent.getStringExtra(EXTRA_BOT_LABEL) })
                addView(TextView(context).apply { text = intent.getStringArrayExtra(EXTRA_ENGINES)?.joinToString() })
                addView(TextView(context).apply { text = listOfNotNull(visitor?.name, visitor?.email).joinToString() })
            },
        )
    }

    class Builder internal constructor() {
        /**
         * Sent as an extra that onCreate never reads, so it changes nothing, unlike in the
         * messaging SDK.
         */
        private var multilineResponseOptionsEnabled = false
        private var engines: List<Engine> = emptyList()
        private var botLabel: String? = null

        fun withMultilineResponseOptionsEnabled(enabled: Boolean) = apply { multilineResponseOptionsEnabled = enabled }

        fun withEngines(vararg engines: Engine) = apply { this.engines = engines.toList() }

        fun withBotLabelString(label: String) = apply { botLabel = label }

        /**
         * The configurations are ignored here; the messaging SDK applies them to its chat screen.
         */
        fun show(context: Context, vararg configurations: Configuration) {
            val intent = Intent(context, MessagingActivity::class.java)
                .putExtra(EXTRA_BOT_LABEL, botLabel)
                .putExtra(EXTRA_ENGINES, engines.map { it.id }.toTypedArray())
                .putExtra(EXTRA_MULTILINE, multilineResponseOptionsEnabled)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val EXTRA_BOT_LABEL = "bot_label"
        private const val EXTRA_ENGINES = "engines"
        private const val EXTRA_MULTILINE = "multiline_response_options"

        @JvmStatic
        fun builder() = Builder()
    }
}
