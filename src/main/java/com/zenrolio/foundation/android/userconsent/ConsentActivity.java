/*
 * Shows a consent screen that lists ad and analytics partners and records whether the user accepts
 * or denies. Callers use launch or start, which go through ConsentLauncher. ConsentLauncher picks
 * a portrait, landscape or plain class and packs night mode, closeability, status, app info and
 * theme into the Intent. The activity reads those extras back lazily once it runs. onCreate
 * applies night mode and theme, then wires the buttons and builds the clickable texts. One layout
 * switches between a main view and a details view by changing visibility, and accepting or denying
 * saves the status, notifies Consent registrations and finishes.
 */
package com.zenrolio.foundation.android.userconsent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.IntentCompat;
import androidx.core.graphics.ColorUtils;

import com.zenrolio.foundation.android.BaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import lazy.LazyFactory;
import logging.Log2;
import logging.LogFactory;
import system.AppNameUtils;
import app.util2.IntentUtils;
import v4.ThemeColors;

/**
 * Consent activity which gives overview about providers.
 */
public class ConsentActivity extends BaseActivity {

    /**
     * The shown code creates only this instance, since ConsentLauncher's constructor is private.
     */
    public static final ConsentLauncher LAUNCHER = new ConsentLauncher();

    private static final Log2 LOG = LogFactory.getLogger("ConsentDialog");

    /**
     * Each Lazy reads one Intent extra on first getValue instead of in the constructor, because
     * the activity has no Intent yet while it is being constructed. The keys must match those
     * ConsentLauncher.start writes.
     */
    private final Lazy closeable;
    private final Lazy consentStatus;
    private final Lazy appInfo;
    private final Lazy theme;

    public ConsentActivity() {
        super(ThemeResources.themeResId);

        closeable = LazyFactory.create((Function0) new Function0() {
            @Override
            public final Boolean invoke() {
                // A missing extra reads as false, so back cannot close the screen unless the
                // launcher allowed it.
                return Boolean.valueOf(ConsentActivity.this.getIntent().getBooleanExtra("KEY_IS_CLOSEABLE", false));
            }
        });
        consentStatus = LazyFactory.create((Function0) new Function0() {
            @Override
            public final ConsentStatus2 invoke() {
                // The status arrives as its int code; a missing extra gives 0, which fromCode maps
                // to UNKNOWN.
                return ConsentStatus2.fromCode(ConsentActivity.this.getIntent().getIntExtra("KEY_CONSENT_STATUS", 0));
            }
        });
        appInfo = LazyFactory.create((Function0) new Function0() {
            @Override
            public final ConsentAppInfo invoke() {
                Intent intent = ConsentActivity.this.getIntent();
                Parcelable parcelable = intent.getParcelableExtra("KEY_APP_INFO");
                if (parcelable != null) {
                    return (ConsentAppInfo) parcelable;
                }
                // App info is required: without it, the first getAppInfo call throws, and
                // setupPrivacyText makes that call during onCreate.
                throw new IllegalStateException(("Intent does not contain a parcelable value with the key: " + "KEY_APP_INFO" + ".").toString());
            }
        });
        theme = LazyFactory.create((Function0) new Function0() {
            @Override
            public final Integer invoke() {
                // Falls back to ThemeDefaults.defaultThemeResId when the Intent carries no theme.
                return Integer.valueOf(ConsentActivity.this.getIntent().getIntExtra("KEY_THEME", ThemeDefaults.defaultThemeResId));
            }
        });
    }

    private final void applyNightMode() {
        AppCompatDelegate delegate = getDelegate();
        Bundle extras = getIntent().getExtras();
        // The nested conditionals reduce to this: a true flag gives 2 (MODE_NIGHT_YES), while a
        // false flag or no extras at all gives 1 (MODE_NIGHT_NO).
        delegate.setLocalNightMode((extras != null && extras.getBoolean("KEY_DARK_THEME") ? 1 : 0) != 0 ? 2 : 1);
    }

    /** Removes the two '|' markers from the text and makes the part between them clickable. */
    private final Spannable makeClickableText(String str, Runnable runnable) {
        // The string must hold two '|' markers; with none or only one, the substring calls below
        // throw StringIndexOutOfBoundsException.
        int firstMarker = str.indexOf('|');
        int lastMarker = str.lastIndexOf('|');
        String before = str.substring(0, firstMarker);
        String link = str.substring(firstMarker + 1, lastMarker);
        String after = str.substring(lastMarker + 1, str.length());
        str = before + link + after;
        Spannable spannableString = new SpannableString(str);
        LinkSpan linkSpan = new LinkSpan(this, runnable);
        // Removing the first marker shifts the link text left by one, so the link ends at
        // lastMarker - 1. Example: "See |partners| now" has markers at 4 and 13, and the result
        // "See partners now" gets a span over 4..12, exactly "partners".
        int linkEnd = lastMarker - 1;
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not join the
        // link.
        spannableString.setSpan(linkSpan, firstMarker, linkEnd, 33);
        return spannableString;
    }

    private final void addPartnerViews(List<? extends PartnerInfo> list, ViewGroup viewGroup) {
        // A null or empty list adds nothing and leaves the container as inflated.
        if (!(list == null || list.isEmpty())) {
            int textColor = ThemeColors.resolveColor(this, ThemeAttrs.textColorAttr, null, false, 6, null);
            // Converts 8 dp to pixels with the system display density and rounds the result, e.g.
            // a density of 2.75 gives 22 px.
            int topPadding = MathKt.roundToInt(((float) 8) * Resources.getSystem().getDisplayMetrics().density);
            for (PartnerInfo partnerInfo : list) {
                TextView textView = new TextView(this);
                textView.setTextColor(textColor);
                StringBuilder sb = new StringBuilder();
                sb.append(" - ");
                sb.append(partnerInfo.getName());
                textView.setText(sb.toString());
                textView.setTextSize(16.0f);
                // Tapping a row opens the URL of the partner captured for that row.
                textView.setOnClickListener(view -> openPartnerPage(this, partnerInfo, view));
                textView.setPadding(0, topPadding, 0, 0);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the
                // container.
                viewGroup.addView(textView, new LinearLayout.LayoutParams(-1, -2));
            }
        }
    }

    private static final void openPartnerPage(ConsentActivity activity, PartnerInfo information, View view) {
        IntentUtils.openUrl(activity, information.getUrl());
    }

    private final ConsentAppInfo getAppInfo() {
        return (ConsentAppInfo) appInfo.getValue();
    }

    private final ConsentStatus2 getConsentStatus() {
        return (ConsentStatus2) consentStatus.getValue();
    }

    private final int getConsentThemeResId() {
        return ((Number) theme.getValue()).intValue();
    }

    private final boolean isCloseable() {
        return ((Boolean) closeable.getValue()).booleanValue();
    }

    /**
     * Returns from details to the main view; onBackPressed repeats these same steps, so the two
     * must change together.
     */
    private static final void showMainView(ConsentActivity activity, View view) {
        ((TextView) activity.findViewById(ViewIds.title)).setText(StringIds.mainTitle);
        activity.findViewById(ViewIds.mainContent).setVisibility(0);
        activity.findViewById(ViewIds.mainButtons).setVisibility(0);
        activity.findViewById(ViewIds.detailsContent).setVisibility(8);
        activity.findViewById(ViewIds.backButton).setVisibility(8);
    }

    private static final void onAcceptClicked(ConsentActivity activity, View view) {
        // The logged "from" status is the one passed in the Intent, not a fresh read from storage.
        LOG.i("showDialog: change consent status from %s to GRANTED", activity.getConsentStatus().toString());
        // Saves first, then notifies registrations with true, then closes the screen; deny mirrors
        // this with DENIED and false.
        new ConsentStorage().saveStatus(ConsentStatus2.GRANTED);
        Consent.getInstance().notifyRegistrations(true);
        activity.finish();
    }

    private static final void onDenyClicked(ConsentActivity activity, View view) {
        LOG.i("showDialog: change consent status from %s to DENIED", activity.getConsentStatus().toString());
        new ConsentStorage().saveStatus(ConsentStatus2.DENIED);
        Consent.getInstance().notifyRegistrations(false);
        activity.finish();
    }

    /**
     * Starts the screen for the caller's orientation and night mode. This screen has no place for
     * the privacy-policy request or the app icon, so those two are not passed on.
     */
    public static void launch(Activity activity, ConsentAppInfo info, ConsentStatus2 status, boolean askForPrivacyPolicy,
            boolean canDismiss, int appTheme, int appIconResId) {
        // Night mode follows the caller's current configuration: uiMode night bits equal to
        // UI_MODE_NIGHT_YES give a dark consent screen.
        boolean darkTheme = (activity.getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        // Passing the caller's requested orientation lets ConsentLauncher choose the matching
        // class.
        LAUNCHER.start(activity, info, status, canDismiss, darkTheme, appTheme, activity.getRequestedOrientation());
    }

    public static final void start(Activity activity, ConsentAppInfo info, ConsentStatus2 status, boolean closeable,
            boolean darkTheme, int theme, int screenOrientation) {
        LAUNCHER.start(activity, info, status, closeable, darkTheme, theme, screenOrientation);
    }

    private final void setupPartnersText() {
        List<? extends PartnerInfo> providers = Consent.getInstance().getProviders();
        List<? extends PartnerInfo> extraProviders = Consent.getInstance().getExtraProviders();
        // A null list counts as zero, e.g. 5 providers and null extras give 5.
        int size = providers != null ? providers.size() : 0;
        if (extraProviders != null) {
            size += extraProviders.size();
        }
        // The formatted string must keep the two '|' markers that makeClickableText needs, and
        // tapping the marked part opens the details view.
        String string = getString(StringIds.partnersText, AppNameUtils.getAppName(this), Integer.valueOf(size));
        TextView textView = (TextView) findViewById(ViewIds.partnersText);
        textView.setText(makeClickableText(string, () -> showDetailsView(this)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The press highlight is the theme text color with alpha 32 out of 255.
        textView.setHighlightColor(ColorUtils.setAlphaComponent(ThemeColors.resolveColor(this, ThemeAttrs.textColorAttr, null, false, 6, null), 32));
    }

    private static final void showDetailsView(ConsentActivity activity) {
        ((TextView) activity.findViewById(ViewIds.title)).setText(StringIds.detailsTitle);
        activity.findViewById(ViewIds.mainContent).setVisibility(8);
        activity.findViewById(ViewIds.mainButtons).setVisibility(8);
        activity.findViewById(ViewIds.detailsContent).setVisibility(0);
        activity.findViewById(ViewIds.backButton).setVisibility(0);
    }

    private final void setupPrivacyText() {
        String string = getString(StringIds.privacyText, getAppInfo().getPrivacyEmail());
        TextView textView = (TextView) findViewById(ViewIds.privacyText);
        Spannable clickableText = makeClickableText(string, () -> openPrivacyPolicy(this));
        try {
            // If the formatted text lacks the email, indexOf gives -1 and setSpan throws. The
            // catch logs the error, and the text is still shown with only the policy link.
            int emailStart = clickableText.toString().indexOf(getAppInfo().getPrivacyEmail());
            int emailEnd = getAppInfo().getPrivacyEmail().length() + emailStart;
            // The email gets its own link, which starts an email send, separate from the marked
            // policy link.
            clickableText.setSpan(new LinkSpan(this, () -> sendPrivacyEmail(this)), emailStart, emailEnd, 33);
        } catch (Throwable th) {
            LOG.e("FP-368", th);
        }
        textView.setText(clickableText);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static final void openPrivacyPolicy(ConsentActivity activity) {
        IntentUtils.openUrl(activity, activity.getAppInfo().getPrivacyUrl());
    }

    private static final void sendPrivacyEmail(ConsentActivity activity) {
        IntentUtils.sendEmail(activity, activity.getAppInfo().getPrivacyEmail(), activity.getResources().getString(StringIds.emailChooserTitle), null);
    }

    @Override
    public void onBackPressed() {
        // 8 is View.GONE: a hidden main content means details are showing, so back returns to the
        // main view instead of leaving.
        if (findViewById(ViewIds.mainContent).getVisibility() == 8) {
            ((TextView) findViewById(ViewIds.title)).setText(StringIds.mainTitle);
            findViewById(ViewIds.mainContent).setVisibility(0);
            findViewById(ViewIds.mainButtons).setVisibility(0);
            findViewById(ViewIds.detailsContent).setVisibility(8);
            findViewById(ViewIds.backButton).setVisibility(8);
        } else if (isCloseable()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Night mode and theme are set before super.onCreate, and the views are already available
        // by the findViewById calls that follow it.
        applyNightMode();
        setTheme(getConsentThemeResId());
        super.onCreate(bundle);
        // The status banner appears only for GRANTED or DENIED; UNKNOWN and IMPLICIT leave the
        // container as the layout defines it.
        if (getConsentStatus() == ConsentStatus2.GRANTED || getConsentStatus() == ConsentStatus2.DENIED) {
            findViewById(ViewIds.statusContainer).setVisibility(0);
            TextView textView = (TextView) findViewById(ViewIds.statusText);
            int statusTextId;
            if (getConsentStatus() == ConsentStatus2.GRANTED) {
                statusTextId = StringIds.grantedStatus;
            } else {
                statusTextId = StringIds.deniedStatus;
            }
            textView.setText(statusTextId);
        }
        findViewById(ViewIds.backButton).setOnClickListener(view -> showMainView(this, view));
        findViewById(ViewIds.acceptButton).setOnClickListener(view -> onAcceptClicked(this, view));
        findViewById(ViewIds.denyButton).setOnClickListener(view -> onDenyClicked(this, view));
        setupPartnersText();
        setupPrivacyText();
        // The two provider lists fill separate containers, and they are the same lists counted in
        // the partners text.
        addPartnerViews(Consent.getInstance().getProviders(), (ViewGroup) findViewById(ViewIds.adProvidersContainer));
        addPartnerViews(Consent.getInstance().getExtraProviders(), (ViewGroup) findViewById(ViewIds.analyticsProvidersContainer));
    }

    /**
     * Builds the Intent whose extras ConsentActivity's lazy fields read, so a key renamed here
     * must be renamed there too.
     */
    public static final class ConsentLauncher {
        private ConsentLauncher() {
        }

        /** Picks the activity class matching the requested screen orientation and starts it. */
        public final void start(Activity activity, ConsentAppInfo appInfo, ConsentStatus2 consentStatus, boolean closeable, boolean darkTheme, int theme, int screenOrientation) {
            Class cls;
            // Orientation values follow ActivityInfo. 0 (LANDSCAPE) and 6 (SENSOR_LANDSCAPE) pick
            // the landscape class, and 1 (PORTRAIT) and 7 (SENSOR_PORTRAIT) pick the portrait one.
            // Any other value, such as -1 (UNSPECIFIED), starts ConsentActivity itself.
            if (screenOrientation == 0) {
                cls = ConsentLandscapeActivity.class;
            } else if (screenOrientation != 1) {
                if (screenOrientation == 6) {
                    cls = ConsentLandscapeActivity.class;
                } else if (screenOrientation != 7) {
                    cls = ConsentActivity.class;
                } else {
                    cls = ConsentPortraitActivity.class;
                }
            } else {
                cls = ConsentPortraitActivity.class;
            }
            Intent intent = new Intent(activity, cls);
            intent.putExtra("KEY_DARK_THEME", darkTheme);
            intent.putExtra("KEY_IS_CLOSEABLE", closeable);
            // The status is sent as its int code and decoded with ConsentStatus2.fromCode when the
            // activity reads it.
            intent.putExtra("KEY_CONSENT_STATUS", consentStatus.getCode());
            intent.putExtra("KEY_APP_INFO", appInfo);
            intent.putExtra("KEY_THEME", theme);
            activity.startActivity(intent);
        }
    }

    /**
     * Link span that runs its Runnable on tap and draws in the theme text color without an
     * underline.
     */
    private static final class LinkSpan extends ClickableSpan {
        private final int linkColor;
        private final Runnable onClickAction;

        public LinkSpan(Context context, Runnable runnable) {
            // The color is resolved once, from the theme of the context passed in at construction.
            this.linkColor = ThemeColors.resolveColor(context, ThemeAttrs.textColorAttr, null, false, 6, null);
            this.onClickAction = runnable;
        }

        @Override
        public void onClick(View view) {
            this.onClickAction.run();
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setColor(this.linkColor);
            textPaint.setUnderlineText(false);
        }
    }
}
