/*
 * Turns a callback that takes a session id into a no-argument action bound to the held session.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import app.config2.RunSessionData

class NameSessionAction(
    private val onName: (String) -> Unit,
    private val sessionHolder: RunSessionData
)  : () -> Unit{

    override fun invoke(){
        onName(sessionHolder.runSession.id)
    }
}
