package com.zenrolio.foundation.advertising.provider.content;

/**
 * A full-screen or native ad that is loaded and then shown; ContentAdUnit is its base.
 */
public interface IContentAdUnit {
}
