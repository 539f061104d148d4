/*
 * Holds one ValueHolder per configuration property. The constructor checks each initial value's
 * runtime class against the value class declared by its property's type, then stores it through
 * getOrCreate. find looks up a holder without creating one. parse and read wrap this repository in
 * a resolver and a reader. Every access to the map here is made inside a block synchronized on the
 * map itself.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ValueRepository implements ConfigurationRepository {
    /**
     * Keyed by ConfigProperty; no method in this class removes an entry.
     */
    public final ConcurrentHashMap holders;

    public ValueRepository(Map values) {
        this.holders = new ConcurrentHashMap();
        if (!values.isEmpty()) {
            // Every initial value must match the value type declared by its property.
            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                ConfigProperty key = (ConfigProperty) entry.getKey();
                Object value = entry.getValue();
                // Values here are boxed, so an int 5 arrives as Integer and is compared with the
                // property's declared class; a null value throws NullPointerException at this
                // call.
                Class valueClass = value.getClass();
                // Builds the mismatch message; it is used only when a check fails.
                TypeErrorFactory typeError = new TypeErrorFactory(valueClass, key);
                Class<Boolean> booleanClass = boolean.class;
                boolean equals = valueClass.equals(booleanClass);
                boolean isByteArray = true;
                // For example, the value true has class Boolean, so the property must declare
                // boolean.class or construction fails with the factory's message.
                if (equals ? true : valueClass.equals(Boolean.class)) {
                    if (!Preconditions2.areEqual(key.getType().valueClass, booleanClass)) {
                        Object o = typeError.create();
                        throw new IllegalArgumentException(o.toString());
                    }
                } else if (valueClass.equals(Integer.class) ? true : valueClass.equals(Integer.class)) {
                    // Integer values require a property that declares int.class.
                    if (!Preconditions2.areEqual(key.getType().valueClass, int.class)) {
                        Object o = typeError.create();
                        throw new IllegalArgumentException(o.toString());
                    }
                } else {
                    Class<Long> longClass = long.class;
                    // The long, float and double branches follow the same pattern, each requiring
                    // the matching primitive class.
                    if (valueClass.equals(longClass) ? true : valueClass.equals(Long.class)) {
                        if (!Preconditions2.areEqual(key.getType().valueClass, longClass)) {
                            Object o = typeError.create();
                            throw new IllegalArgumentException(o.toString());
                        }
                    } else {
                        Class<Float> floatClass = float.class;
                        if (valueClass.equals(floatClass) ? true : valueClass.equals(Float.class)) {
                            if (!Preconditions2.areEqual(key.getType().valueClass, floatClass)) {
                                Object o = typeError.create();
                                throw new IllegalArgumentException(o.toString());
                            }
                        } else {
                            Class<Double> doubleClass = double.class;
                            if (valueClass.equals(doubleClass) ? true : valueClass.equals(Double.class)) {
                                if (!Preconditions2.areEqual(key.getType().valueClass, doubleClass)) {
                                    Object o = typeError.create();
                                    throw new IllegalArgumentException(o.toString());
                                }
                            } else if (valueClass.equals(String.class) ? true : valueClass.equals(String.class)) {
                                if (!Preconditions2.areEqual(key.getType().valueClass, String.class)) {
                                    Object o = typeError.create();
                                    throw new IllegalArgumentException(o.toString());
                                }
                            } else {
                                // byte[] and Byte[] are both accepted, and both require the
                                // property to declare byte[].class; any other class, such as a
                                // List, is rejected as unsupported.
                                Class byteArrayClass = byte[].class;
                                if (!valueClass.equals(byteArrayClass)) {
                                    isByteArray = valueClass.equals(Byte[].class);
                                }
                                if (!isByteArray) {
                                    throw new IllegalArgumentException("Unsupported input type: [" + valueClass + "]");
                                }
                                if (!Preconditions2.areEqual(key.getType().valueClass, byteArrayClass)) {
                                    Object o = typeError.create();
                                    throw new IllegalArgumentException(o.toString());
                                }
                            }
                        }
                    }
                }
                // A value is stored only after its check passes; one bad entry aborts the whole
                // constructor.
                getOrCreate(key).set(value);
            }
        }
    }

    /**
     * Returns null when the property has no holder yet; unlike getOrCreate, it never adds one.
     */
    public static final ValueHolder find(ValueRepository repository, ConfigProperty property) {
        ValueHolder holder;
        synchronized (repository.holders) {
            holder = (ValueHolder) repository.holders.get(property);
        }
        return holder;
    }

    @Override
    public final TypedValueSource parse(DefaultPolicy fallbackPolicy) {
        // The returned resolver reads from this repository and applies fallbackPolicy.
        Preconditions2.checkNotNullArgument(fallbackPolicy, "fallbackPolicy");
        return new KeyedValueResolver(fallbackPolicy, this);
    }

    // Creates the holder on first access, seeded with the property's default value.
    public final ValueHolder getOrCreate(ConfigProperty property) {
        ValueHolder holder;
        synchronized (this.holders) {
            ConcurrentHashMap map = this.holders;
            Object o = map.get(property);
            if (o == null) {
                o = ValueHolder.withDefault(property.getType().defaultValue);
                // putIfAbsent keeps whichever holder was stored first, so every caller gets the
                // same holder for a property.
                Object existing = map.putIfAbsent(property, o);
                if (existing != null) {
                    o = existing;
                }
            }
            holder = (ValueHolder) o;
        }
        return holder;
    }

    @Override
    public final MediaMetadataSource read() {
        // Each call returns a new reader over this repository.
        return new RepositoryReader(this);
    }
}
