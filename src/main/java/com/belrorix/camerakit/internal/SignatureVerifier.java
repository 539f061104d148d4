/*
 * Checks a base64 signature over the text made of the scope, a dot, and the property name with
 * dots turned into underscores. It verifies with SHA256withECDSA against an EC public key embedded
 * in the code. A null signature returns false without any check, and a valid one returns true. An
 * invalid signature, or any failure while decoding or verifying, ends in a SignatureException
 * thrown unchecked through sneakyThrow, though the method declares no checked exceptions.
 */
package com.belrorix.camerakit.internal;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.X509EncodedKeySpec;

public abstract class SignatureVerifier {
   public static final boolean verifySignature(String signature, String scope, String propertyName) {
      try {
         boolean verified = false;
         if(signature != null) {
            String failureMessage = "Signature provided for [" + propertyName + "] has failed verification: " + signature;
            boolean valid;
            try {
               Signature verifier = Signature.getInstance("SHA256withECDSA");
               BaseNCodec codec = BaseNCodec.BASE64;
               byte[] keyBytes = codec.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE2CsIOH7Hf7Kz/w0TIwl3N4gwZ6nBairdCVE5pMh1lyaERCMxQtw+7uW8ahOH9TvgTNQevqKwkxOAPYTHrXxUaw==");
               X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
               verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(keySpec));
               // Example: scope app and property a.b.c give the signed text app.a_b_c.
               String normalizedName = propertyName.replace('.', '_');
               Preconditions2.checkExpressionNotNull(normalizedName, "this as java.lang.String\u2026replace(oldChar, newChar)");
               String signedText = scope + "." + normalizedName;
               Charset charset = CharsetConstants.UTF_8;
               Preconditions2.checkExpressionNotNull(charset, "UTF_8");
               byte[] bytes = signedText.getBytes(charset);
               Preconditions2.checkExpressionNotNull(bytes, "this as java.lang.String).getBytes(charset)");
               verifier.update(bytes);
               // The signature string is decoded with the same base64 codec as the key.
               valid = verifier.verify(codec.decode(signature));
            } catch (Exception e) {
               LogHolder.logger.log("ApplicationInfo", "Failure while verifying signature [" + signature + "] for property: " + propertyName, e);
               // Decoding and crypto failures are logged with the signature and property name,
               // then wrapped so that the cause is kept.
               throw new SignatureException(failureMessage, e);
            }

            // A well-formed signature that does not match fails here, with no logging and no
            // cause.
            if(!valid) {
               throw new SignatureException(failureMessage);
            }

            verified = true;
         }

         return verified;
      } catch (Throwable thrown) {
         // Rethrows the original throwable, a checked SignatureException included, without
         // wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked because of erasure, so any Throwable passes; the method never
      // returns normally.
      throw (T) thrown;
   }
}
