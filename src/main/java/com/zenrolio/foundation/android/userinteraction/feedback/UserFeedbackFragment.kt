/*
 * Shows one feedback step chosen by the `TitledStage` argument: either a list of options for a
 * question, or a text box for free input. `newInstance` stores the stage through the argument
 * delegate, and `onViewCreated` calls `showStage`, which branches on the stage type. The host must
 * assign the three listener properties before the view is created, because each stage reads them
 * as soon as it is shown. Option clicks, stage changes and typed text all go back to the host
 * through these callbacks; the fragment keeps no result of its own.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import fragment.args.argument
import com.zenrolio.foundation.android.userinteraction.databinding.FragmentFeedbackBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialSharedAxis
import common.ColorIds
import app.common.DrawableIds
import common.LayoutIds
import common.ViewIds
import app.viewbinding.fragment.ViewBindingBinder
import app.feedback2.FeedbackQuizAdapter as OptionsAdapter
import by.kirich1409.viewbindingdelegate.viewBinding

internal class UserFeedbackFragment : Fragment(LayoutIds.FRAGMENT_FEEDBACK) {

    private val binding by viewBinding(ViewBindingBinder(FragmentFeedbackBinding::class.java)::bind)
    /**
     * Set by `newInstance` and read again by `showStage`, so the stage comes back from the
     * arguments when the fragment is recreated.
     */
    private var stage: TitledStage by argument()

    /**
     * Passed unchanged to the options adapter in the question stage; it is a lateinit, so reading
     * it before it is assigned throws.
     */
    lateinit var onItemClickListener: (Int) -> Unit
    /**
     * Called once each time a stage is shown: `true` for the input stage, `false` for the question
     * stage.
     */
    lateinit var onStageChangeListener: (isInputStage: Boolean) -> Unit
    /**
     * Called after every edit with the full current text, not only when the user finishes typing.
     */
    lateinit var onMessageReadyListener: (message: String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in `onCreate` so the transitions are ready before the fragment's first enter
        // animation.
        setupTransitions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showStage()
    }

    /**
     * Every transition slides along the X axis; enter and exit move forward, while reenter and
     * return move backward, so going back slides the other way.
     */
    private fun setupTransitions() = with(ViewIds.TRANSITION_TARGET) {
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).addTarget(this)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(this)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(this)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).addTarget(this)
    }

    private fun createUserFeedbackBg(): Drawable {
        return MaterialShapeDrawable.createWithElevationOverlay(requireContext()).apply {
            // The 20 is in dp and is scaled by the system display density; for example, a density
            // of 2.0 gives a 40 px radius.
            setCornerSize(AbsoluteCornerSize(Resources.getSystem().displayMetrics.density * 20f))
            requireContext().apply {
                strokeWidth = resources.getDimension(DrawableIds.IMAGE_RES_ID)
                // `checkNotNull` throws `IllegalStateException` at once if a colour resource does
                // not resolve, rather than leaving the colour unset.
                strokeColor = checkNotNull(ContextCompat.getColorStateList(this, ColorIds.STROKE))
                fillColor = checkNotNull(ContextCompat.getColorStateList(this, ColorIds.FILL))
            }
        }
    }

    private fun showStage() {
        // The local `val` lets the delegated property smart-cast; a stage of any other type
        // matches neither branch and shows nothing.
        when (val stage = stage) {
            is QuestionStage -> showQuestionStage(stage)
            is InputStage -> showInputStage(stage)
        }
    }

    private fun showInputStage(stage: InputStage) {
        binding.title.text = getString(stage.titleRes)
        binding.feedbackInput.background = createUserFeedbackBg()
        binding.feedbackInput.visibility = View.VISIBLE

        // The text box stays hidden until this stage makes it visible; the listener reports the
        // whole text after each change.
        binding.feedbackInput.addTextChangedListener(
            afterTextChanged = { message -> onMessageReadyListener.invoke(message.toString()) },
        )

        onStageChangeListener.invoke(true)
    }

    private fun showQuestionStage(stage: QuestionStage) {
        binding.title.text = getString(stage.titleRes)
        binding.feedbackList.overScrollMode = View.OVER_SCROLL_NEVER
        binding.feedbackList.adapter = OptionsAdapter(stage.items, onItemClickListener)
        binding.feedbackList.layoutManager = LinearLayoutManager(context)
        binding.feedbackList.visibility = View.VISIBLE
        // Turning off the item animator stops change animations on the options list.
        binding.feedbackList.itemAnimator = null
        onStageChangeListener.invoke(false)
    }

    companion object {

        fun newInstance(stage: TitledStage): UserFeedbackFragment {
            return UserFeedbackFragment().apply {
                this.stage = stage
            }
        }
    }
}
