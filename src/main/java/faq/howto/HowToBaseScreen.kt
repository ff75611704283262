/*
 * Builds a scrollable list of expandable how-to items grouped by category, turns annotated
 * description strings into tappable links, and adds a two-colored footer that opens the feedback
 * flow. populateCategories inflates a header and item views for each category, restores expansion
 * from HowToViewModel.expandedItems and sends clicks to onItemClicked. That handler toggles the
 * item, animates the scroll and reports the new state to the view model, keyed by the description
 * resource. Links and the footer push states into the activity-scoped FeedbackViewModel.
 */
package faq.howto

import android.animation.ValueAnimator
import android.graphics.Rect
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import v4.ThemeColors
import com.zenrolio.foundation.android.userinteraction.faq.R
import com.zenrolio.foundation.android.userinteraction.faq.databinding.ViewHowToCategoryBinding
import com.zenrolio.foundation.android.userinteraction.faq.databinding.ViewHowToItemBinding
import com.zenrolio.foundation.android.userinteraction.faq.screen.FaqScreenFragment
import com.zenrolio.foundation.android.userinteraction.faq.screen.list.howto.Category
import com.zenrolio.foundation.android.userinteraction.faq.view.HowToItemView
import app.feedback.FeedbackFragment.CameFrom
import feedback.FeedbackState
import feedback.FeedbackViewModel

abstract class HowToBaseScreen(
    layoutId: Int,
) : FaqScreenFragment(layoutId) {

    /**
     * Scoped to the activity, so state set here reaches anything observing the same
     * FeedbackViewModel there.
     */
    private val viewModel by activityViewModels<FeedbackViewModel>()

    /**
     * Held as a Lazy, so every use goes through .value; the fragment-scoped HowToViewModel is
     * created on first access through HowToViewModelFactory.
     */
    private val faqViewModelLazy = viewModels<HowToViewModel>(factoryProducer = HowToViewModelFactory)

    /**
     * getText keeps annotation spans from the resource. Each annotation with key route and value
     * how_to or feedback gets a matching clickable span over the same range; any other value stays
     * plain text.
     */
    private fun buildLinkedText(stringRes: Int): SpannableString {
        val text = requireContext().getText(stringRes)
        val string = SpannableString(text)
        string.getSpans(0, text.length, Annotation::class.java).forEach {
            if (it.key == "route") {
                val span = when (it.value) {
                    "how_to" -> HowToSpan()
                    "feedback" -> FeedbackSpan()
                    else -> null
                }
                span?.let { span ->
                    string.setSpan(
                        span,
                        string.getSpanStart(it),
                        string.getSpanEnd(it),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        return string
    }

    /**
     * Scrolls up when the item's top is above the viewport. Otherwise, when its bottom, plus the
     * description height if expanded, is below it, scrolls down. For an expanded item the downward
     * scroll is capped by the top offset, so the top stays visible.
     */
    private fun animateScrollToItem(
        scrollView: ScrollView,
        item: HowToItemView,
    ) {
        // First, determine if we are showing the item fully already
        val r = Rect()
        item.getDrawingRect(r)
        scrollView.offsetDescendantRectToMyCoords(item, r)
        // Positive when the item's top lies that many pixels above the visible area.
        val topVisible = scrollView.scrollY - r.top
        // Example, expanded: scrollY 100, height 500, top 550, item height 60, description 200
        // gives 10 + 200 = 210; topVisible is -450, so dy = min(210, 450) = 210.
        val bottomVisible =
            -(scrollView.scrollY + scrollView.height - r.top - r.height()) +
            if (item.isExpanded) item.expandedDescriptionHeight else 0

        var dy = 0
        // Scroll up
        if (topVisible > 0) {
            dy = -topVisible
        } else if (bottomVisible > 0) {
            // Scroll down
            dy = if (item.isExpanded) bottomVisible.coerceAtMost(-topVisible)
            else (bottomVisible - item.expandedDescriptionHeight).coerceAtLeast(0)
        }
        // Runs even when dy is 0, animating from the current scrollY to itself.
        ValueAnimator.ofInt(scrollView.scrollY, (scrollView.scrollY) + dy)
            .apply {
                this.addUpdateListener {
                    setScrollYFromAnimator(scrollView, it)
                }
                duration = 300
                interpolator = FastOutSlowInInterpolator()
            }
            .start()
    }

    private fun setScrollYFromAnimator(scrollContainer: ScrollView, animator: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        scrollContainer.scrollY = animator.animatedValue as Int
    }

    private fun openIssues() {
        triggerFeedback()
        viewModel.changeState(FeedbackState.OpenFeedback(CameFrom.ISSUES))
    }

    private fun onItemClicked(
        binding: ViewHowToItemBinding,
        scrollView: ScrollView,
        position: Int,
    ) {
        // The toggle comes first, so the scroll math and the view model call below both see the
        // new state.
        binding.root.isExpanded = !binding.root.isExpanded
        animateScrollToItem(scrollView, binding.root)
        triggerFeedback()
        if (binding.root.isExpanded) {
            // position is the description resource id, not an index; populateCategories checks the
            // same key against expandedItems.
            faqViewModelLazy.value.onItemExpanded(position)
        } else {
            faqViewModelLazy.value.onItemCollapsed(position)
        }
    }

    protected fun populateCategories(
        scrollView: ScrollView,
        container: LinearLayout,
        categories: List<Category>,
    ) {
        // Clears the container, so a repeated call rebuilds the list instead of appending to it.
        container.removeAllViews()
        categories.forEachIndexed { categoryIndex, category ->
            val (titleRes, problems) = category

            val categoryBinding = ViewHowToCategoryBinding
                .inflate(layoutInflater, container, true)

            // A title of -1 means the category has no header; the header view is hidden, not
            // removed.
            if (titleRes != -1) {
                categoryBinding.root.setText(titleRes)
            } else {
                categoryBinding.root.isVisible = false
            }

            // Apply spacing for all categories except first
            if (categoryIndex > 0) {
                val params = categoryBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = container.resources.getDimensionPixelSize(R.dimen.faq_category_spacing)
                categoryBinding.root.layoutParams = params
            }

            problems.forEach { (titleRes, descriptionRes) ->
                val itemBinding = ViewHowToItemBinding
                    .inflate(layoutInflater, container, true)
                itemBinding.titleView.setText(titleRes)
                itemBinding.root.descriptionText = buildLinkedText(descriptionRes)
                // Restores the expanded state without animation for items the view model already
                // records as expanded.
                if (descriptionRes in faqViewModelLazy.value.expandedItems.value) {
                    itemBinding.root.setExpandedInstant(true)
                }
                // The listener captures this item's binding and its description resource as the
                // key.
                itemBinding.root.setOnClickListener { onItemClicked(itemBinding, scrollView, descriptionRes) }
            }
        }
    }

    /**
     * Builds a prefix in the secondary text color, a space, then link text in the faq_link color.
     * The click listener covers the whole view, not only the link text.
     */
    protected fun bindFooter(footerView: TextView) {
        val builder = SpannableStringBuilder()
        val gray = ThemeColors.resolveColor(requireContext(), android.R.attr.textColorSecondary)
        val grayColorSpan = ForegroundColorSpan(gray)
        val startIndexGray = builder.length
        builder.append(requireContext().getString(R.string.faq_footer_prefix))
        // The exclusive end keeps the appended space and link out of the gray span.
        builder.setSpan(grayColorSpan, startIndexGray, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(" ")
        val blue = ThemeColors.resolveColor(requireContext(), R.attr.faq_link)
        val blueColorSpan = ForegroundColorSpan(blue)
        val startIndexBlue = builder.length
        builder.append(requireContext().getString(R.string.faq_footer_link))
        builder.setSpan(blueColorSpan, startIndexBlue, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Hands the view an immutable copy of the built text.
        footerView.text = SpannedString(builder)
        footerView.setOnClickListener { openIssues() }
    }

    /**
     * Sent by how_to links; moves the feedback state to Dismissed.
     */
    private inner class HowToSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            triggerFeedback()
            viewModel.changeState(FeedbackState.Dismissed.INSTANCE)
        }
    }

    /**
     * Sent by feedback links; follows the same path as the footer, with CameFrom.ISSUES.
     */
    private inner class FeedbackSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            openIssues()
        }
    }

    /**
     * Passed as factoryProducer; each call builds a factory whose initializer gives HowToViewModel
     * a SavedStateHandle made from the creation extras.
     */
    private object HowToViewModelFactory : () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory {
            return InitializerViewModelFactoryBuilder().apply {
                addInitializer(HowToViewModel::class) {
                    val savedStateHandle = createSavedStateHandle()
                    HowToViewModel(savedStateHandle)
                }
            }.build()
        }
    }
}
