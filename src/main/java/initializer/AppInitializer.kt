/*
 * Calls getSharedComponent only for its side effect and drops the result; initialize takes no
 * arguments.
 */
package initializer

import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * Prepares what the application's settings read: the shared key/value store is created here, once
 * the application has been created.
 */
object AppInitializer {
    @JvmStatic
    fun initialize() {
        ApplicationDelegateBase.getSharedComponent()
    }
}
