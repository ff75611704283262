/*
 * Shows a rating dialog as a translucent activity and sends the user on by the star count they
 * pick. show builds the launching intent through RatingContract. onCreate then reads the
 * RatingConfig from that intent, applies night mode, theme and orientation, and handleStarClick
 * wires the views and schedules the slide-in. A star tap goes through onStarSelected, which
 * updates selectedIndex, the stars, the face and the text, and a manual five-star choice also
 * plays the fireworks. The action button then either expands the sheet and opens FeedbackActivity,
 * or opens the store intent and returns RESULT_OK; each animation is awaited inside a
 * lifecycleScope coroutine through ContinuationAnimatorListener.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity
import app.common.EventBus.INSTANCE as EventBus
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityRatingBinding
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import app.feedback2.FeedbackConfigProvider
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import analytics.params.AnalyticsLogger
import app.animation.ViewAnimator
import app.util2.IntentUtils
import app.util2.IntentStarter
import theme.ThemeAttributes
import tracking.EventTracker
import app.transition.EnterTransitionSet as RatingChangeTransition
import app.transition.StaggeredTransitionSet
import utils.ProviderErrors
import app.rating.RatingConfigProvider
import app.rating.RatingEvents.INSTANCE as RatingEvents
import app.rating.RatingUserChoice
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.viewbinding.ActivityViewBinder
import by.kirich1409.viewbindingdelegate.viewBinding

class RatingScreen : BaseActivity(R.layout.activity_rating) {
    companion object {
        /**
         * Used only by show, as the request code for startActivityForResult; the calling activity
         * receives it back in onActivityResult.
         */
        private const val REQUEST_CODE = 3635

        /**
         * Returns true only when the dialog was actually launched: there must be a config, the
         * activity must not be in multi-window mode, and shouldShowRatingDialog must hold. Only a
         * launch logs the show event and marks the state as displayed.
         */
        fun show(activity: Activity, config: RatingConfig?): Boolean {
            // An explicit config wins. Otherwise the Application must implement
            // RatingConfigProvider, and a failed cast is caught here and passed on to
            // ProviderErrors.throwNotImplemented.
            val ratingConfig = runCatching {
                config
                    ?: (ApplicationDelegateBase.getInstance() as RatingConfigProvider).ratingConfig
            }.getOrElse {
                ProviderErrors.throwNotImplemented(RatingConfigProvider::class.java)
            }

            // isInMultiWindowMode exists only from API 24 (N), hence the version check; in
            // multi-window mode nothing is launched and false is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode) {
                return false
            }

            return if (ratingConfig.shouldShowRatingDialog()) {
                activity.startActivityForResult(RatingContract.create(activity, ratingConfig), REQUEST_CODE)
                // Zero enter and exit animations leave the dialog's own spring slide-in as the
                // only motion.
                activity.overridePendingTransition(0, 0)

                AnalyticsLogger.logEvent(RatingEvents.getRatingShowEvent())

                ratingConfig.state.markDisplayed()

                true
            } else {
                false
            }
        }
    }

    /**
     * Holds the running fireworks coroutine; startInstantAnimation checks it so that no second run
     * starts while one is still active.
     */
    private var fireworksJob: Job? = null

    private val binding: ActivityRatingBinding by viewBinding(
        ActivityViewBinder(ActivityRatingBinding::class.java, ActivityRootViewProvider(View.NO_ID))::bind
    )

    /**
     * Read lazily from the KEY_CONFIG extra written by RatingContract.create. The first access
     * throws IllegalStateException when the extra is absent, and onCreate checks for that case
     * only on API 23 (M).
     */
    private val ratingConfig: RatingConfig by lazy {
        intent.getParcelableExtra<RatingConfig>("KEY_CONFIG")
            ?: throw IllegalStateException("Intent does not contain a parcelable value with the key: KEY_CONFIG.")
    }

    /**
     * Star tint for selections of three to five; see negativeColor.
     */
    private val colorNeutral by lazy { ContextCompat.getColor(this, R.color.rating_star_high) }

    /**
     * Star tint and message colour for selections of one or two.
     */
    private val colorSecondary by lazy { ContextCompat.getColor(this, R.color.rating_star_low) }

    /**
     * Message colour for selections of three or more; see updateFaceText.
     */
    private val colorAccent by lazy { ContextCompat.getColor(this, R.color.rating_face_text) }

    /**
     * The selected star from 1 to 5, with -1 meaning nothing is chosen yet. It decides the tint,
     * the face, the text, the fireworks and where the action button leads.
     */
    private var selectedIndex = -1

    /**
     * Keys match selectedIndex from 1 to 5. getValue throws NoSuchElementException for any other
     * key, so lookups happen only after a star is chosen.
     */
    private val faceStates = mapOf(
        1 to FaceState(
            R.drawable.face1,
            R.string.text1
        ),
        2 to FaceState(
            R.drawable.face2,
            R.string.text2
        ),
        3 to FaceState(
            R.drawable.face3,
            R.string.text3
        ),
        4 to FaceState(
            R.drawable.face4,
            R.string.text4
        ),
        5 to FaceState(
            R.drawable.face5,
            R.string.text5
        )
    )

    private val tracker = EventTracker()
    /**
     * Order matters here: night mode and theme are set before super.onCreate so that views created
     * from then on use them. ratingConfig is first read here, so a missing extra fails at this
     * point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 23, when the extra is missing, the activity logs an error and finishes instead of
        // letting the ratingConfig access throw. super.onCreate is still called because Android
        // requires it even when finishing at once.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M
            && !intent.hasExtra("KEY_CONFIG")
        ) {
            AnalyticsLogger.logError("RD-1251", IllegalStateException("No rating config in intent"))
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        // Portrait is forced only when the config asks for it and the device is not on API 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && ratingConfig.forcePortraitOrientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        delegate.localNightMode = if (ratingConfig.darkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }

        setTheme(ratingConfig.styleResId)

        super.onCreate(savedInstanceState)

        tracker.log(ratingConfig.vibrationEnabled, ratingConfig.soundEnabled)

        // A transparent window lets the calling activity show behind the overlay and the sheet.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // handleStarClick does all of the view setup, not only the star listeners: overlay, sheet
        // shape, fireworks size, action button and slide-in.
        handleStarClick()
    }

    // Slides the dialog in from below once the first layout pass is done.
    private class DialogLayoutListener(
        private val root: View,
        private val screen: RatingScreen,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Runs once, because the listener removes itself before doing anything else, so later
         * layout passes do not restart the slide-in.
         */
        override fun onGlobalLayout() {
            root.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val dialog = root as ConstraintLayout
            // The sheet starts one sheet-height below its resting place, for example 600 px, and
            // the spring then pulls it back to 0.
            val animY = screen.binding.ratingBackgroundView.height.toFloat()
            dialog.translationY = animY

            val slideInListener = SlideCallback(animY, screen)
            val spring = ViewAnimator.getOrCreateSpring(dialog, DynamicAnimation.TRANSLATION_Y, 500f, 1f, null)
            spring.cancel()
            spring.addUpdateListener(slideInListener).animateToFinalPosition(0f)
        }
    }

    // Reveals the stars once the dialog has slid in far enough and rounds the corners along the way.
    private class SlideCallback(
        private val maxY: Float,
        private val screen: RatingScreen,
    ) : DynamicAnimation.OnAnimationUpdateListener {
        private var done = false

        /**
         * Corner rounding follows the slide through interpolation = 1 - value / maxY. At 600 of
         * 600 this gives 0, so the corners are square; at 0 it gives 1, so they are fully rounded.
         */
        override fun onAnimationUpdate(animation: DynamicAnimation<*>?, value: Float, velocity: Float) {
            // With maxY at 600 px, the stars are revealed once the sheet has risen to 540 px or
            // less, which is the first 10% of its travel.
            if (value <= maxY * 0.9f && !done) {
                screen.binding.root.post {
                    finish()
                }
            }

            (screen.binding.ratingBackgroundView.background as? MaterialShapeDrawable)?.interpolation = 1 - value / maxY
        }

        private fun finish() {
            done = true

            // Cloning the current constraints and changing only the stars group keeps every other
            // view where it is.
            val set = ConstraintSet()
            set.clone(screen.binding.root)
            set.setVisibility(R.id.ratingStarsGroup, View.VISIBLE)

            // In five-star-only mode the group appears at once. Otherwise the staggered transition
            // animates the change; it must begin before applyTo so it can capture the starting
            // state.
            if (!screen.ratingConfig.fiveStarOnly) {
                val transition = StaggeredTransitionSet()
                TransitionManager.beginDelayedTransition(screen.binding.root, transition)
            }

            set.applyTo(screen.binding.root)
        }
    }

    private fun handleStarClick() = with(binding) {
        ratingOverlayView.setOnClickListener { goBackAnimated() }

        // Star taps are wired only when the user may choose. In five-star-only mode, star 5 is
        // selected by code further down.
        if (!ratingConfig.fiveStarOnly) {
            starImages().forEach { star ->
                star.setOnClickListener {
                    tracker.log()
                    onStarSelected(it)
                }
            }
        }

        // Only the top corners are rounded, by 30 dp converted with the system density (90 px at
        // density 3). SlideCallback and attachHeightAnimator later change this drawable's
        // interpolation.
        ratingBackgroundView.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, 30 * Resources.getSystem().displayMetrics.density)
                .setTopRightCorner(CornerFamily.ROUNDED, 30 * Resources.getSystem().displayMetrics.density)
                .build()
        ).apply {
            // The fill comes from a theme attribute, so it follows the night mode and theme set in
            // onCreate.
            fillColor = ColorStateList.valueOf(
                ThemeAttributes.resolveColor(this@RatingScreen, R.attr.ratingBackgroundColor)
            )
        }

        // Sizes the Lottie view to 2.5 times star 5, so a 40x40 px star gives a 100x100 px
        // animation. The params are reassigned so the new size takes effect.
        val fixFireworksLayoutSize = { view: View ->
            ratingAnimation.layoutParams.apply {
                height = (view.height * 2.5f).toInt()
                width = (view.width * 2.5f).toInt()
            }.let { ratingAnimation.layoutParams = it }

            Unit
        }

        // Star 5 has a size only after layout, so the sizing waits for its next layout change
        // unless the star is already laid out with no request pending.
        if (!ViewCompat.isLaidOut(ratingStar5) || ratingStar5.isLayoutRequested) {
            ratingStar5.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                override fun onLayoutChange(view: View, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {

                    // Removed first so the size is set only once.
                    view.removeOnLayoutChangeListener(this)
                    fixFireworksLayoutSize(view)
                }
            })
        } else {
            fixFireworksLayoutSize(this.ratingStar5)
        }

        binding.actionButton.setOnClickListener { onContinueClick() }

        // The slide-in starts on the first global layout, when ratingBackgroundView has a height
        // to slide by.
        root.viewTreeObserver.addOnGlobalLayoutListener(
            DialogLayoutListener(
                binding.root,
                this@RatingScreen
            )
        )

        // Posted, so the automatic selection runs after the current setup work has finished rather
        // than during onCreate.
        if (ratingConfig.fiveStarOnly) {
            binding.ratingStar5.post { onStarSelected(binding.ratingStar5) }
        }
    }

    /**
     * Ratings below minRatingToRedirectToStore go to feedback and the rest go to the store. With a
     * minimum of 4, three stars open feedback and four open the store.
     */
    private fun onContinueClick() {
        tracker.log()
        if (selectedIndex < ratingConfig.minRatingToRedirectToStore) {
            goToIssues()
        } else {
            openStore(this)
        }
    }

    /**
     * Grows the sheet from its own height to the root's height while the face views fade out,
     * waits for the end, then opens feedback and finishes. The user's choice is saved before the
     * animation starts.
     */
    private fun goToIssues(): Job = lifecycleScope.launch {
        ratingConfig.state.saveUserChoice(RatingUserChoice.FEEDBACK)

        val animator = ValueAnimator.ofInt(binding.ratingBackgroundView.height, binding.root.height)
            .apply {
                interpolator = FastOutSlowInInterpolator()
            }.apply {
                attachHeightAnimator(this)
                attachWidthAnimator(this)
            }

        // The button is disabled before the animation starts, so a second tap cannot launch a
        // second expansion.
        disableSubmit()
        animator.start()
        // Suspends until the animator ends. If lifecycleScope is cancelled, the animator is
        // cancelled too and finishFromAnimation never runs.
        suspendCancellableCoroutine<Unit> { cont ->
            ContinuationAnimatorListener(cont).also {
                animator.addListener(it)
                cont.invokeOnCancellation { animator.cancel() }
            }
        }
        finishFromAnimation()
    }

    /**
     * Saves RATE_APP, waits 200 ms, and opens the store only when its intent resolves. It then
     * posts RatingFinishedEvent and returns RESULT_OK in every case, so RatingContract reports
     * true even when no store app was found.
     */
    private fun openStore(context: Context): Job = lifecycleScope.launch {
        ratingConfig.state.saveUserChoice(RatingUserChoice.RATE_APP)

        delay(200)

        if (IntentUtils.canResolve(context, ratingConfig.storeIntent)) {
            AnalyticsLogger.logEvent(RatingEvents.getRatingStoreOpenEvent(selectedIndex))
            IntentStarter.startActivitySafely(context, ratingConfig.storeIntent)
        }

        EventBus.post(RatingFinishedEvent)

        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        goBackAnimated()
    }

    /**
     * Springs the whole root down by the sheet height and finishes only when the spring ends. No
     * result is set, so RatingContract.parseResult gives false.
     */
    private fun goBackAnimated() {
        val animY = binding.ratingBackgroundView.height.toFloat()
        ViewAnimator.whenSpringEnds(ViewAnimator.getOrCreateSpring(binding.root, DynamicAnimation.TRANSLATION_Y, 500f, 1f, null)) { finish() }
            .animateToFinalPosition(animY)
    }

    private fun disableSubmit() {
        binding.actionButton.isEnabled = false
    }

    /**
     * Clearing topToTop releases the top constraint, so the animated height sets the sheet's
     * extent. As the fraction runs from 0 to 1, the face views fade from alpha 1 to 0 and the
     * corner rounding goes from 1 to 0.
     */
    private fun attachHeightAnimator(heightAnimator: ValueAnimator) {
        heightAnimator.addUpdateListener { anim ->
            binding.ratingBackgroundView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                height = anim.animatedValue as Int
            }

            getFaceViews().forEach { it.alpha = 1 - anim.animatedFraction }
            (binding.ratingBackgroundView.background as? MaterialShapeDrawable)?.interpolation =
                1 - anim.animatedFraction
        }
    }

    /**
     * Width follows the same fraction linearly: from 300 px to a 400 px root, a fraction of 0.5
     * gives 300 + 50 = 350 px. Both widths are captured once, when the listener is attached, and
     * the max-width cap is cleared so the sheet can reach full width.
     */
    private fun attachWidthAnimator(heightAnimator: ValueAnimator) {
        val startWidth = binding.ratingBackgroundView.width
        val widthDiff = binding.root.width - startWidth
        heightAnimator.addUpdateListener { anim ->
            binding.ratingBackgroundView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                matchConstraintMaxWidth = ConstraintLayout.LayoutParams.UNSET
                width = startWidth + (widthDiff * anim.animatedFraction).roundToInt()
            }
        }
    }

    /**
     * The views faded out during expansion: the five stars, the face image and the message.
     */
    private fun getFaceViews() = mutableListOf<View>().apply {
        addAll(starImages())
        add(binding.ratingImage)
        add(binding.ratingMessage)
    }

    /**
     * indexOf gives 0 to 4, so index runs from 1 to 5; a view that is not a star would give 0.
     * Tapping the current star again returns early, which also keeps the fireworks from being
     * triggered again.
     */
    private fun onStarSelected(v: View) {
        val index = starImages().indexOf(v) + 1
        if (selectedIndex == index) {
            return
        }
        selectedIndex = index

        // Title and subtitle become INVISIBLE rather than GONE, so they keep their space while the
        // face, message and button appear.
        val set = ConstraintSet()
        set.clone(binding.root)
        set.setVisibility(R.id.ratingSubtitle, View.INVISIBLE)
        set.setVisibility(R.id.ratingTitle, View.INVISIBLE)
        set.setVisibility(R.id.ratingMessage, View.VISIBLE)
        set.setVisibility(R.id.ratingImage, View.VISIBLE)
        set.setVisibility(R.id.actionButton, View.VISIBLE)

        updateStars()
        updateFaceImage()
        updateFaceText()

        // In five-star-only mode the message is removed and the title stays, carrying the combined
        // text that updateFaceText sets.
        if (ratingConfig.fiveStarOnly) {
            set.setVisibility(R.id.ratingMessage, View.GONE)
            set.setVisibility(R.id.ratingTitle, View.VISIBLE)
        }

        set.applyTo(binding.root)
        TransitionManager.beginDelayedTransition(binding.root, RatingChangeTransition())
    }

    /**
     * Resumes when the Lottie animation ends. Cancelling the coroutine cancels the animation,
     * which makes the listener cancel the continuation rather than resume it.
     */
    private suspend fun awaitFireworks(view: LottieAnimationView): Unit = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { view.cancelAnimation() }
        view.addAnimatorListener(ContinuationAnimatorListener(cont))
    }

    /**
     * Each step is awaited. Star 5 and the Lottie view grow to 1.5x and shift up and to the right
     * over 180 ms. Star 5 then squashes horizontally to 0 in 80 ms and snaps back to 1.5x while
     * the fireworks play. Once they end, star 5 returns to its original scale and position in 180
     * ms.
     */
    private fun playFireworksAnimation() = lifecycleScope.launch {
        val anim = ValueAnimator.ofInt(0, 1).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 180
        }

        // The offsets scale with star size and system density: a 48 px star at density 2 gives 48
        // * 0.06 * 2 = 5.76 px right and 5.76 px up at the end.
        val translationX = binding.ratingStar5.width * 0.06f * Resources.getSystem().displayMetrics.density
        val translationY = -binding.ratingStar5.height * 0.06f * Resources.getSystem().displayMetrics.density

        anim.addUpdateListener {
            binding.ratingStar5.apply {
                scaleX = 1f + 0.5f * it.animatedFraction
                scaleY = 1f + 0.5f * it.animatedFraction
                this.translationX = translationX * it.animatedFraction
                this.translationY = translationY * it.animatedFraction
            }

            binding.ratingAnimation.apply {
                scaleX = 1f + 0.5f * it.animatedFraction
                scaleY = 1f + 0.5f * it.animatedFraction
                this.translationX = translationX * it.animatedFraction
                this.translationY = translationY * it.animatedFraction
            }
        }
        anim.start()

        suspendCancellableCoroutine<Unit> { cont ->
            ContinuationAnimatorListener(cont).also {
                anim.addListener(it)
                cont.invokeOnCancellation { anim.cancel() }
            }
        }

        val shrink = ObjectAnimator.ofFloat(binding.ratingStar5, View.SCALE_X, 0f).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 80
        }
        shrink.start()

        suspendCancellableCoroutine<Unit> { cont ->
            ContinuationAnimatorListener(cont).also {
                shrink.addListener(it)
                cont.invokeOnCancellation { shrink.cancel() }
            }
        }

        // This scale-back is started without waiting, so it runs alongside the fireworks.
        ObjectAnimator.ofFloat(binding.ratingStar5, View.SCALE_X, 1.5f).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 80
        }.start()

        binding.ratingAnimation.playAnimation()

        val view = binding.ratingAnimation
        awaitFireworks(view)
        binding.ratingStar5.animate()
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(180)
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .apply {
                // withEndAction resumes the coroutine, so the job stays active until star 5 is
                // back in place; cancelling the job cancels the property animation.
                suspendCancellableCoroutine<Unit> { cont ->
                    withEndAction { cont.resume(Unit) }
                    cont.invokeOnCancellation { cancel() }
                }
            }
    }

    /**
     * Launches only when no fireworks job is active, so five-star selections made in quick
     * succession cannot overlap animations on the same views.
     */
    private fun startInstantAnimation() {
        if (fireworksJob?.isActive != true) {
            fireworksJob = playFireworksAnimation()
        }
    }

    private fun sendFeedback() {
        // The rating is appended as text to a copy of the config's emailParams; two params with
        // three stars give three entries, the last being "3".
        val emailParams = ratingConfig.emailParams.toMutableList().apply {
            add(selectedIndex.toString())
        }

        // The Application must implement FeedbackConfigProvider, or this cast throws
        // ClassCastException. Its config is copied with this dialog's rating, theme and feedback
        // settings.
        val feedbackConfig = (application as FeedbackConfigProvider).feedbackConfig.copy(
            emailParams = emailParams,
            purchaseInput = ratingConfig.purchaseInput,
            stars = selectedIndex,
            darkTheme = ratingConfig.darkTheme,
            vibrationEnabled = ratingConfig.vibrationEnabled,
            soundEnabled = ratingConfig.soundEnabled,
            openEmailDirectly = ratingConfig.openEmailDirectly
        )

        FeedbackActivity.start(this, feedbackConfig)
    }

    /**
     * One or two stars colour the message with negativeColor, which then resolves to
     * colorSecondary; any other index uses colorAccent.
     */
    private fun updateFaceText() {
        if (ratingConfig.fiveStarOnly) {
            binding.ratingTitle.text = TextUtils.concat(
                getText(R.string.rating_title),
                "\n",
                getString(R.string.rating_subtitle)
            )
        } else {
            binding.ratingMessage.setText(faceStates.getValue(selectedIndex).faceTextRes)
        }
        binding.ratingMessage.setTextColor(
            when (selectedIndex) {
                1, 2 -> negativeColor()
                else -> positiveColor()
            }
        )
    }

    /**
     * Five-star-only mode always shows face5, matching the star 5 that handleStarClick selects.
     */
    private fun updateFaceImage() {
        if (!ratingConfig.fiveStarOnly) {
            binding.ratingImage.setImageResource(faceStates.getValue(selectedIndex).faceRes)
        } else {
            binding.ratingImage.setImageResource(R.drawable.face5)
        }
    }

    /**
     * Stars up to the selection are tinted and the rest are cleared. With selectedIndex 3, stars 1
     * to 3 get the colour and takeLast(5 - 3) clears stars 4 and 5. The tint is posted, so it
     * applies after this call returns.
     */
    private fun updateStars() {
        starImages().take(selectedIndex).forEach { star ->
            star.post { star.setColorFilter(negativeColor()) }
        }
        starImages().takeLast(starImages().size - selectedIndex).forEach { star ->
            star.clearColorFilter()
        }

        // Fireworks play only for a manual five-star choice; five-star-only mode skips them.
        if (selectedIndex == 5 && !ratingConfig.fiveStarOnly) {
            startInstantAnimation()
        }
    }

    private fun positiveColor(): Int {
        return colorAccent
    }

    /**
     * One or two stars give colorSecondary; three to five give colorNeutral.
     */
    private fun negativeColor(): Int {
        return if (selectedIndex < 3) {
            colorSecondary
        } else {
            colorNeutral
        }
    }

    /**
     * Ordered from star 1 to star 5; onStarSelected and updateStars rely on this order for their
     * indexes.
     */
    private fun starImages() =
        listOf(
            binding.ratingStar1,
            binding.ratingStar2,
            binding.ratingStar3,
            binding.ratingStar4,
            binding.ratingStar5
        )

    private data class FaceState(
        @DrawableRes val faceRes: Int,
        @StringRes val faceTextRes: Int,
    )

    /**
     * Only RESULT_OK, which openStore sets, maps to true. The feedback and back paths finish
     * without setting a result, so they map to false.
     */
    class RatingContract : ActivityResultContract<RatingConfig, Boolean>() {
        override fun createIntent(context: Context, input: RatingConfig) = create(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK

        companion object {
            fun create(
                context: Context,
                input: RatingConfig,
            ): Intent {
                // The config travels as a Parcelable under KEY_CONFIG, the same key that onCreate
                // and ratingConfig read.
                return Intent(null, null, context, RatingScreen::class.java).apply {
                    putExtra("KEY_CONFIG", input)
                }
            }
        }
    }

    /**
     * Feedback is started before this screen finishes, and zero transition animations make the
     * screen disappear without an exit animation.
     */
    private fun finishFromAnimation() {
        sendFeedback()
        overridePendingTransition(0, 0)
        finish()
    }

    // Resumes the coroutine when the animation ends, or cancels it if the animation was cancelled.
    private class ContinuationAnimatorListener(
        private val cont: CancellableContinuation<Unit>,
    ) : AnimatorListenerAdapter() {
        /**
         * Cleared by onAnimationCancel. Android calls onAnimationEnd after a cancel as well, so
         * this flag tells a cancelled ending from a normal one.
         */
        private var active = true

        override fun onAnimationEnd(animator: Animator) {
            // Removed first, so a later end of the same animator cannot touch this continuation
            // again.
            animator.removeListener(this)

            // A continuation that is already resumed or cancelled is left alone.
            if (cont.isActive) {
                if (active) {
                    cont.resume(Unit)
                } else {
                    cont.cancel()
                }
            }
        }

        override fun onAnimationCancel(p0: Animator) {
            active = false
        }
    }

    // Without a root id, the binding root is the first child of the activity's content view.
    private class ActivityRootViewProvider(
        @IdRes private val id: Int,
    ) : (Activity) -> View {
        /**
         * requireViewById throws when the view cannot be found, so a missing root fails at bind
         * time.
         */
        override fun invoke(activity: Activity): View = if (id != View.NO_ID) {
            ActivityCompat.requireViewById(activity, id)
        } else {
            ActivityCompat.requireViewById<ViewGroup>(activity, android.R.id.content)[0]
        }
    }
}
