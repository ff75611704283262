/*
 * Hands a constant display name and policy link to the ConsentProvider base.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class AppLovinConsentProvider extends ConsentProvider {

  public AppLovinConsentProvider() {
    super("AppLovin", "https://www.applovin.com/privacy/");
  }
}
