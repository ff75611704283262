/*
 * Declares a consent provider that has a fixed name and policy link, set once in its no-argument
 * constructor.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class FacebookConsentProvider extends ConsentProvider {

  public FacebookConsentProvider() {
    super("Facebook Audience Network", "https://www.facebook.com/about/privacy/update");
  }
}
