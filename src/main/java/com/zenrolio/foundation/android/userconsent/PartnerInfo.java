/*
 * Implemented by ConsentProvider, which returns fixed values set at construction.
 */
package com.zenrolio.foundation.android.userconsent;

/**
 * A partner listed on the consent screen: its name and the page it links to.
 */
public interface PartnerInfo {
    String getName();

    String getUrl();
}
