/*
 * Decrypts byte arrays with AES in CBC mode with PKCS5 padding, using the key and IV it was built
 * with. The same key and IV are written to a Parcel in that order, so a reader of the parcel has
 * to read the key array before the IV array.
 */
package com.belrorix.camerakit.internal;

import android.os.Parcel;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCbcDecryptor implements ByteTransformer {
    public final byte[] iv;
    public final byte[] key;

    public AesCbcDecryptor(byte[] key, byte[] iv) {
        Preconditions2.checkNotNullParameter(key, "key");
        Preconditions2.checkNotNullParameter(iv, "iv");
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final byte[] transform(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A new Cipher is created on each call, so no cipher state is kept between calls or shared
        // between threads.
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
        Preconditions2.checkNotNullExpressionValue(instance, "getInstance(\"AES/CBC/PKC\u2026ding\" /*transformation*/)");
        // Mode 2 is Cipher.DECRYPT_MODE. A key length that AES rejects, or an IV that is not one
        // block long, fails here in init.
        instance.init(2, new SecretKeySpec(this.key, "AES"), new IvParameterSpec(this.iv));
        // Input whose padding does not check out after decryption raises BadPaddingException here
        // instead of returning bytes.
        byte[] doFinal = instance.doFinal(data);
        Preconditions2.checkNotNullExpressionValue(doFinal, "cipher.doFinal(data)");
        return doFinal;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNullParameter(parcel, "dest");
        parcel.writeByteArray(this.key);
        parcel.writeByteArray(this.iv);
    }
}
