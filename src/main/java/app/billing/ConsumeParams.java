/*
 * Immutable holder for a purchase token, built only through its builder. build throws unless a
 * token has been set.
 */
package app.billing;

public final class ConsumeParams {
    private String purchaseToken;

    ConsumeParams(ConsumeParamsMarker consumeParamsMarker) {
    }

    public static ConsumeParamsBuilder newBuilder() {
        return new ConsumeParamsBuilder(null);
    }

    /**
     * Static setter the builder uses after the constructor, which only takes an unused marker.
     */
    static void assignPurchaseToken(ConsumeParams consumeParams, String str) {
        consumeParams.purchaseToken = str;
    }

    public static final class ConsumeParamsBuilder {
        private String purchaseToken;

        ConsumeParamsBuilder(ConsumeParamsBuilderMarker consumeParamsBuilderMarker) {
        }

        public ConsumeParams build() {
            String str = this.purchaseToken;
            if (str != null) {
                ConsumeParams consumeParams = new ConsumeParams(null);
                ConsumeParams.assignPurchaseToken(consumeParams, str);
                return consumeParams;
            }
            // Only a null token is rejected, so a builder on which setPurchaseToken was never
            // called fails here.
            throw new IllegalArgumentException("Purchase token must be set");
        }

        public ConsumeParamsBuilder setPurchaseToken(String str) {
            this.purchaseToken = str;
            return this;
        }
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }
}
