/*
 * Turns a JSON string describing a device-dependent asset into an Observable of a downloadable
 * resource. An empty string, JSON that fails to parse, a URI that is not HTTPS, or a missing or
 * blank checksum each yield EmptyResult, with a log line for the last two cases. Otherwise it
 * emits one DeviceDependentAssetResource built from the HTTPS URI, the trimmed checksum and the
 * lens id this factory was created with.
 */
package com.belrorix.camerakit.internal;

import java.io.StringReader;

public final class DeviceDependentAssetFactory implements Mapper {
   public final JsonSupport jsonProvider;
   public final String lensId;

   public DeviceDependentAssetFactory(JsonSupport jsonProvider, String lensId) {
      this.jsonProvider = jsonProvider;
      this.lensId = lensId;
   }

   @Override
   public final Object apply(Object input) {
      String value = (String)input;
      Preconditions2.checkParameterNotNull(value, "value");
      Observable result;
      // The empty string is handled before parsing, so it never reaches the JSON codec or the
      // logger.
      if (value.equals("")) {
         result = EmptyResult.INSTANCE;
      } else {
         JsonCodec codec = this.jsonProvider.json;
         Object parsed = null;

         // Malformed JSON is treated as a missing asset.
         try {
            // Besides parse and number errors, StackOverflowError from very deeply nested input is
            // caught too, leaving parsed null.
            parsed = codec.delegate.fromJson(new StringReader(value), DeviceDependentAsset.class);
         } catch (ParseFailureException e) {
         } catch (NumberFormatException e) {
         } catch (StackOverflowError e) {
         }

         DeviceDependentAsset asset = (DeviceDependentAsset)parsed;
         LensLibraryLog logger = MessageFormatter.logger;
         logger.debug("LensDeviceDependentRemoteAssetHttpResourceFactory", "Parsed device dependent asset: " + asset);
         if (asset == null) {
            result = EmptyResult.INSTANCE;
         } else {
            ContentUriHolder uri = UriParser.parse(asset.uri());
            // Only HTTPS URIs are accepted; any other parsed URI type is logged and produces no
            // resource.
            boolean isHttps = uri instanceof HttpsUri;
            if (!isHttps) {
               logger.warn("LensDeviceDependentRemoteAssetHttpResourceFactory", "Unsupported device dependent asset Uri: [" + uri + "]");
               result = EmptyResult.INSTANCE;
            } else {
               String rawChecksum = asset.checksum();
               String checksum;
               if (rawChecksum != null) {
                  // Trimming means " abc " becomes "abc", and a whitespace-only checksum becomes
                  // empty and is rejected by the blank check below.
                  checksum = StringExtensions.trim(rawChecksum).toString();
               } else {
                  checksum = null;
               }

               String id = this.lensId;
               if (checksum == null || StringExtensions.isBlank(checksum)) {
                  logger.warn("LensDeviceDependentRemoteAssetHttpResourceFactory", StringBuilders.appendAndBuild(new StringBuilder("Ignoring device dependent asset ["), id, "] due to empty checksum"));
                  result = EmptyResult.INSTANCE;
               } else {
                  // The lens id is checked for null only here, after the checksum passed, so a
                  // null id fails just for otherwise valid assets.
                  Preconditions2.checkValueNotNull(id, "");
                  ValidLensId assetLensId = new ValidLensId(id);
                  result = Observable.just(new DeviceDependentAssetResource((HttpsUri)uri, checksum, assetLensId, null));
               }
            }
         }
      }

      return result;
   }
}
