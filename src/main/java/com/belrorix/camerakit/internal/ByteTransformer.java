/*
 * Declares a byte-array transform that can throw GeneralSecurityException and must also be
 * Parcelable and Serializable.
 */
package com.belrorix.camerakit.internal;

import android.os.Parcelable;

import java.io.Serializable;
import java.security.GeneralSecurityException;

public interface ByteTransformer extends Parcelable, Serializable {
  byte[] transform(byte[] data) throws GeneralSecurityException;
}
