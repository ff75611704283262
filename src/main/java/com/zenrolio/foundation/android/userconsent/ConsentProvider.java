/*
 * Stores the name and url passed in by the subclass constructor and returns them unchanged for
 * PartnerInfo, so a subclass only has to supply the two values.
 */
package com.zenrolio.foundation.android.userconsent;

/**
 * A partner that receives data under the user's consent, with its privacy page.
 */
public abstract class ConsentProvider implements PartnerInfo {

    private final String name;
    private final String url;

    protected ConsentProvider(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
