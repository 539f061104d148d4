/*
 * Gson model of a response with a typed "data" field and an "errors" list; only data is exposed,
 * and getData returns it as Object.
 */
package com.belrorix.corekit.config;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GraphQlResponse<T> {
    @SerializedName("data")
    private T data;

    @SerializedName("errors")
    private List<Object> errors;

    public final Object getData(){
        return data;
    }
}
