/*
 * Maps a throwable to an error code. The exception handler treats null as unrecognised.
 */
package com.zenrolio.foundation.android;

public interface ExceptionClassifier {
  String getErrorCode(Throwable error);
}
