package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import ab.a_2
import com.belrorix.camerakit.LegalProcessor
import com.belrorix.camerakit.e_2
import common.Consumer

class LegalResultConsumer(private val session: e_2) : Consumer<Any> {

    override fun accept(value: Any?) {
        // A null value passes this cast, but a non-null value of any other type throws
        // ClassCastException.
        val result = value as LegalProcessor.Input.b_2?
        a_2.a.a("Observed legal processor result: $result")
        if (result is LegalProcessor.Input.b_2.b_3)
            session.v().z0().a(w8.c_2())
    }

}
