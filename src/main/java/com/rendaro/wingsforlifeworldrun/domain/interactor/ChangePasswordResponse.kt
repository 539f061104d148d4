/*
 * Pairs each change-password outcome with an HTTP status code, using 0 for UnknownError.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

enum class ChangePasswordResponse(val code: Int) {
    Success(204),
    IncorrectExistingPassword(403),
    InvalidNewPassword(422),
    UnknownError(0)
}
