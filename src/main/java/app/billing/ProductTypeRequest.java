/*
 * Immutable request carrying a product type string, created only through its builder. build throws
 * while the type is still null.
 */
package app.billing;

public final class ProductTypeRequest {
    private final String productType;

    ProductTypeRequest(ProductTypeRequestBuilder builder, ProductTypeRequestMarker marker) {
        // Reads the builder's field directly, so the request keeps the value the builder held at
        // build time.
        this.productType = builder.productType;
    }

    public static ProductTypeRequestBuilder newBuilder() {
        return new ProductTypeRequestBuilder(null);
    }

    public final String getProductType() {
        return this.productType;
    }

    public static class ProductTypeRequestBuilder {
        private String productType;
        ProductTypeRequestBuilder(ProductTypeRequestBuilderMarker b) {
        }

        public ProductTypeRequest build() {
            if (productType != null) {
                return new ProductTypeRequest(this, null);
            }
            // Reached only when productType is null.
            throw new IllegalArgumentException("Product type must be set");
        }

        public ProductTypeRequestBuilder setProductType(String productType) {
            this.productType = productType;
            return this;
        }
    }
}
