/*
 * Radio button that, on every construction path, replaces its button tint with a two-entry color
 * list. The checked entry uses a color resolved from a theme attribute, and the enabled entry uses
 * a fixed color resource.
 */
package com.zenrolio.foundation.android.userinteraction.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import theme.ThemeAttrs;
import theme.ThemeColors;

import com.google.android.material.radiobutton.MaterialRadioButton;

import theme.ThemeAttributes;

public final class RadioButtonRedist extends MaterialRadioButton {

    public RadioButtonRedist(Context context) {
        this(context, null);
    }

    public RadioButtonRedist(Context context, AttributeSet attributeSet) {
        // With no explicit style, the theme attribute ThemeAttrs.radioButtonStyle supplies the
        // default styling.
        this(context, attributeSet, ThemeAttrs.radioButtonStyle);
    }

    public RadioButtonRedist(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        // Entries are matched in order, so the checked state is listed first and an enabled,
        // unchecked button falls through to the second color.
        CompoundButtonCompat.setButtonTintList(this, new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_enabled}
                }, new int[]{
                ThemeAttributes.resolveColor(context, ThemeAttrs.radioButtonCheckedColor),
                ContextCompat.getColor(context, ThemeColors.radioButtonUncheckedColor)}
        ));
    }
}
