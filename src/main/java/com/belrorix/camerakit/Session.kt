package com.belrorix.camerakit

import android.content.Context
import com.belrorix.camerakit.lenses.LensesComponent
import java.io.Closeable

/**
 * A running lens session: its lenses component and the legal processor that asks the user to
 * accept the lens terms. A [Builder] configures and builds it.
 */
interface Session : Closeable {

    val lenses: LensesComponent

    val legalProcessor: LegalProcessor

    interface Builder {

        /** The application's API token; null leaves the token the engine finds itself. */
        fun apiToken(apiToken: String?): Builder

        /** Lets the session collect diagnostics that can be exported. */
        fun enableDiagnostics(): Builder

        /** Configures the lenses component before it is built. */
        fun configureLenses(configure: LensesComponent.ComponentBuilder.() -> Unit): Builder

        fun build(): Session
    }

    companion object {
        /**
         * Makes session builders; the lens engine sets it when it is in the app. Null means no
         * session can be made on this device.
         */
        @JvmStatic
        var builderFactory: ((Context) -> Builder)? = null

        @JvmStatic
        fun newBuilder(context: Context): Builder? = builderFactory?.invoke(context)
    }
}
