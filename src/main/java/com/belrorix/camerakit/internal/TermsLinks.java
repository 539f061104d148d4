/*
 * Builds three fixed legal document messages at class load: terms of service, privacy policy and a
 * learn-more page. Each one gets its document type, a web link, a version and an effective
 * timestamp, and is then built and kept as a constant. One timestamp object, made once from a
 * fixed millisecond value, is passed to all three.
 */
package com.belrorix.camerakit.internal;

public abstract class TermsLinks {
    public static final LegalDocument termsOfService;
    public static final LegalDocument privacyPolicy;
    public static final LegalDocument learnMore;

    static {
        TimestampMessage2 effectiveDate = TimestampMessages.fromMillis(1632960000000L);
        MessageBuilder termsBuilder = LegalDocument.newBuilder();
        LegalDocumentType type = LegalDocumentType.TERMS_OF_SERVICE;
        // ensureMutable comes before every setter because each setter writes straight into
        // builder.instance, which must be the builder's own mutable copy at that point. The same
        // rule holds in the two blocks below.
        termsBuilder.ensureMutable();
        LegalDocument.setType((LegalDocument) termsBuilder.instance, type);

        termsBuilder.ensureMutable();
        LegalDocument.setWebUrl((LegalDocument) termsBuilder.instance, "https://legal.example/en-US/terms");

        termsBuilder.ensureMutable();
        // setVersion takes no value here, so the version comes from LegalDocument itself, not from
        // this block.
        LegalDocument.setVersion((LegalDocument) termsBuilder.instance);

        termsBuilder.ensureMutable();
        LegalDocument.setTimestamp((LegalDocument) termsBuilder.instance, effectiveDate);

        // build runs only after all four fields are set. Each document has its own builder, and
        // only the timestamp object is shared between them.
        termsOfService = (LegalDocument) termsBuilder.build();
        MessageBuilder privacyPolicyBuilder = LegalDocument.newBuilder();
        LegalDocumentType type2 = LegalDocumentType.PRIVACY_POLICY;

        privacyPolicyBuilder.ensureMutable();
        LegalDocument.setType((LegalDocument) privacyPolicyBuilder.instance, type2);

        privacyPolicyBuilder.ensureMutable();
        LegalDocument.setWebUrl((LegalDocument) privacyPolicyBuilder.instance, "https://legal.example/en-US/privacy/privacy-policy");

        privacyPolicyBuilder.ensureMutable();
        LegalDocument.setVersion((LegalDocument) privacyPolicyBuilder.instance);

        privacyPolicyBuilder.ensureMutable();
        LegalDocument.setTimestamp((LegalDocument) privacyPolicyBuilder.instance, effectiveDate);

        privacyPolicy = (LegalDocument) privacyPolicyBuilder.build();

        MessageBuilder learnMoreBuilder = LegalDocument.newBuilder();
        LegalDocumentType type3 = LegalDocumentType.LEARN_MORE;

        learnMoreBuilder.ensureMutable();
        LegalDocument.setType((LegalDocument) learnMoreBuilder.instance, type3);

        learnMoreBuilder.ensureMutable();
        LegalDocument.setWebUrl((LegalDocument) learnMoreBuilder.instance, "https://support.example/en-US/article/camera-information-use");

        learnMoreBuilder.ensureMutable();
        LegalDocument.setVersion((LegalDocument) learnMoreBuilder.instance);

        learnMoreBuilder.ensureMutable();
        LegalDocument.setTimestamp((LegalDocument) learnMoreBuilder.instance, effectiveDate);

        learnMore = (LegalDocument) learnMoreBuilder.build();
    }
}
