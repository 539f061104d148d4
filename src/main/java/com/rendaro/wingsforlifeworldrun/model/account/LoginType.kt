/*
 * Lists three sign-in methods as enum constants: EMAIL, FACEBOOK and GOOGLE.
 */
package com.rendaro.wingsforlifeworldrun.model.account

enum class LoginType {
  EMAIL,
  FACEBOOK,
  GOOGLE;
}
