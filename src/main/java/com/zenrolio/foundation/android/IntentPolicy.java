/*
 * Decides, one intent at a time, whether starting it is allowed.
 */
package com.zenrolio.foundation.android;

import android.content.Intent;

public interface IntentPolicy {
  boolean shouldAllow(Intent intent);
}
