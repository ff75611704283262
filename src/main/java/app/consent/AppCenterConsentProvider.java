/*
 * Builds a consent provider whose display name and policy link are both fixed constants passed
 * upward.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class AppCenterConsentProvider extends ConsentProvider {

  public AppCenterConsentProvider() {
    super("App Center", "https://docs.microsoft.com/en-us/appcenter/gdpr/faq");
  }
}
