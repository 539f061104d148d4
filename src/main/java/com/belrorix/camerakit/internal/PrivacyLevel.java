/*
 * Three protection levels: none, integrity only, or privacy together with integrity.
 */
package com.belrorix.camerakit.internal;

public enum PrivacyLevel {
    NONE,
    INTEGRITY,
    PRIVACY_AND_INTEGRITY;


}
