/*
 * Immutable settings that travel to the popup as an intent extra, made Parcelable by @Parcelize.
 * Builder needs only the ad unit id and collects the rest through chainable setters, each of which
 * returns the builder via apply. build copies the current values into a new config, so the builder
 * can be reused or changed afterwards without affecting configs already built.
 */
package com.zenrolio.foundation.android.rewardedad

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.ads6.AdProvider
import kotlinx.parcelize.Parcelize

/**
 * Settings for the remove-ads popup: the rewarded ad unit it loads, its image and texts, its
 * themes, and the ads playground it opens when the debug menu is unlocked.
 */
@Parcelize
class RemoveAdsPopUpConfig(
    val adUnitId: String,
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val cancelText: Int,
    @StringRes val unlockText: Int,
    @StyleRes val theme: Int,
    @StyleRes val noInternetDialogTheme: Int,
    val playground: Class<out AdProvider>?,
    @StyleRes val playgroundStyle: Int,
    val isUnlockEnabled: Boolean,
    val isDarkTheme: Boolean,
) : Parcelable {

    class Builder(private val adUnitId: String) {
        /**
         * Resource values default to 0, which is not a valid Android resource id, so a popup built
         * without setting them has no real image, text or theme to use.
         */
        private var image = 0
        private var title = 0
        private var description = 0
        private var cancelText = 0
        private var unlockText = 0
        private var theme = 0
        private var noInternetDialogTheme = 0
        /**
         * Stays null unless setPlayground is called, and while it is null a long press on the
         * popup image never opens the playground.
         */
        private var playground: Class<out AdProvider>? = null
        private var playgroundStyle = 0
        /**
         * False by default, so the unlock button starts disabled unless setUnlockEnabled(true) is
         * called.
         */
        private var unlockEnabled = false
        private var darkTheme = false

        fun setImage(@DrawableRes image: Int) = apply { this.image = image }

        fun setTitle(@StringRes title: Int) = apply { this.title = title }

        fun setDescription(@StringRes description: Int) = apply { this.description = description }

        fun setCancelText(@StringRes cancelText: Int) = apply { this.cancelText = cancelText }

        fun setUnlockText(@StringRes unlockText: Int) = apply { this.unlockText = unlockText }

        /**
         * Both themes are set together: the popup's own theme and the one for its no-internet
         * dialog.
         */
        fun setThemes(@StyleRes theme: Int, @StyleRes noInternetDialogTheme: Int) = apply {
            this.theme = theme
            this.noInternetDialogTheme = noInternetDialogTheme
        }

        fun setPlayground(adsFactory: Class<out AdProvider>, @StyleRes style: Int) = apply {
            playground = adsFactory
            playgroundStyle = style
        }

        fun setUnlockEnabled(unlockEnabled: Boolean) = apply { this.unlockEnabled = unlockEnabled }

        fun setDarkTheme(darkTheme: Boolean) = apply { this.darkTheme = darkTheme }

        fun build() = RemoveAdsPopUpConfig(adUnitId, image, title, description, cancelText, unlockText, theme,
            noInternetDialogTheme, playground, playgroundStyle, unlockEnabled, darkTheme)
    }
}
