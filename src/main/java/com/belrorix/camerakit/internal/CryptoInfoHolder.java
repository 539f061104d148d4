package com.belrorix.camerakit.internal;

import android.media.MediaCodec;

// Holds the Cipher Info, which is required for the decoding of encrypted media.
public final class CryptoInfoHolder {

   public final MediaCodec.CryptoInfo cryptoInfo;

   public final MediaCodec.CryptoInfo.Pattern pattern;

   public CryptoInfoHolder(MediaCodec.CryptoInfo cryptoInfo) {
      this.cryptoInfo = cryptoInfo;
      this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
   }

}
