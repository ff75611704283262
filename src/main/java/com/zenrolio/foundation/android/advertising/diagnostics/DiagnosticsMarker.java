/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

public final class DiagnosticsMarker
{
}
