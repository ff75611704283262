/*
 * Supplies a fixed display name and policy link to ConsentProvider; the constructor takes no
 * arguments.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class AmazonConsentProvider extends ConsentProvider {

  public AmazonConsentProvider() {
    super("Amazon", "https://www.amazon.co.uk/gp/help/customer/display.html?nodeId=201909010");
  }
}
