/*
 * Copy-on-write builder for generated messages. It starts from a mutable instance derived from an
 * immutable default. build and clone freeze that instance in place so it can be shared.
 * ensureMutable swaps in a fresh mutable copy before further edits.
 */
package com.belrorix.camerakit.internal;

public abstract class MessageBuilder implements Cloneable {
    public GeneratedMessage instance;
    public final GeneratedMessage defaultInstance;

    public MessageBuilder(GeneratedMessage generatedMessage) {
        this.defaultInstance = generatedMessage;
        // The default instance is shared, so it must be immutable; a mutable one is rejected.
        if (!generatedMessage.isMutable()) {
            this.instance = generatedMessage.newMutableInstance();
            return;
        }
        throw new IllegalArgumentException("Default instance must be immutable.");
    }

    public static void mergeFrom(GeneratedMessage generatedMessage, Object obj) {
        MessageInfo.of(generatedMessage).mergeFrom(generatedMessage, obj);
    }

    public final GeneratedMessage build() {
        GeneratedMessage generatedMessage;
        // build freezes the instance in place and returns it without copying. A later edit must go
        // through ensureMutable, which then copies instead of altering the built message.
        if (!this.instance.isMutable()) {
            generatedMessage = this.instance;
        } else {
            this.instance.makeImmutable();
            generatedMessage = this.instance;
        }
        // Throws MissingRequiredFieldsException when required fields are unset; the instance stays
        // frozen either way.
        if (!GeneratedMessage.isInitialized(generatedMessage)) {
            throw new MissingRequiredFieldsException();
        }
        return generatedMessage;
    }

    @Override
    public final Object clone() {
        // The new builder shares the frozen instance. Each builder's next ensureMutable copies it,
        // so the two never write to the same object.
        MessageBuilder messageBuilder = (MessageBuilder) this.defaultInstance.dynamicMethod(MethodToInvoke.NEW_BUILDER);
        GeneratedMessage generatedMessage;
        if (!this.instance.isMutable()) {
            generatedMessage = this.instance;
        } else {
            this.instance.makeImmutable();
            generatedMessage = this.instance;
        }
        messageBuilder.instance = generatedMessage;
        return messageBuilder;
    }

    public final void ensureMutable() {
        if (!this.instance.isMutable()) {
            // The copy starts as a new mutable instance of the default, and the current content is
            // then merged into it.
            GeneratedMessage mutableCopy = this.defaultInstance.newMutableInstance();
            mergeFrom(mutableCopy, this.instance);
            this.instance = mutableCopy;
        }
    }
}
