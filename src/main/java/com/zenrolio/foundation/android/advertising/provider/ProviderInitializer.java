/*
 * Contract for provider setup given an activity and a splash flag, shaped as a Kotlin suspend
 * function.
 */
package com.zenrolio.foundation.android.advertising.provider;

import android.app.Activity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ProviderInitializer {
    Object initialize(Activity activity, boolean isSplash, Continuation<? super Unit> continuation);
}
