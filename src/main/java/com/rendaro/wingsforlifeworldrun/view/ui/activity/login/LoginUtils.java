/*
 * Holds no members; the private constructor stops code outside the class from creating instances.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login;

public final class LoginUtils {

    private LoginUtils() {}

}
