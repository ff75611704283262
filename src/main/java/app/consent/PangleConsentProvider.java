/*
 * Declares a consent provider with a constant display name and policy link.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class PangleConsentProvider extends ConsentProvider {

  public PangleConsentProvider() {
    super("Pangle", "https://www.pangleglobal.com/privacy/enduser-en");
  }
}
