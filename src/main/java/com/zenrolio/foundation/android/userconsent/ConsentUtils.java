/*
 * Declares a final class with no members, so it offers nothing to call.
 */
package com.zenrolio.foundation.android.userconsent;

public final class ConsentUtils {
}
