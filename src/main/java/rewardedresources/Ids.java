/*
 * Collects the rewarded module's view ids from its R class as constants, grouped by the part of
 * the screen they belong to: the popup with its list, image, two buttons, progress bar and two
 * texts; the feature row; and the playground with its images, konfetti view and overlay frame.
 * Binding code reads the ids from here rather than from the module's R class. The private
 * constructor means the class is never instantiated.
 */
package rewardedresources;

import com.zenrolio.foundation.android.userinteraction.rewarded.R;

/**
 * The view ids the rewarded module's bindings look up.
 */
public final class Ids {
    public static final int popupConstraintLayout = R.id.popup_constraint_layout;
    public static final int popupRecyclerView = R.id.popup_recycler_view;
    public static final int popupFrameLayout = R.id.popup_frame_layout;
    public static final int popupImage = R.id.popup_image;
    public static final int popupFirstButton = R.id.popup_first_button;
    public static final int popupSecondButton = R.id.popup_second_button;
    public static final int popupProgressBar = R.id.popup_progress_bar;
    public static final int popupFirstText = R.id.popup_first_text;
    public static final int popupSecondText = R.id.popup_second_text;
    public static final int featureImage = R.id.feature_image;
    public static final int featureText = R.id.feature_text;
    public static final int featureAccurateText = R.id.feature_accurate_text;
    public static final int playgroundFrameLayout = R.id.playground_frame_layout;
    public static final int playgroundFirstImage = R.id.playground_first_image;
    public static final int playgroundSecondImage = R.id.playground_second_image;
    public static final int playgroundKonfetti = R.id.playground_konfetti;
    public static final int playgroundOverlayFrame = R.id.playground_overlay_frame;

    private Ids() {
    }
}
