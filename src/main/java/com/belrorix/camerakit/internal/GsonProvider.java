/*
 * Builds a JSON wrapper from a fresh GsonBuilder on every get, with null serialization and complex
 * map key serialization turned on. The factory list holds the builder's factories in reverse, then
 * its hierarchy factories in reverse, then the date factories unless a style is 2. That list and
 * the builder's other settings go into a JsonContext wrapped in a GsonWrapper.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class GsonProvider implements Provider3 {
    @Override
    public final Object get() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls = true;
        builder.complexMapKeySerialization = true;

        // The three extra slots are for the Date factory and the two SQL date factories.
        ArrayList factories = new ArrayList<>(builder.factories.size() + builder.hierarchyFactories.size() + 3);
        factories.addAll(builder.factories);
        // Reversing puts the factories registered last at the front of the list.
        Collections.reverse(factories);
        ArrayList hierarchyFactories = new ArrayList<>(builder.hierarchyFactories);
        Collections.reverse(hierarchyFactories);
        factories.addAll(hierarchyFactories);

        boolean sqlTypesSupported = SqlSupport.supported;

        // A style of 2 leaves the date adapters out.
        if (builder.dateStyle != 2 && builder.timeStyle != 2) {
            DateIdentityAdapter defaultDateTypeAdapter = DateAdapter.defaultFactory;
            DefaultDateTypeAdapter dateTypeAdapter = new DefaultDateTypeAdapter(defaultDateTypeAdapter, builder.dateStyle, builder.timeStyle);

            ExactTypeAdapterFactory defaultDateFactory = DateTypeFactories.defaultDateFactory;
            ExactTypeAdapterFactory dateTypeFactory = new ExactTypeAdapterFactory(Date.class, dateTypeAdapter);
            ExactTypeAdapterFactory sqlDateTypeFactory = null;
            ExactTypeAdapterFactory sqlTimeTypeFactory = null;
            if (sqlTypesSupported) {
                DateAdapter adapter = SqlSupport.sqlDateAdapter;
                // getClass() serves only as a null check, so a missing SQL adapter throws
                // NullPointerException here.
                adapter.getClass();
                DefaultDateTypeAdapter sqlDateTypeAdapter = new DefaultDateTypeAdapter(adapter, builder.dateStyle, builder.timeStyle);
                sqlDateTypeFactory = new ExactTypeAdapterFactory(adapter.type, sqlDateTypeAdapter);
                adapter = SqlSupport.sqlTimeAdapter;
                adapter.getClass();
                DefaultDateTypeAdapter sqlTimeTypeAdapter = new DefaultDateTypeAdapter(adapter, builder.dateStyle, builder.timeStyle);
                sqlTimeTypeFactory = new ExactTypeAdapterFactory(adapter.type, sqlTimeTypeAdapter);
            }

            factories.add(dateTypeFactory);
            // Both SQL factories were built under the same condition, so they are non-null
            // whenever they are added.
            if (sqlTypesSupported) {
                factories.add(sqlDateTypeFactory);
                factories.add(sqlTimeTypeFactory);
            }
        }

        JsonContext context = new JsonContext(
            builder.excluder, builder.instanceCreators, builder.objectToNumberStrategy,
            builder.serializeNulls, builder.escapeHtmlChars, builder.complexMapKeySerialization,
            builder.fieldNamingStrategy, factories, builder.prettyPrinting, builder.lenient
        );

        return new GsonWrapper(context);
    }
}
