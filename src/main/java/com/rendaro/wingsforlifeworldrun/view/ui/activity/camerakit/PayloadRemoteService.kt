package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.Context
import com.rendaro.wingsforlifeworldrun.R
import com.belrorix.camerakit.internal.c45
import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer
import java.io.IOException

internal class PayloadRemoteService(private val payload: String?) :
        LensesComponent.RemoteApiService {

        override fun d0(
            request: LensesComponent.RemoteApiService.d_2,
            responseHandler: Consumer<LensesComponent.RemoteApiService.Response>
        ): LensesComponent.RemoteApiService.a_2 {
            // Only the "run" request is answered; any other request gets the second result and no
            // response.
            val result = if (request.c == "run") {
                try {
                    // A null payload is sent as an empty JSON object.
                    val responseBody = (payload ?: "{}").toByteArray()
                    responseHandler.accept(
                        LensesComponent.RemoteApiService.Response(
                            request,
                            LensesComponent.RemoteApiService.Response.Status.SUCCESS,
                            emptyMap(),
                            responseBody
                        )
                    )
                } catch (exception: IOException) {
                    // On failure the handler still gets a reply, with an empty body and an
                    // internal-error status.
                    responseHandler.accept(
                        LensesComponent.RemoteApiService.Response(
                            request,
                            LensesComponent.RemoteApiService.Response.Status.INTERNAL_SERVICE_ERROR,
                            emptyMap(),
                            ByteArray(0)
                        )
                    )
                }
                LensesComponent.RemoteApiService.a_2.a_3.a
            } else {
                LensesComponent.RemoteApiService.a_2.b_2.a
            }
            return result
        }

        /**
         * Nothing to release; the service holds only the payload string.
         */
        override fun close() = Unit

        class PayloadRemoteServiceFactory(
            context: Context,
            private val payload: String?
        ) : LensesComponent.RemoteApiService.c_2 {

            /**
             * Read once from resources; this is the only spec id the factory serves.
             */
            private val specIds = setOf(context.getString(R.string.cameraKitApiSpecId))

            override fun a(): Set<String> = specIds

            /**
             * Each lens gets a new service carrying the same payload.
             */
            override fun b(lens: c45): LensesComponent.RemoteApiService {
                return PayloadRemoteService(payload)
            }
        }
    }
