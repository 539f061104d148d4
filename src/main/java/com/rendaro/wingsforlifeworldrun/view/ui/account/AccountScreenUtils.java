/*
 * Holds no members; the private constructor stops code outside the class from creating instances.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account;

public final class AccountScreenUtils {

    private AccountScreenUtils() {
    }

}
