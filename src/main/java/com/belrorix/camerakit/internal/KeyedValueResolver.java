/*
 * Reads typed configuration values for a ConfigProperty key from a ValueRepository and returns
 * them as an Observable. Every getter runs the same pipeline. It checks that the key is non-null
 * and readable, and confirms the key's declared value class matches the getter's type. It then
 * looks the key up and either converts the stored entry with typed(...) or returns
 * EmptyResult.EMPTY. The options policy only decides which lookup gates the result:
 * resolveDeferred when it is a DeferredKeyMarker, plain find otherwise. A type mismatch throws
 * IllegalArgumentException built from a TypeErrorFactory, so callers must use the getter that fits
 * the key's declared type.
 */
package com.belrorix.camerakit.internal;

/**
 * Holds no state beyond its two final fields, which every getter reads and none reassigns.
 */
public final class KeyedValueResolver implements TypedValueSource {

    /**
     * Queried on each lookup; the value that is converted and returned always comes from
     * store.find(key), even when the deferred path decided presence.
     */
    public final ValueRepository store;
    /**
     * Used only through an instanceof DeferredKeyMarker test in each getter; no member of it is
     * called here.
     */
    public final DefaultPolicy options;

    /**
     * The parameter order is options then store, the reverse of the field declarations.
     */
    public KeyedValueResolver(DefaultPolicy options, ValueRepository store) {
        this.store = store;
        this.options = options;
    }

    /**
     * Returns the key's value as Boolean, or EmptyResult.EMPTY when the lookup finds nothing;
     * throws IllegalArgumentException when the key's declared value class fails isSameClass
     * against the primitive Boolean.TYPE.
     */
    @Override
    public final Observable getBoolean(ConfigProperty key) {
        // Runs before any other use of key; checkReadable and getType() are only reached once it
        // returns.
        Preconditions2.checkNotNull(key, "key");
        // Readability is checked before the type check, so an unreadable key fails here whatever
        // its declared type.
        ConfigurationValidator.checkReadable(key);
        // Built on every call, but create() is only invoked on a type mismatch, to produce the
        // exception message.
        TypeErrorFactory typeError = new TypeErrorFactory(Boolean.class, key);
        // The chain compares the requested class against each supported type in order: Boolean,
        // Integer, Long, Float, Double, String, byte[]. Here the requested class is Boolean.class,
        // so this first branch is the one taken. Each numeric or boolean branch pairs the boxed
        // request with a primitive expected value class, for example Boolean.class with
        // Boolean.TYPE, while String and byte[] are compared with themselves.
        if (Boolean.class.equals(Boolean.class) ? true : Boolean.class.equals(Boolean.TYPE)) {
            // Example: a key whose getType().valueClass is Boolean.TYPE passes; a key declared
            // with String.class fails here and throws.
            if (!Preconditions2.isSameClass(key.getType().valueClass, Boolean.TYPE)) {
                // The message is typeError.create().toString(), so the factory's output decides
                // what the caller sees.
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Boolean.class.equals(Integer.class) ? true : Boolean.class.equals(Integer.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Integer.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Boolean.class.equals(Long.class) ? true : Boolean.class.equals(Long.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Long.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Boolean.class.equals(Float.class) ? true : Boolean.class.equals(Float.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Float.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Boolean.class.equals(Double.class) ? true : Boolean.class.equals(Double.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Double.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Boolean.class.equals(String.class) ? true : Boolean.class.equals(String.class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, String.class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Boolean.class.equals(byte[].class) ? true : Boolean.class.equals(Byte[].class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, byte[].class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else {
            throw new IllegalArgumentException("Unsupported input type: [" + Boolean.class + "]");
        }
        // Presence is decided by resolveDeferred(store, key) when options is a DeferredKeyMarker,
        // otherwise by store.find(key). If that result is non-null, store.find(key) is called
        // again and its typed(Boolean.class) is returned. A null result yields EmptyResult.EMPTY
        // rather than null.
        return (((options instanceof DeferredKeyMarker) ? ValueRepository.resolveDeferred(store, key) : store.find(key)) != null)
                ? store.find(key).typed(Boolean.class) : EmptyResult.EMPTY;

    }

    /**
     * Same pipeline as getBoolean with String.class as the requested type; the key's value class
     * must pass isSameClass against String.class itself, as String has no primitive form.
     */
    @Override
    public final Observable getString(ConfigProperty key) {
        Preconditions2.checkNotNull(key, "key");
        ConfigurationValidator.checkReadable(key);
        TypeErrorFactory typeError = new TypeErrorFactory(String.class, key);
        // String.class matches none of the first five types, so control falls through to the
        // String branch below.
        if (String.class.equals(Boolean.class) ? true : String.class.equals(Boolean.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Boolean.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (String.class.equals(Integer.class) ? true : String.class.equals(Integer.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Integer.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (String.class.equals(Long.class) ? true : String.class.equals(Long.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Long.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (String.class.equals(Float.class) ? true : String.class.equals(Float.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Float.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (String.class.equals(Double.class) ? true : String.class.equals(Double.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Double.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (String.class.equals(String.class) ? true : String.class.equals(String.class)) {
            // Worked case: a key declared as Boolean.TYPE reaches this branch via getString, fails
            // the check, and throws with the TypeErrorFactory message built for String.
            if (!Preconditions2.isSameClass(key.getType().valueClass, String.class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (String.class.equals(byte[].class) ? true : String.class.equals(Byte[].class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, byte[].class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else {
            throw new IllegalArgumentException("Unsupported input type: [" + String.class + "]");
        }
        // A miss returns EmptyResult.EMPTY; a hit converts the entry with typed(String.class).
        return (((options instanceof DeferredKeyMarker) ? ValueRepository.resolveDeferred(store, key) : store.find(key)) != null)
                ? store.find(key).typed(String.class) : EmptyResult.EMPTY;

    }

    /**
     * These are the same steps as getBoolean. The key's raw type must be the primitive
     * Double.TYPE.
     */
    @Override
    public final Observable getDouble(ConfigProperty key) {
        Preconditions2.checkNotNull(key, "key");
        ConfigurationValidator.checkReadable(key);
        TypeErrorFactory typeError = new TypeErrorFactory(Double.class, key);
        // Double.class fails the Boolean, Integer, Long and Float tests in turn and lands in the
        // Double branch after four failed comparisons.
        if (Double.class.equals(Boolean.class) ? true : Double.class.equals(Boolean.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Boolean.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Double.class.equals(Integer.class) ? true : Double.class.equals(Integer.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Integer.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Double.class.equals(Long.class) ? true : Double.class.equals(Long.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Long.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Double.class.equals(Float.class) ? true : Double.class.equals(Float.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Float.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Double.class.equals(Double.class) ? true : Double.class.equals(Double.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Double.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Double.class.equals(String.class) ? true : Double.class.equals(String.class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, String.class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Double.class.equals(byte[].class) ? true : Double.class.equals(Byte[].class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, byte[].class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else {
            throw new IllegalArgumentException("Unsupported input type: [" + Double.class + "]");
        }
        // Same lookup as getBoolean: EmptyResult.EMPTY on a miss, typed(Double.class) on a hit.
        return (((options instanceof DeferredKeyMarker) ? ValueRepository.resolveDeferred(store, key) : store.find(key)) != null)
                ? store.find(key).typed(Double.class) : EmptyResult.EMPTY;

    }

    /**
     * Returns the key's value as a byte array. Unlike the other getters it holds the requested
     * class in the local type, so the TypeErrorFactory, the byte[] branch and the typed(...)
     * conversion all use that one reference.
     */
    @Override
    public final Observable getBytes(ConfigProperty key) {
        Preconditions2.checkNotNull(key, "key");
        ConfigurationValidator.checkReadable(key);
        // The requested class is byte[].class, the primitive array; Byte[].class appears in the
        // chain only as an alternative equality test.
        Class type = byte[].class;
        TypeErrorFactory typeError = new TypeErrorFactory(type, key);
        if (type.equals(Boolean.class) ? true : type.equals(Boolean.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Boolean.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (type.equals(Integer.class) ? true : type.equals(Integer.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Integer.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (type.equals(Long.class) ? true : type.equals(Long.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Long.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (type.equals(Float.class) ? true : type.equals(Float.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Float.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (type.equals(Double.class) ? true : type.equals(Double.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Double.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (type.equals(String.class) ? true : type.equals(String.class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, String.class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (type.equals(type) ? true : type.equals(Byte[].class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, type)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else {
            throw new IllegalArgumentException("Unsupported input type: [" + type + "]");
        }
        // On a hit the entry is converted with typed(byte[].class).
        return (((options instanceof DeferredKeyMarker) ? ValueRepository.resolveDeferred(store, key) : store.find(key)) != null)
                ? store.find(key).typed(type) : EmptyResult.EMPTY;

    }

    /**
     * Returns the key's value as Integer, or EmptyResult.EMPTY when absent; the key's value class
     * must pass isSameClass against Integer.TYPE, the primitive int class, checked in the second
     * branch.
     */
    @Override
    public final Observable getInteger(ConfigProperty key) {
        Preconditions2.checkNotNull(key, "key");
        ConfigurationValidator.checkReadable(key);
        TypeErrorFactory typeError = new TypeErrorFactory(Integer.class, key);
        if (Integer.class.equals(Boolean.class) ? true : Integer.class.equals(Boolean.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Boolean.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Integer.class.equals(Integer.class) ? true : Integer.class.equals(Integer.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Integer.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Integer.class.equals(Long.class) ? true : Integer.class.equals(Long.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Long.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Integer.class.equals(Float.class) ? true : Integer.class.equals(Float.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Float.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Integer.class.equals(Double.class) ? true : Integer.class.equals(Double.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Double.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Integer.class.equals(String.class) ? true : Integer.class.equals(String.class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, String.class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Integer.class.equals(byte[].class) ? true : Integer.class.equals(Byte[].class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, byte[].class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else {
            throw new IllegalArgumentException("Unsupported input type: [" + Integer.class + "]");
        }
        // The result is converted with typed(Integer.class); this class performs no numeric
        // conversion of its own.
        return (((options instanceof DeferredKeyMarker) ? ValueRepository.resolveDeferred(store, key) : store.find(key)) != null)
                ? store.find(key).typed(Integer.class) : EmptyResult.EMPTY;

    }

    /**
     * Returns the key's value as Long, or EmptyResult.EMPTY when absent. The key must be declared
     * with Long.TYPE; an int-typed key is rejected even though an int fits in a long.
     */
    @Override
    public final Observable getLong(ConfigProperty key) {
        Preconditions2.checkNotNull(key, "key");
        ConfigurationValidator.checkReadable(key);
        TypeErrorFactory typeError = new TypeErrorFactory(Long.class, key);
        if (Long.class.equals(Boolean.class) ? true : Long.class.equals(Boolean.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Boolean.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Long.class.equals(Integer.class) ? true : Long.class.equals(Integer.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Integer.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Long.class.equals(Long.class) ? true : Long.class.equals(Long.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Long.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Long.class.equals(Float.class) ? true : Long.class.equals(Float.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Float.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Long.class.equals(Double.class) ? true : Long.class.equals(Double.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Double.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Long.class.equals(String.class) ? true : Long.class.equals(String.class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, String.class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Long.class.equals(byte[].class) ? true : Long.class.equals(Byte[].class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, byte[].class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else {
            throw new IllegalArgumentException("Unsupported input type: [" + Long.class + "]");
        }
        // The lookup is identical to the other getters, converting with typed(Long.class).
        return (((options instanceof DeferredKeyMarker) ? ValueRepository.resolveDeferred(store, key) : store.find(key)) != null)
                ? store.find(key).typed(Long.class) : EmptyResult.EMPTY;

    }

    /**
     * Returns the key's value as Float, or EmptyResult.EMPTY when absent; the key must be declared
     * with Float.TYPE, and a Double.TYPE key is rejected rather than narrowed.
     */
    @Override
    public final Observable getFloat(ConfigProperty key) {
        Preconditions2.checkNotNull(key, "key");
        ConfigurationValidator.checkReadable(key);
        TypeErrorFactory typeError = new TypeErrorFactory(Float.class, key);
        if (Float.class.equals(Boolean.class) ? true : Float.class.equals(Boolean.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Boolean.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Float.class.equals(Integer.class) ? true : Float.class.equals(Integer.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Integer.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Float.class.equals(Long.class) ? true : Float.class.equals(Long.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Long.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Float.class.equals(Float.class) ? true : Float.class.equals(Float.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Float.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Float.class.equals(Double.class) ? true : Float.class.equals(Double.TYPE)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, Double.TYPE)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Float.class.equals(String.class) ? true : Float.class.equals(String.class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, String.class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else if (Float.class.equals(byte[].class) ? true : Float.class.equals(Byte[].class)) {
            if (!Preconditions2.isSameClass(key.getType().valueClass, byte[].class)) {
                throw new IllegalArgumentException(typeError.create().toString());
            }
        } else {
            throw new IllegalArgumentException("Unsupported input type: [" + Float.class + "]");
        }
        // On a hit returns typed(Float.class); on a miss returns EmptyResult.EMPTY.
        return (((options instanceof DeferredKeyMarker) ? ValueRepository.resolveDeferred(store, key) : store.find(key)) != null)
                ? store.find(key).typed(Float.class) : EmptyResult.EMPTY;

    }

}
