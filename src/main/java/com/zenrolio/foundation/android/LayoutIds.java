/*
 * Holds one fixed integer style-attribute constant.
 */
package com.zenrolio.foundation.android;

public final class LayoutIds {
  public static final int DEFAULT_STYLE_ATTR = 2130969403;
}
