/*
 * Immutable holder for a purchase token, built only through its builder. The builder's build
 * refuses to create an instance until a token has been set.
 */
package app.billing;

public final class AcknowledgeParams {
    private String purchaseToken;

    /**
     * The marker argument is unused; the token is filled afterwards by assignPurchaseToken.
     */
    AcknowledgeParams(AcknowledgeParamsMarker acknowledgeParamsMarker) {
    }

    public static AcknowledgeParamsBuilder newBuilder() {
        return new AcknowledgeParamsBuilder(null);
    }

    /**
     * Static setter the builder uses, because the private field cannot be set through the
     * constructor.
     */
    static void assignPurchaseToken(AcknowledgeParams acknowledgeParams, String str) {
        acknowledgeParams.purchaseToken = str;
    }

    public static final class AcknowledgeParamsBuilder {
        private String purchaseToken;

        AcknowledgeParamsBuilder(AcknowledgeParamsBuilderMarker acknowledgeParamsBuilderMarker) {
        }

        public AcknowledgeParams build() {
            String str = this.purchaseToken;
            if (str != null) {
                AcknowledgeParams acknowledgeParams = new AcknowledgeParams(null);
                AcknowledgeParams.assignPurchaseToken(acknowledgeParams, str);
                return acknowledgeParams;
            }
            // Reached when the token is null, whether it was never set or set to null; any
            // non-null string, including an empty one, passes.
            throw new IllegalArgumentException("Purchase token must be set");
        }

        public AcknowledgeParamsBuilder setPurchaseToken(String str) {
            this.purchaseToken = str;
            return this;
        }
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }
}
