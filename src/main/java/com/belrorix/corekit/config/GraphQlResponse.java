package com.belrorix.corekit.config;

import java.util.List;

public class GraphQlResponse<T> {
    @b7.b_2("data")
    private T data;

    /**
     * Nothing here exposes errors, so success depends on data alone.
     */
    @b7.b_2("errors")
    private List<Object> errors;

    public final Object getData(){
        return data;
    }
}
