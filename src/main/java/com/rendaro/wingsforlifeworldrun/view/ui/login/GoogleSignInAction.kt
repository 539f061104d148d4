/*
 * Wraps Google sign-in as a click callback. invoke calls the private launchGoogleSignIn, which
 * passes the client and the activity result launcher to the imported top-level launchGoogleSignIn
 * helper.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchGoogleSignIn

class GoogleSignInAction(
    private val googleSignInClient: GoogleSignInClient?,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
            override fun invoke() {
                launchGoogleSignIn()
            }
                
        private fun launchGoogleSignIn() {
            // A null client turns the click into a no-op. The two-argument call resolves to the
            // imported helper, not to this zero-argument member.
            googleSignInClient?.let { client ->
                launchGoogleSignIn(client, launcher)
            }
        }
            }
