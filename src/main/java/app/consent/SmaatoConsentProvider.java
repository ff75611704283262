/*
 * Passes a fixed name and policy link to ConsentProvider.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class SmaatoConsentProvider extends ConsentProvider {

  public SmaatoConsentProvider() {
    super("Smaato", "https://www.smaato.com/privacy/");
  }
}
