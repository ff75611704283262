/*
 * Gives every animatable view property its own view tag key, so springs for different properties
 * of one view never share a tag slot. View.setTag(int, Object) accepts only resource ids as keys,
 * which is why these are ids rather than plain numbers.
 */
package app.threading;

import com.brc.PeriodTrackerDiary.R;

/**
 * View tag keys under which ViewAnimator keeps one spring per animated property of a view.
 */
public final class ViewTagIds {
    /**
     * Field a points at the alpha spring id and l at the x spring id, so a view animating alpha
     * and x holds two tags, under a and l.
     */
    public static final int a = R.id.spring_alpha;
    public static final int b = R.id.spring_rotation;
    public static final int c = R.id.spring_rotation_x;
    public static final int d = R.id.spring_rotation_y;
    public static final int e = R.id.spring_scale_x;
    public static final int f = R.id.spring_scale_y;
    public static final int g = R.id.spring_scroll_x;
    public static final int h = R.id.spring_scroll_y;
    public static final int i = R.id.spring_translation_x;
    public static final int j = R.id.spring_translation_y;
    public static final int k = R.id.spring_translation_z;
    public static final int l = R.id.spring_x;
    public static final int m = R.id.spring_y;
    public static final int n = R.id.spring_z;

    private ViewTagIds() {
    }
}
