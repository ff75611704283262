/*
 * Holds one colour theme (fill, stroke and text colours plus a background image path) and builds
 * drawables from it. One shared instance lives in the static current field, set by create or
 * setCurrent. Instances can be passed between components as a Parcelable, which carries the
 * derived image path rather than the colour name.
 */
package com.zenrolio.period;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

public class Theme implements Parcelable
{

	private String imagePath;
	private int color;
	private int strokeColor;
	private int textColor;
	/**
	 * The shared theme; it stays null until create or setCurrent is called.
	 */
	private static Theme current;

	private Theme(String colorName, int textColor, int color, int strokeColor)
	{
		this.textColor = textColor;
		this.color = color;
		this.strokeColor = strokeColor;

		// colorName must not be null. "default" gives
		// www/img/initial-period-length-background-image.png, and "blue" gives
		// www/img/blue/initial-period-length-background-image.png.
		StringBuilder imagePathBuilder = new StringBuilder();
		imagePathBuilder.append("www/img/");
		imagePathBuilder.append(colorName.equals("default") ? "" : colorName + "/");
		imagePathBuilder.append("initial-period-length-background-image.png");
		imagePath = imagePathBuilder.toString();
	}

	public static Theme getCurrent()
	{
		return current;
	}

	public static void create(String colorName, int textColor, int color, int strokeColor)
	{
		Theme.current = new Theme(colorName, textColor, color, strokeColor);
	}

	public static void setCurrent(Theme theme)
	{
		current = theme;
	}

	public Drawable createBackgroundDrawable()
	{
		// The pressed state must be added first, because a StateListDrawable uses the first
		// matching state set and the empty set matches every state.
		ShapeDrawable pressed = new ShapeDrawable(new RectShape());
		pressed.getPaint().setColor(darken(color));

		ShapeDrawable normal = new ShapeDrawable(new RectShape());
		normal.getPaint().setColor(color);

		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
		drawable.addState(new int[]{}, normal);
		return drawable;
	}

	private static int darken(int color)
	{
		float[] HSV = new float[3];
		Color.colorToHSV(color, HSV);
		// Scales the HSV value by 0.8 while keeping hue and saturation, e.g. 1.0 becomes 0.8; the
		// rebuilt colour is fully opaque.
		HSV[2] *= 0.8f;
		return Color.HSVToColor(HSV);
	}

	public Drawable createStrokeDrawable(Context context)
	{
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.LINE);

		int strokeWidth = dpToPx(1, context);
		int dashWidth = dpToPx(3, context);
		int dashGap = dpToPx(3, context);
		drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
		return drawable;
	}

	private static int dpToPx(int dp, Context context)
	{
		// Scales by horizontal dpi over the 160 dpi baseline, e.g. an xdpi of 320 turns 3 dp into
		// 6 px.
		return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	public int getTextColor()
	{
		return textColor;
	}

	public String getImagePath()
	{
		return imagePath;
	}

	public int getColor()
	{
		return color;
	}

	public int getFillColor()
	{
		return color;
	}

	/**
	 * Fields are read in the same order writeToParcel writes them; changing one order without the
	 * other mixes up the values.
	 */
	protected Theme(Parcel in)
	{
		color = in.readInt();
		strokeColor = in.readInt();
		textColor = in.readInt();
		imagePath = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(color);
		dest.writeInt(strokeColor);
		dest.writeInt(textColor);
		dest.writeString(imagePath);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * A theme rebuilt from a parcel does not become current until setCurrent is called.
	 */
	public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>()
	{
		@Override
		public Theme createFromParcel(Parcel in)
		{
			return new Theme(in);
		}

		@Override
		public Theme[] newArray(int size)
		{
			return new Theme[size];
		}
	};
}
