/*
 * A MarketBase fixed to live mode by passing false to its constructor.
 */
package app.adrequest;

import app.purchase.MarketBase;

/**
 * The store an ads session observes for purchases: the live store, not test mode.
 */
public final class AdRequestBuilder extends MarketBase {

    public AdRequestBuilder() {
        super(false);
    }
}
