package com.belrorix.camerakit.internal;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Maps a lens asset payload to a resource result. A user-generated payload is encoded as a URI
 * under the base, "lens_remote_asset/user_generated/<assetId>/<url>", and its encryption is
 * remembered under that exact string. A remote URL payload uses its own location. The URI is then
 * parsed back and, if valid, becomes a ResolvableKey backed by an HTTPS asset request.
 */
public final class RemoteAssetResourceFactory implements Function12 {

    public final URI baseUri;

    /**
     * Keys are the full URI strings built for user-generated payloads. A lookup succeeds only when
     * the resolved URI's toString is identical to one of them.
     */
    public final LinkedHashMap<String, ByteTransformer> encryptions = new LinkedHashMap<>();

    public RemoteAssetResourceFactory(URI uri) {
        this.baseUri = uri;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            URI uri;
            ResourceResult resourceResult;
            Subscription2 subscription2 = (Subscription2) obj;
            Preconditions2.checkParameter(subscription2, "payload");
            if (subscription2 instanceof UserGeneratedPayload) {
                String str = this.baseUri.toASCIIString() + "/" + "lens_remote_asset" + "/user_generated/" + URLEncoder.encode(((UserGeneratedPayload) subscription2).assetId.value, Charsets.DEFAULT.name()) + "/" + URLEncoder.encode(((UserGeneratedPayload) subscription2).url.value, Charsets.DEFAULT.name());
                this.encryptions.put(str, ((UserGeneratedPayload) subscription2).encryption);
                uri = URI.create(str);
            } else if (subscription2 instanceof RemoteUrlPayload) {
                uri = URI.create(((RemoteUrlPayload) subscription2).location.asString());
            } else {
                uri = null;
            }
            if (uri == null) {
                resourceResult = ResourceResults.NONE;
            } else {
                // The raw path keeps the %2F escapes, so the split happens on real slashes only;
                // each segment is then decoded.
                String rawPath = uri.getRawPath();
                Preconditions2.checkValue(rawPath, "resolvedUri.rawPath");
                List<String> segments = StringsHelper.split(StringsHelper.removePrefix(rawPath, "/"), new char[]{'/'});
                ArrayList arrayList = new ArrayList(segments.size());
                for (String segment : segments) {
                    arrayList.add(URLDecoder.decode(segment, Charsets.DEFAULT.name()));
                }
                ArrayList arrayList2 = arrayList;
                // Fewer than four segments cannot hold the marker, the kind, the asset id and the
                // url, so no resource results.
                if (arrayList2.size() < 4) {
                    resourceResult = ResourceResults.NONE;
                } else {
                    String str2 = (String) arrayList2.get(0);
                    String str3 = (String) arrayList2.get(1);
                    String str4 = (String) arrayList2.get(2);
                    String str5 = (String) arrayList2.get(3);
                    ByteTransformer byteTransformer = this.encryptions.get(uri.toString());
                    // A failed parse becomes InvalidUri so the later HTTPS check fails instead of
                    // meeting null.
                    Object parsed = UriParser.parseOrNull(str5);
                    if (parsed == null) {
                        parsed = InvalidUri.INSTANCE;
                    }
                    if (!Preconditions2.areEqual(str2, "lens_remote_asset")) {
                        resourceResult = ResourceResults.NONE;
                    } else if (!Preconditions2.areEqual(str3, "user_generated")) {
                        resourceResult = ResourceResults.NONE;
                    } else {
                        Preconditions2.checkValue(str5, "url");
                        // The checks run in order: a blank url, then a missing encryption entry,
                        // then a non-HTTPS url. Each logs a warning and gives NONE.
                        if (StringsHelper.isBlank(StringsHelper.trim(str5).toString())) {
                            LensLibraryLog.logger.warn("LensPlainRemoteAssetHttpResourceFactory", "Decoded URI [" + uri + "] url path param [" + str5 + "] is not recognized");
                            resourceResult = ResourceResults.NONE;
                        } else if (byteTransformer == null) {
                            LensLibraryLog.logger.warn("LensPlainRemoteAssetHttpResourceFactory", "Decoded URI [" + uri + "] encryption algorithm is missing.");
                            resourceResult = ResourceResults.NONE;
                        } else if (!(parsed instanceof HttpsUri)) {
                            LensLibraryLog.logger.warn("LensPlainRemoteAssetHttpResourceFactory", "Decoded URI [" + uri + "] is missing HTTPS URL path param");
                            resourceResult = ResourceResults.NONE;
                        } else {
                            RemoteAssetSource remoteAssetSource = new RemoteAssetSource(new HttpAssetRequest((HttpsUri) parsed, null, new ValidLensId(str5), byteTransformer));
                            int i = HashConstants.SEED;
                            HashFunctions murmur3 = HashFunctions.MURMUR3_128;
                            // The cache key is the murmur3_128 hash of "assetId-url", so the same
                            // asset and url always map to the same key.
                            String str6 = str4 + "-" + str5;
                            Charset charset = Charsets.DEFAULT;
                            String a = new Murmur3Hasher(murmur3.seed).putBytes(str6.getBytes(charset)).hash().toString();
                            Preconditions2.checkValue(a, "murmur3_128()\n          \u2026              .toString()");
                            resourceResult = new ResolvableKey(UriParser.parse(uri.toASCIIString()), remoteAssetSource, a);
                        }
                    }
                }
            }
            return resourceResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from URL encoding) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
