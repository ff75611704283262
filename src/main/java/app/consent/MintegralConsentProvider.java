/*
 * Supplies a fixed consent provider name and policy link to the base class.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class MintegralConsentProvider extends ConsentProvider {

  public MintegralConsentProvider() {
    super("Mintegral", "https://www.mintegral.com/en/privacy/");
  }
}
