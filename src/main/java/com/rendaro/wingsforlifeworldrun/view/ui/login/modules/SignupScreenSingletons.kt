/*
 * Supplies composable lambdas for sign-up screens: a social info preview, an email form with a
 * sample address, empty text fields and no-op callbacks, and a host preview. The host preview
 * gives SignupHost a TermsState.Ready holding three sample terms, two "simple" texts with HTML
 * links and one required "checkbox" consent. It also passes SignupFormLambda as the signUpForm
 * slot, so both previews show the same form instance.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.ui.login.TermsState

object SignupScreenSingletons {
    @JvmField
    val SignupPreviewLambda: @Composable () -> Unit = {
        SocialFullInfo()
    }

    /**
     * Kotlin accepts the positional lambda after the named errorCheck and returningUser only
     * because those named arguments sit in their own parameter positions; reordering them would
     * break the call.
     */
    @JvmField
    val SignupFormLambda: @Composable () -> Unit = {
        EmailSignUp(
            "runner@mail.example", "",
            {}, "",
            {}, "",
            errorCheck = true,
            returningUser = {},
            {}
        )
    }

    // Preview content with sample terms and no-op callbacks
    @JvmField
    val SignupHostPreviewLambda: @Composable () -> Unit = {
        SignupHost(
            false, TermsState.Ready(
                list = listOf(
                    UserTerm(
                        id = "123",
                        renderType = "simple",
                        text = "These <a href=\"https://policies.brand.example/r/app/terms/en\" target=\"_blank\">terms and conditions</a> apply to" + " our service"
                    ),
                    UserTerm(
                        id = "456",
                        renderType = "simple",
                        text = ("For information on what personal data we collect about you " +
                                "and how we use your personal data(e.g. by providing tailored" +
                                " content to you), please see our <a " +
                                "href=\"https://policies.brand.example/r/app/privacy/en\"" + "target=\"_blank\">Privacy Policy</a>")
                    ),
                    UserTerm(
                        id = "789",
                        renderType = "checkbox",
                        required = true,
                        text = ("I consent to Example Brand disclosing my personal data to " + "related entities and other third parties that may be located overseas.")
                    )
                )
            ),
            signUpForm = SignupFormLambda,
            changeViewToSocialInfo = { _, _ -> },
            false,
            googleNativeLogin = {},
            appleSignIn = {},
            logOut = {}
        )
    }
}
