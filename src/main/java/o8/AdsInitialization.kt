/*
 * Holds a one-way flag that only onCompleted sets, and the volatile field lets any thread read it.
 */
package o8

/**
 * Whether the ad providers' initializers have all run (ProviderRegistry reports it once they
 * have).
 */
object AdsInitialization {
    @Volatile
    @JvmStatic
    var isCompleted = false
        private set

    @JvmStatic
    fun onCompleted() {
        isCompleted = true
    }
}
