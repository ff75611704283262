/*
 * Immutable holder for a product type string, created only through its builder. build rejects a
 * builder whose type was never set.
 */
package app.billing;

public final class ProductTypeParams {
    private final String productType;

    ProductTypeParams(ProductTypeParamsBuilder productTypeParamsBuilder, ProductTypeParamsMarker productTypeParamsMarker) {
        // Copies the type out of the builder, so later setProductType calls on that builder do not
        // change this object.
        this.productType = productTypeParamsBuilder.productType;
    }

    public static ProductTypeParamsBuilder newBuilder() {
        return new ProductTypeParamsBuilder(null);
    }

    public final String getProductType() {
        return this.productType;
    }

    public static class ProductTypeParamsBuilder {
        private String productType;

        ProductTypeParamsBuilder(ProductTypeParamsBuilderMarker productTypeParamsBuilderMarker) {
        }

        public ProductTypeParams build() {
            // Only null is rejected; any other string, including an empty one, builds.
            if (this.productType != null) {
                return new ProductTypeParams(this, null);
            }
            throw new IllegalArgumentException("Product type must be set");
        }

        public ProductTypeParamsBuilder setProductType(String productType) {
            this.productType = productType;
            return this;
        }
    }
}
