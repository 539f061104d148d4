// Stand-in for the consent SDK's reason why its UI is shown (not served).
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason

class OTUIDisplayReason(val code: Int, val message: String)
