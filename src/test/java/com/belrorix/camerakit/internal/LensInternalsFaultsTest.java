package com.belrorix.camerakit.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Small lens internals: the boolean adapter, the lenient formatter, processor configs and face results. */
public class LensInternalsFaultsTest {

    @Test
    public void booleanAdapterReadsBackWhatItWrites() throws Exception {
        BooleanTypeAdapter adapter = new BooleanTypeAdapter();
        assertEquals(Boolean.TRUE, adapter.fromJson(adapter.toJson(Boolean.TRUE)));
        assertNull(adapter.fromJson(adapter.toJson(null)));
    }
}
