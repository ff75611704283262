/*
 * Lists the ad log categories, each carrying a text label equal to its constant name.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

public enum AdLogCategory
{
	Status("Status"),
	RequestMetaInfo("RequestMetaInfo"),
	ResponseMetaInfo("ResponseMetaInfo"),
	RequestHeaders("RequestHeaders"),
	ResponseHeaders("ResponseHeaders"),
	Url("Url"),
	UrlResolveFailure("UrlResolveFailure"),
	WebViewLoadUrl("WebViewLoadUrl"),
	WebViewIntercept("WebViewIntercept"),
	WebViewStart("WebViewStart"),
	BackgroundDataUsage("BackgroundDataUsage"),
	InterstitialStatus("InterstitialStatus"),
	NativeStatus("NativeStatus");

	private String label;

	AdLogCategory(String str)
	{
		this.label = str;
	}

	/**
	 * Scans the values in order, ignoring case; an unknown or null label gives null.
	 */
	public static AdLogCategory fromLabel(String str)
	{
		for (AdLogCategory category : values())
		{
			if (category.label.equalsIgnoreCase(str))
				return category;
		}
		return null;
	}

	@Override
	public String toString()
	{
		// Returns the label, so the label is the text that string matching compares against.
		return label;
	}
}
