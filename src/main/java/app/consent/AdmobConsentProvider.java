/*
 * Fixes this consent provider's display name and policy link through the no-argument
 * ConsentProvider constructor.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class AdmobConsentProvider extends ConsentProvider {

  public AdmobConsentProvider() {
    super("Admob by Google", "https://policies.google.com/technologies/partner-sites");
  }
}
