package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the tab text to the parent's top and centres it between start and end.
 */
internal object AccountTabConstrainLambda : (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end)
    }
}
