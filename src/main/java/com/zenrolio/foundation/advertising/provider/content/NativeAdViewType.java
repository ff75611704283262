/*
 * The two templates a NativeAdViewConfig can name: small and medium.
 */
package com.zenrolio.foundation.advertising.provider.content;

public enum NativeAdViewType {
    TEMPLATE_SMALL,
    TEMPLATE_MEDIUM
}
