/*
 * Serves Camera Kit lens remote API requests from a payload string held in memory. A request to
 * the endpoint "run" gets that payload as the body of a successful response, and every other
 * endpoint is ignored. The nested factory gives each lens model a new service that shares the same
 * payload. The factory declares a single spec id, which it reads from resources.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.Context
import com.rendaro.wingsforlifeworldrun.R
import com.belrorix.camerakit.internal.LensModel
import com.belrorix.camerakit.lenses.LensesComponent
import common.Consumer
import java.io.IOException

internal class PayloadRemoteService(private val payload: String?) :
        LensesComponent.RemoteApiService {

        override fun send(
            request: LensesComponent.RemoteApiService.Request,
            responseHandler: Consumer<LensesComponent.RemoteApiService.Response>
        ): LensesComponent.RemoteApiService.RemoteApiResult {
            // Only the endpoint id "run" is answered. For example, a request to any other endpoint
            // returns Ignored, and responseHandler is never called.
            val result = if (request.endpointId == "run") {
                try {
                    // A null payload becomes the body "{}", encoded with Kotlin's default UTF-8.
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
                    // If delivering the success response throws IOException, the handler gets an
                    // internal-service-error response with an empty body instead.
                    responseHandler.accept(
                        LensesComponent.RemoteApiService.Response(
                            request,
                            LensesComponent.RemoteApiService.Response.Status.INTERNAL_SERVICE_ERROR,
                            emptyMap(),
                            ByteArray(0)
                        )
                    )
                }
                // Answered is returned for "run" whether the success or the error response was
                // delivered.
                LensesComponent.RemoteApiService.RemoteApiResult.Answered
            } else {
                LensesComponent.RemoteApiService.RemoteApiResult.Ignored
            }
            return result
        }

        /**
         * The service holds no resources, so closing does nothing.
         */
        override fun close() = Unit

        class PayloadRemoteServiceFactory(
            context: Context,
            private val payload: String?
        ) : LensesComponent.RemoteApiService.RemoteApiFactory {

            /**
             * Evaluated once when the factory is constructed, using the given context.
             */
            override val specIds = setOf(context.getString(R.string.cameraKitApiSpecId))

            /**
             * The lens model is not used; each call returns a new service carrying the factory's
             * payload.
             */
            override fun create(model: LensModel): LensesComponent.RemoteApiService {
                return PayloadRemoteService(payload)
            }
        }
    }
