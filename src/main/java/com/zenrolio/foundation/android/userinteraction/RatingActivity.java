/*
 * Shows a themed two-step rating prompt whose message and button meanings change after the first
 * answer, then records the path the user took. onCreate reads its settings from intent extras,
 * inflates the layout and shows the first question. onClick then drives a small state machine held
 * in state, moving from Initial to Positive or Negative on the first answer and closing the
 * activity on the second. Final answers may open the store or an email, log an analytics event and
 * save a numeric code through RatingStorage, and every click sets RESULT_OK.
 */
package com.zenrolio.foundation.android.userinteraction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.usage.Analytics;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import app.util2.IntentStarter;
import app.util2.IntentUtils;
import app.util2.ViewUtils;

public class RatingActivity extends BaseInteractionActivity
{
	/**
	 * Which question is on screen; it is Initial until the first answer, after which both button
	 * texts and both button meanings change.
	 */
	private enum RatingState
	{
		Initial,
		Positive,
		Negative
	}

	private Analytics analyticsTracker;
	/**
	 * Holds -1 when the caller passes no "finish_animation" extra, and getFinishAnimation returns
	 * it unchanged.
	 */
	private int finishAnimation;

	private RelativeLayout hollowSpaceLayout;

	private RatingState state = RatingState.Initial;
	private String feedbackEmail;
	private Intent storeIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		finishAnimation = intent.getIntExtra("finish_animation", -1);
		feedbackEmail = intent.getStringExtra("feedback_email");
		storeIntent = intent.getParcelableExtra("store_intent");

		// The "style_id" extra defaults to -1, which is passed as-is to the ContextThemeWrapper
		// below.
		int themeId = intent.getIntExtra("style_id", -1);
		boolean hasTitle = intent.getBooleanExtra("show_titlebar", false);

		// Without a title bar the window is made fullscreen, which hides the status bar as well.
		if (!hasTitle)
		{
			Window window = getWindow();
			WindowManager.LayoutParams attrs = window.getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.setAttributes(attrs);
		}

		// Inflating through a themed context applies the caller's style to this layout only, not
		// to the activity's own theme.
		Context context = new ContextThemeWrapper(this, themeId);
		LayoutInflater inflater = LayoutInflater.from(context);
		View content = inflater.inflate(R.layout.activity_rating_prompt, null);
		setContentView(content);

		analyticsTracker = ApplicationDelegateBase.getAnalytics();

		hollowSpaceLayout = (RelativeLayout)findViewById(R.id.rating_layout_hollow_space);
		// contentLayout is inherited, and it must be set here before updateLayout and the layout
		// callback read it.
		this.contentLayout = (LinearLayout)findViewById(R.id.rating_main_popup_content);
		ViewUtils.runWhenLaidOut(this.contentLayout, new Runnable()
		{
			@Override
			public void run()
			{
				RatingActivity.this.onContentLayout();
			}
		});
		// Applies the orientation-dependent weights once now; see updateLayout.
		updateLayout();

		setRatingTexts(
				getString(R.string.rating_dialog_message),
				getString(R.string.rating_positive_btn_text),
				getString(R.string.rating_negative_btn_text));
		TextView circleFeedbackText = (TextView)findViewById(R.id.rating_btn_rating_feedback);
		// The separate feedback button starts hidden, so on this screen feedback is reached
		// through the yes button in the Negative state.
		circleFeedbackText.setVisibility(View.GONE);

		this.setupViews(
				new int[]{R.id.rating_btn_rating_no, R.id.rating_btn_rating_yes},
				new int[]{R.id.rating_text_rating_prompt});

		View textView = findViewById(R.id.rating_text_rating_prompt);
		// Sets the prompt's minimum height to a fifth of the screen height, e.g. a screen 1920 px
		// tall gives 384 px.
		textView.setMinimumHeight((int)((getResources().getDisplayMetrics().heightPixels) * 0.2));
	}

	@Override
	protected void updateLayout()
	{
		// Reads the top-space and content weights from integer resources, so the popup splits the
		// screen differently in landscape and in portrait.
		if (isLandscape())
		{
			hollowSpaceLayout.setLayoutParams(createLayoutParams(R.integer.rating_layout_top_space_weight_land));
			this.contentLayout.setLayoutParams(createLayoutParams(R.integer.rating_layout_weight_land));
		}
		else
		{
			hollowSpaceLayout.setLayoutParams(createLayoutParams(R.integer.rating_layout_top_space_weight_port));
			this.contentLayout.setLayoutParams(createLayoutParams(R.integer.rating_layout_weight_port));
		}
	}

	/**
	 * Looks the views up on every call, so it serves both the first question and the follow-up
	 * question.
	 */
	private void setRatingTexts(String messageText, String okButtonText, String noButtonText)
	{
		TextView positiveRateTextView = (TextView)findViewById(R.id.rating_text_rating_prompt);
		positiveRateTextView.setText(messageText);

		TextView positiveRateOkButtonView = (TextView)findViewById(R.id.rating_btn_rating_yes);
		positiveRateOkButtonView.setText(okButtonText);

		TextView positiveRateNoButtonView = (TextView)findViewById(R.id.rating_btn_rating_no);
		positiveRateNoButtonView.setText(noButtonText);
	}

	private void sendFeedback()
	{
		// Finishes before logging and starting the email, so the prompt is already closing when
		// the mail screen opens.
		RatingActivity.this.finish();
		analyticsTracker.logEvent(RatingEvents.FEEDBACK_SENT);
		IntentUtils.sendEmail(this, feedbackEmail, getString(R.string.app_name), "");
	}

	private void rateAndFinish()
	{
		RatingActivity.this.setResult(Activity.RESULT_OK);
		RatingActivity.this.finish();

		// The store opens only if some activity can handle storeIntent; otherwise the prompt just
		// closes with RESULT_OK.
		boolean storeIntentAccepted = IntentUtils.canResolve(this, storeIntent);
		if (storeIntentAccepted)
		{
			analyticsTracker.logEvent(RatingEvents.STORE_OPENED);
			IntentStarter.startActivitySafely(this, storeIntent);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Set before any branch, so the result is RESULT_OK whichever button was pressed.
		RatingActivity.this.setResult(Activity.RESULT_OK);
		int id = v.getId();

		// Saved codes: 1 for yes then yes (store), 2 for no then yes (feedback), 3 for yes then
		// no, 4 for no then no.
		if (id == R.id.rating_btn_rating_yes)
		{
			if (state == RatingState.Initial)
			{
				setRatingTexts(
						getString(R.string.positive_rate_message),
						getString(R.string.positive_rate_ok_btn_text),
						getString(R.string.positive_rate_no_btn_text));
				state = RatingState.Positive;
			}
			else if (state == RatingState.Positive)
			{
				rateAndFinish();
				RatingStorage.saveChoice(1);
			}
			else
			{
				// Reached only in the Negative state, where yes means agreeing to send feedback.
				sendFeedback();
				RatingStorage.saveChoice(2);
			}
		}
		else if (id == R.id.rating_btn_rating_no)
		{
			if (state == RatingState.Initial)
			{
				setRatingTexts(
						getString(R.string.negative_rate_message),
						getString(R.string.negative_rate_ok_btn_text),
						getString(R.string.negative_rate_no_btn_text));
				state = RatingState.Negative;
			}
			else
			{
				// Any second "no" closes the prompt; the two branches differ only in the event
				// logged and the code saved.
				if (state == RatingState.Negative)
				{
					analyticsTracker.logEvent(RatingEvents.FEEDBACK_DECLINED);
					RatingStorage.saveChoice(4);
				}
				else if (state == RatingState.Positive)
				{
					analyticsTracker.logEvent(RatingEvents.STORE_DECLINED);
					RatingStorage.saveChoice(3);
				}
				RatingActivity.this.finish();
			}
		}
		else if (id == R.id.rating_btn_rating_feedback)
		{
			sendFeedback();
		}
	}

	@Override
	protected int getFinishAnimation()
	{
		return finishAnimation;
	}
}
