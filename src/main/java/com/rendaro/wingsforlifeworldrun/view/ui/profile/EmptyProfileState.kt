/*
 * Singleton ErrorInfo with no fields, used as a fixed marker.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import errors.AppErrors.ErrorInfo

object EmptyProfileState : ErrorInfo()
