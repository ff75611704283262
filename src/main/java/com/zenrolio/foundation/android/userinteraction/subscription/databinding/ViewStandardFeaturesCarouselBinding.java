/*
 * Binds a features carousel made of a TabLayout and a ViewPager2 under a plain View root. bind
 * finds the tab strip first, then the pager, and returns a binding holding both or throws naming
 * the first id that was missing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import resources.ViewIds;

import binding.BindingViews;
import binding.LayoutBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ViewStandardFeaturesCarouselBinding implements LayoutBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public ViewStandardFeaturesCarouselBinding(@NonNull View rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ViewStandardFeaturesCarouselBinding bind(@NonNull View rootView) {
        int id;
        int tabLayoutId = ViewIds.tabs;
        // The tabs id is checked before the pager id, so a layout lacking both reports
        // ViewIds.tabs.
        TabLayout tabLayout = (TabLayout) BindingViews.findChildView(rootView, tabLayoutId);
        if (tabLayout != null) {
            int viewPagerId = ViewIds.pager;
            ViewPager2 viewPager = (ViewPager2) BindingViews.findChildView(rootView, viewPagerId);
            if (viewPager != null) {
                return new ViewStandardFeaturesCarouselBinding(rootView, tabLayout, viewPager);
            } else {
                id = viewPagerId;
            }
        } else {
            id = tabLayoutId;
        }
        // getResourceName turns the failing id into its resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
