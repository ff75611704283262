/*
 * Registers a consent provider whose display name and policy link are hard-coded and forwarded to
 * the ConsentProvider constructor.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class IronSourceConsentProvider extends ConsentProvider {

  public IronSourceConsentProvider() {
    super(
        "ironSource Mobile Ltd.",
        "https://developers.is.com/ironsource-mobile/air/ironsource-mobile-privacy-policy/");
  }
}
