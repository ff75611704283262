/*
 * Creates a consent provider entry with a constant name and policy link.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class InMobiConsentProvider extends ConsentProvider {

  public InMobiConsentProvider() {
    super("InMobi", "https://www.inmobi.com/privacy-policy");
  }
}
