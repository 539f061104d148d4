package com.belrorix.camerakit


import java.io.Closeable

import v8.Processor

import common.Consumer

interface LegalProcessor : Processor {
    /**
     * Represents a [LegalProcessor]'s input.
     */
    interface Input {
        /**
         * Result of a legal prompt.
         */
        sealed class Result {
            /**
             * Legal prompt was accepted.
             */
            object Accepted : Result() {
                /**
                 * Gives a plain name in logs instead of the default class name and hash.
                 */
                override fun toString(): String = "Accepted"
            }

            /**
             * Legal prompt was dismissed.
             */
            object Dismissed : Result() {
                override fun toString(): String = "Dismissed"
            }

            /**
             * Legal prompt result is missing.
             */
            object Missing : Result() {
                override fun toString(): String = "Missing"
            }
        }

        /**
         * Legal prompt properties.
         */
        class Prompt(val id: String, val message: String) {
            /**
             * Two prompts are equal only when both id and message match. The same id with changed
             * text is a different prompt.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as Prompt
                if (id != other.id) return false
                if (message != other.message) return false
                return true
            }

            /**
             * For example, id "a" and message "b" hash to 97 * 31 + 98 = 3105.
             */
            override fun hashCode(): Int {
                val result = id.hashCode() * 31
                return message.hashCode() + result
            }

            override fun toString(): String = "Prompt(id='$id', message='$message')"
        }

        /**
         * Legal result re-fire policy.
         */
        enum class RequestUpdate {
            /**
             * Values pair with Result. WHEN_DISMISSED_OR_MISSING covers every outcome except
             * Accepted.
             */
            NEVER,
            ALWAYS,
            WHEN_DISMISSED_OR_MISSING
        }

        /**
         * Requests the given [prompt].
         *
         * @param prompt a [Prompt] to request.
         * @param request whether the provided [prompt]'s result should be re-issued.
         * @param consumer a [Consumer] to receive a [Result] notification.
         * @return a Closeable that ends the request.
         */
        fun requestPrompt(
            prompt: Prompt,
            request: RequestUpdate,
            consumer: Consumer<Result>
        ): Closeable
    }

    /**
     * Attaches the provided [Input] to this processor.
     *
     * @return a [Closeable] for the attachment.
     */
    fun attachPrompt(input: Input): Closeable

    /**
     * Adds a [consumer] to receive legal [LegalProcessor.Input.Result]s.
     *
     * @return a [Closeable] for the subscription.
     */
    fun observeResults(consumer: Consumer<Input.Result>): Closeable

}
