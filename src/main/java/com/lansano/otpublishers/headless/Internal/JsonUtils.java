package com.lansano.otpublishers.headless.Internal;

import com.lansano.otpublishers.headless.Internal.Helper.OTLogger;
import com.lansano.otpublishers.headless.Internal.Helper.OTLogHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Copy a {@link String} parameter of a given key,
     * if and only if it is present in the original {@link JSONObject}.
     *
     * @param key   of the {@link String} parameter.
     * @param dst   destination/target.
     * @param src   source.
     */
    public static void copyStringIfPresent(String key, JSONObject dst, JSONObject src) {
        if (src.has(key)) {
            try {
                dst.put(key, src.optString(key));
            } catch (JSONException e) {
                OTLogger.logException(e, new StringBuilder("Error in parsing data. key = ").append(key).append("Error message : "), "", 6);
            }
        }
    }

    /**
     * A JSON array is empty if it is either {@code null} or has an empty length.
     *
     * @param jArr to be checked.
     * @return {@code true} if it is considered empty by this definition, {@code false} otherwise.
     */
    public static boolean isArrayEmpty(JSONArray jArr) {
        return (null == jArr || 0 == jArr.length());
    }

    /**
     * A JSON object is empty if it is either {@code null} or has an empty length.
     *
     * @param jObj to be checked.
     * @return {@code true} if it is considered empty by this definition, {@code false} otherwise.
     */
    public static boolean isObjectEmpty(JSONObject jObj) {
        return (null == jObj || 0 == jObj.length());
    }

    /**
     * Get a {@link JSONObject} from within another {@link JSONObject} given its key.
     *
     * @param jObj  containing the object to be returned.
     * @param key   of the other object to be returned.
     * @return the requested object, if found, {@code null} otherwise.
     */
    public static JSONObject getJsonObject(JSONObject jObj, String key) {
        try {
            if (jObj.has(key))
                return jObj.getJSONObject(key);
            else
                return null;
        } catch (JSONException e) {
            OTLogHelper.logException("getObject failed: ", e, "", 6);
            return null;
        }
    }
}
