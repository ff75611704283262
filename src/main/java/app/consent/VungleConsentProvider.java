/*
 * Forwards a constant name and policy link to the ConsentProvider base.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class VungleConsentProvider extends ConsentProvider {

  public VungleConsentProvider() {
    super("Vungle", "https://vungle.com/gdpr-faq/");
  }
}
