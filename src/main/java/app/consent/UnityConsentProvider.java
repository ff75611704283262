/*
 * Builds a consent provider from a constant display name and policy link.
 */
package app.consent;

import com.zenrolio.foundation.android.userconsent.ConsentProvider;

public class UnityConsentProvider extends ConsentProvider {

  public UnityConsentProvider() {
    super("Unity", "https://unity3d.com/legal/privacy-policy");
  }
}
