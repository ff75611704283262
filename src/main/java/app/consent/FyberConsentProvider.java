/*
 * Fixes a consent provider's name and policy link through the base constructor.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class FyberConsentProvider extends ConsentProvider {

  public FyberConsentProvider() {
    super("Fyber", "https://www.fyber.com/privacy-policy/");
  }
}
