/*
 * Shows the latest ad diagnostics events as text rows in a vertical overlay. The constructor
 * stacks four text rows of weight 1 above a PacerView of weight 0.4, so the weight sum of 4.4
 * fills the height exactly. Each hook rewrites one or more rows and brings the view to the front.
 * Tapping anywhere on the view hides the whole overlay.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pacer.PacerView;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;

// Implementation of the ad diagnostics hooks that updates an on-screen view. Tapping the view hides it.
public class AdDiagnosticsView extends LinearLayout implements IAdDiagnostics
{
	private final TextView currentText;
	private final TextView searchText;
	private final TextView statusText;
	private final TextView sequencerText;

	private static String formatProviderName(String adNetworkName, String targetingId)
	{
		return adNetworkName + (targetingId == null ? "" : " (" + targetingId + ")");
	}

	private TextView createTextView()
	{
		// Scales with screen density before setTextSize, which treats the value as scaled pixels;
		// at density 2 this passes 6.
		final float textSize = getContext().getResources().getDisplayMetrics().density * 3.0f;
		final TextView textView = new TextView(getContext());
		textView.setTextColor(0xffffffff);
		textView.setBackgroundColor(0xff000000);
		textView.setTextSize(textSize);
		// Wrap-content width and zero height with weight 1, so the rows share the height by weight
		// and appear in creation order.
		addView(textView, new LinearLayout.LayoutParams(-2, 0, 1.0f));
		return textView;
	}

	private void hide(View view)
	{
		// Hides this whole layout, not the tapped view passed in.
		setVisibility(View.GONE);
	}

	public AdDiagnosticsView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		setWeightSum(4.4f);
		currentText = createTextView();
		searchText = createTextView();
		statusText = createTextView();
		sequencerText = createTextView();
		final PacerView pacerView = new PacerView(context);
		addView(pacerView, new LinearLayout.LayoutParams(-1, 0, 0.4f));
		pacerView.start();
		setOnClickListener(this::hide);
	}

	@Override
	public void beginPreparingAd(IAdDiagnostics.AdType adType)
	{
		// Clears the search and status rows left from the previous ad; the current and sequencer
		// rows keep their text.
		searchText.setText("");
		statusText.setText("");
		searchText.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		bringToFront();
	}

	@Override
	public void setAdProviderFailedStatus(IAdDiagnostics.AdType adType, String adNetworkName, String failureStatusDescription)
	{
		statusText.setText("failure:   " + failureStatusDescription + " - " + adNetworkName);
		bringToFront();
	}

	@Override
	public void setAdProviderStatus(IAdDiagnostics.AdType adType, String adNetworkName, String targetingId, String status)
	{
		statusText.setText("message:   " + status + " - " + formatProviderName(adNetworkName, targetingId));
		bringToFront();
	}

	@Override
	public void setAdSearchStatus(IAdDiagnostics.AdType adType, String adUnitId, String searchDescription)
	{
		// For example, unit "u1" and description "d" give "search:    [ -- u1:d -- ]"; a null unit
		// leaves out "u1:".
		final StringBuilder builder = new StringBuilder("search:    [ -- ");
		if (adUnitId != null)
		{
			builder.append(adUnitId);
			builder.append(":");
		}
		builder.append(searchDescription).append(" -- ]");
		searchText.setText(builder.toString());
		bringToFront();
	}

	@Override
	public void setAdSequencerStatus(IAdDiagnostics.AdType adType, String sequencerDescription)
	{
		sequencerText.setText("sequencer: " + sequencerDescription);
		bringToFront();
	}

	@Override
	public void setCurrentlyDisplayingAd(IAdDiagnostics.AdType adType, String adNetworkName, String targetingId)
	{
		currentText.setText("current:   " + formatProviderName(adNetworkName, targetingId));
		// A new ad on screen also clears the search and status rows.
		searchText.setText("");
		statusText.setText("");
		searchText.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		bringToFront();
	}
}
