/*
 * A text view whose text and visibility follow a plan selection delivered through the two-argument
 * listener it exposes, taking a plan type and a formatted price. Type 2 is treated as forever and
 * shows the foreverPrice string only when showForeverPrice is set. Any other type shows the
 * trialFormat string with the price, plus the trialMonth string for type 0 or the trialYear string
 * otherwise.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import resources.Strings;

public final class TrialText extends AppCompatTextView {

    private final String trialYearText;
    private final String trialMonthText;

    private final Function2<Integer, String, Unit> onPlanSelectedListener;

    /**
     * Read on each selection; changing it leaves the current text and visibility as they are until
     * the next selection arrives.
     */
    private boolean showForeverPrice;

    public TrialText(Context context) {
        this(context, null);
    }

    public TrialText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TrialText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trialYearText = context.getString(Strings.trialYear);
        trialMonthText = context.getString(Strings.trialMonth);
        // One listener per view, made an inner class so it updates this view's text and
        // visibility.
        onPlanSelectedListener = new PlanSelectionListener(context);
    }

    public final Function2<Integer, String, Unit> getOnPlanSelectedListener() {
        return onPlanSelectedListener;
    }

    public final boolean getShowForeverPrice() {
        return showForeverPrice;
    }

    public final void setShowForeverPrice(boolean value) {
        showForeverPrice = value;
    }

    private class PlanSelectionListener extends Lambda implements Function2 {
        private final Context context;

        public PlanSelectionListener(Context context) {
            super(2);
            this.context = context;
        }

        public final void onPlanSelected(int planType, String planFormattedPrice) {
            boolean isForever = (planType == 2);

            // INVISIBLE keeps the view's space in the layout, so hiding it does not shift
            // neighbours.
            setVisibility(isForever && !getShowForeverPrice() ? View.INVISIBLE : View.VISIBLE);

            // A hidden forever selection keeps whatever text was set before. Example: type 1 with
            // "$9.99" fills trialFormat with "$9.99" and the trialYear string.
            if (getShowForeverPrice() && isForever) {
                TrialText.this.setText(context.getString(Strings.foreverPrice, planFormattedPrice));
            } else if (!isForever) {
                String trialText = context.getString(Strings.trialFormat, planFormattedPrice, planType == 0 ? trialMonthText : trialYearText);
                TrialText.this.setText(trialText);
            }
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // Any boxed number is accepted through intValue, and Unit is returned to satisfy
            // Function2.
            onPlanSelected(((Number) o).intValue(), (String) o1);
            return Unit.INSTANCE;
        }
    }
}
