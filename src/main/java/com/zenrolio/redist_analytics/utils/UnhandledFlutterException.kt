package com.zenrolio.redist_analytics.utils

/**
 * An error that Dart code did not handle, rebuilt with its Dart stack by ExceptionConverter.
 */
class UnhandledFlutterException(message: String) : RuntimeException(message)
