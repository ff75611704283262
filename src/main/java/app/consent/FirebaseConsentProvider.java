/*
 * Passes a hard-coded display name and policy link to ConsentProvider when constructed.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class FirebaseConsentProvider extends ConsentProvider {

  public FirebaseConsentProvider() {
    super("Firebase by Google", "https://firebase.google.com/support/privacy/");
  }
}
