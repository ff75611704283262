/*
 * Builds the debug menu's preference screen from items registered with DebugMenu. The static
 * initializer has Companion register logging, startup, ad test and locale entries once, when the
 * class loads, so they exist before any instance builds its screen. onCreatePreferences walks
 * DebugMenu's items by category. It turns each TextItem into a clickable Preference and each
 * SwitchItem into a SwitchPreferenceCompat, both forwarding to the item's action with the
 * fragment's context. The switch actions push Boolean values into DebugMenu setters. The locale
 * action opens a dialog that sets or clears a LocaleManager override and can relaunch the app.
 */
package com.zenrolio.foundation.android.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.zenrolio.foundation.android.BaseActivity;
import com.zenrolio.foundation.android.IdResources;
import com.zenrolio.foundation.android.ResourceIds;

import app.events.ui.EventListFragment;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import locale.LocaleManager;

@Keep
public final class DebugMenuFragment extends PreferenceFragmentCompat {
    public static final Companion Companion = new Companion(null);
    /**
     * Position in this array is the dialog's list position. Entry 0, "none", clears the override;
     * the others become language tags once '_' is turned into '-', so "zh_tw" becomes "zh-tw".
     */
    private static final String[] supportedLocales = {"none", "af", "ar", "be", "bg", "ca", "cs", "da", "de", "el", "es", "et", "fa", "fi", "fr", "hi", "hr", "hu", "in", "it", "iw", "ja", "ko", "lt", "lv", "ms", "nb", "nl", "pl", "pt", "ro", "ru", "sk", "sl", "sr", "sv", "th", "tl", "tr", "uk", "vi", "zh_cn", "zh_tw"};

    static {
        // Runs once per class load, before onCreatePreferences can read DebugMenu's items.
        Companion.addEventsPreferences();
        Companion.addStartupPreferences();
        Companion.addAdTestPreferences();
        Companion.addLocalePreference();
    }

    private final Preference createSwitchPreference(DebugItem.SwitchItem item) {
        SwitchPreferenceCompat switchPreferenceCompat = new SwitchPreferenceCompat(requireContext());
        switchPreferenceCompat.setTitle(item.getTitle());
        switchPreferenceCompat.setSummary(item.getSummary());
        // With a key set, the preference library can store and restore the switch's checked state
        // under that name.
        switchPreferenceCompat.setKey(item.getKey());
        switchPreferenceCompat.setIconSpaceReserved(false);
        switchPreferenceCompat.setOnPreferenceChangeListener((v, newValue) -> {
            return onSwitchChanged(item, this, v, newValue);
        });
        return switchPreferenceCompat;
    }

    /**
     * Always returns true so the new state is accepted, even when the item has no listener.
     */
    private static final boolean onSwitchChanged(DebugItem.SwitchItem item, DebugMenuFragment fragment, Preference it, Object newValue) {
        DebugMenu.ValueAction changeListener = item.getChangeListener();
        if (changeListener != null) {
            Context requireContext = fragment.requireContext();
            // newValue is the switch's new checked state.
            changeListener.perform(requireContext, newValue);
        }
        return true;
    }

    private final Preference createTextPreference(DebugItem.TextItem item) {
        Preference preference = new Preference(requireContext());
        preference.setTitle(item.getTitle());
        preference.setSummary(item.getSummary());
        preference.setIconSpaceReserved(false);
        preference.setOnPreferenceClickListener((it) -> {
            return onTextClicked(item, this, it);
        });
        return preference;
    }

    /**
     * Returns true to mark the click handled whether or not an action exists.
     */
    private static final boolean onTextClicked(DebugItem.TextItem item, DebugMenuFragment fragment, Preference it) {
        DebugMenu.SimpleAction clickListener = item.getClickListener();
        if (clickListener != null) {
            Context requireContext = fragment.requireContext();
            clickListener.perform(requireContext);
        }
        return true;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // The screen is built in code from the registry rather than from XML.
        PreferenceScreen createdPreferenceScreen = getPreferenceManager().createPreferenceScreen(requireContext());
        for (Map.Entry<DebugMenu.MenuCategory, List<DebugItem>> entry : DebugMenu.INSTANCE.getItemsByCategory().entrySet()) {
            DebugMenu.MenuCategory category = entry.getKey();
            List<DebugItem> items = entry.getValue();
            // Uncategorized items go straight onto the screen
            PreferenceGroup preferenceGroup = Intrinsics.areEqual(category, DebugMenu.uncategorized) ? createdPreferenceScreen : null;
            if (preferenceGroup == null) {
                PreferenceCategory preferenceCategory = new PreferenceCategory(requireContext());
                preferenceCategory.setTitle(category.getTitle());
                preferenceCategory.setSummary(category.getSummary());
                preferenceCategory.setIconSpaceReserved(false);
                if (category.getCollapsed()) {
                    // A count of 0 starts the category with all children hidden behind the
                    // library's expand control.
                    preferenceCategory.setInitialExpandedChildrenCount(0);
                }
                // Attached to the screen before its children are added, so they join a group that
                // is already part of the hierarchy.
                createdPreferenceScreen.addPreference(preferenceCategory);
                preferenceGroup = preferenceCategory;
            }
            for (DebugItem sectionItem : items) {
                Preference preference;
                if (sectionItem instanceof DebugItem.TextItem) {
                    preference = createTextPreference((DebugItem.TextItem) sectionItem);
                } else if (sectionItem instanceof DebugItem.SwitchItem) {
                    preference = createSwitchPreference((DebugItem.SwitchItem) sectionItem);
                } else {
                    // Any DebugItem subtype other than these two stops the screen build with this
                    // exception.
                    throw new NoWhenBranchMatchedException();
                }
                preferenceGroup.addPreference(preference);
            }
        }
        setPreferenceScreen(createdPreferenceScreen);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final void addAdTestPreferences() {
            DebugMenu.MenuCategory adsCategory = DebugMenu.adsCategory;
            // Each ad switch persists under its key and mirrors its state into a DebugMenu flag.
            DebugMenu.addActionItem(adsCategory, "Show test banner ads", null, "DEBUG_MENU_TEST_BANNER_ADS", (context, newValue) -> {
                Companion.onTestBannerAdsChanged(context, newValue);
            });
            DebugMenu.addActionItem(adsCategory, "Show test interstitial ads", null, "DEBUG_MENU_TEST_INTERSTITIAL_ADS", (context, newValue) -> {
                Companion.onTestInterstitialAdsChanged(context, newValue);
            });
            DebugMenu.addActionItem(adsCategory, "Show test rewarded ads", null, "DEBUG_MENU_TEST_REWARDED_ADS", (context, newValue) -> {
                Companion.onTestRewardedAdsChanged(context, newValue);
            });
            DebugMenu.addActionItem(adsCategory, "Show test native ads", null, "DEBUG_MENU_TEST_NATIVE_ADS", (context, newValue) -> {
                Companion.onTestNativeAdsChanged(context, newValue);
            });
        }

        /**
         * Non-Boolean values are ignored, and context is unused; the same holds for the handlers
         * below.
         */
        private static final void onTestBannerAdsChanged(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setTestBannerAds((Boolean) value);
            }
        }


        private static final void onTestInterstitialAdsChanged(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setTestInterstitialAds((Boolean) value);
            }
        }

        private static final void onTestRewardedAdsChanged(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setTestRewardedAds((Boolean) value);
            }
        }

        private static final void onTestNativeAdsChanged(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setTestNativeAds((Boolean) value);
            }
        }

        private final void addLocalePreference() {
            DebugMenu.addClickItem(DebugMenu.localizationCategory, "Override locale", null, context -> {
                Companion.showLocaleDialog(context);
            });
        }

        private static final void showLocaleDialog(Context context) {
            // Inflated with no parent, since the dialog becomes its container.
            View dialogView = LayoutInflater.from(context).inflate(ResourceIds.LOCALE_DIALOG_LAYOUT, null);
            // Shown before the list is filled; the dialog is kept so the click handler can dismiss
            // it.
            final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Select locale to override").setView(dialogView).show();
            ((ListView) dialogView.findViewById(IdResources.LOCALE_LIST)).setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, supportedLocales));
            ((ListView) dialogView.findViewById(IdResources.LOCALE_LIST)).setOnItemClickListener((parent, view, position, id) -> {
                Companion.onLocaleSelected(dialogView, context, dialog, parent, view, position, id);
            });
        }

        /**
         * Only position is used, as an index into supportedLocales.
         */
        private static final void onLocaleSelected(View dialogView, Context context, AlertDialog dialog, AdapterView parent, View view, int position, long id) {
            // Position 0 is "none" and clears the override
            if (position == 0) {
                LocaleManager.setOverrideLocale(null);
            } else {
                LocaleManager.setOverrideLocale(Locale.forLanguageTag(supportedLocales[position].replace('_', '-')));
            }
            // With the restart box checked, the dialog is left open and the app's launch intent is
            // started with CLEAR_TOP. This branch needs context to be an Activity, or the cast
            // fails.
            if (((CheckBox) dialogView.findViewById(IdResources.RESTART_CHECKBOX)).isChecked()) {
                Activity activity = (Activity)context;
                Intent intent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                dialog.dismiss();
            }
        }

        private final void addEventsPreferences() {
            DebugMenu.MenuCategory loggingCategory = DebugMenu.loggingCategory;
            // The switch state persists under this key and is also pushed to DebugMenu.
            DebugMenu.addActionItem(loggingCategory, "Show events toast", null, "PREF_DEBUG_MENU_EVENTS_TOAST", (context, newValue) -> {
                Companion.onEventsToastChanged(context, newValue);
            });
            DebugMenu.addClickItem(loggingCategory, "Show session events", null, context -> {
                Companion.showSessionEvents(context);
            });
        }

        private static final void onEventsToastChanged(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setEventsToastEnabled((Boolean) value);
            }
        }

        private static final void showSessionEvents(Context context) {
            // Only a BaseActivity context has the fragment manager used here; any other context
            // does nothing.
            if (context instanceof BaseActivity) {
                FragmentManager supportFragmentManager = ((BaseActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(IdResources.FRAGMENT_CONTAINER, new EventListFragment());
                // On the back stack, so Back returns from the event list to the menu.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }

        private final void addStartupPreferences() {
            DebugMenu.MenuCategory performanceCategory = DebugMenu.performanceCategory;
            // Both startup switches persist under their keys and set DebugMenu toast flags.
            DebugMenu.addActionItem(performanceCategory, "Show startup performance toast", null, "PREF_DEBUG_MENU_STARTUP_TOAST", (context, newValue) -> {
                Companion.onStartupToastChanged(context, newValue);
            });
            DebugMenu.addActionItem(performanceCategory, "Show ads stack initialization toast", null, "PREF_DEBUG_MENU_STARTUP_ADS", (context, newValue) -> {
                Companion.onAdsStackStartupToastChanged(context, newValue);
            });
        }

        private static final void onStartupToastChanged(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setStartupToastEnabled((Boolean) value);
            }
        }

        private static final void onAdsStackStartupToastChanged(Context context, Object value) {
            if (value instanceof Boolean) {
                DebugMenu.setAdsStackStartupToastEnabled((Boolean) value);
            }
        }
    }

}
