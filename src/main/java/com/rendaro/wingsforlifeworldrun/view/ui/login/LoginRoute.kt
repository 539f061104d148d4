/*
 * Login navigation routes. Templated entries name their base path and argument, e.g. Signup:
 * "signup/{type}", "signup", "type"; others default baseRoute to route and argument to empty.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

enum class LoginRoute(val route: String, val baseRoute: String = route, val argument: String = "") {
    Landing("landing"),
    Email("email"),
    Signup("signup/{type}", "signup", "type"),
    EnterPassword("enterPassword"),
    ForgotEmail("forgotEmail"),
    ForgotPassword("forgotPassword"),
    SentEmail("sentEmail"),
    Social("social/{providers}", "social", "providers")
}
