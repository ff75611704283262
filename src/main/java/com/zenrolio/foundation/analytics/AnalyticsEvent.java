/*
 * Example: ("Ads", "Click", "Home") gives an event named "Ads" whose action parameter is "Click"
 * and whose "label" parameter is "Home".
 */
package com.zenrolio.foundation.analytics;

import app.usage.Event;
import app.usage.EventParam;

/**
 * A usage event in the older category/action/label form: the category names the event, the action
 * and the label are its parameters.
 */
public class AnalyticsEvent extends Event {

    public AnalyticsEvent(String category, String action, String label) {
        super(category, EventParam.ofString(Event.ACTION, action), EventParam.ofString("label", label));
    }
}
