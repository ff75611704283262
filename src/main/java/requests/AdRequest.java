/*
 * Wraps one execution context, stored once in a final field, so a single AdRequest can be shared
 * among units.
 */
package requests;

import com.zenrolio.foundation.advertising.IAdExecutionContext;

/**
 * The request an interstitial waterfall hands to each ad unit it creates, so every unit of the
 * waterfall loads on the same execution context.
 */
public class AdRequest {

    private final IAdExecutionContext executionContext;

    public AdRequest(IAdExecutionContext executionContext) {
        this.executionContext = executionContext;
    }
}
