/*
 * Lets mediation code get a helper for each mediated configuration class and label without knowing
 * the helper's concrete type.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

/** Creates the helper a mediated adapter reports to, for its configuration type and label. */
public interface IMediatedAdHelperFactory {
    IMediatedAdHelper create(Class<? extends AdUnitConfiguration> mediatedAdType, String label);
}
