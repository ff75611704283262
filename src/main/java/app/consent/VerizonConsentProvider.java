/*
 * Declares a consent provider whose name and policy link are fixed in its no-argument constructor.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class VerizonConsentProvider extends ConsentProvider {

  public VerizonConsentProvider() {
    super("Verizon", "https://www.verizon.com/about/privacy/full-privacy-policy");
  }
}
