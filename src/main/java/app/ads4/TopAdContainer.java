/*
 * The same constructor chain as the bottom variant, except that the options fix the position to
 * TOP, so the spacer sits above the ad and the ad is offset by its height.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class TopAdContainer extends AdContainer {
    public TopAdContainer(Context context, FrameLayout parentLayout) {
        this(context, parentLayout, Color.BLACK, Color.BLACK);
    }

    public TopAdContainer(Context context, FrameLayout parentLayout, int spacerColor) {
        this(context, parentLayout, spacerColor, Color.BLACK);
    }

    public TopAdContainer(Context context, FrameLayout parentLayout, int spacerColor, int backgroundColor) {
        // The default spacer height comes from the AdDimens.defaultMargin dimension, truncated to
        // whole pixels.
        this(context, parentLayout, spacerColor, backgroundColor, (int) context.getResources().getDimension(AdDimens.defaultMargin));
    }

    public TopAdContainer(Context context, FrameLayout parentLayout, int spacerColor, int backgroundColor, int spacerHeight) {
        super(context, parentLayout, new AdContainerOptions().setSpacerHeight(spacerHeight).setPosition(AdPosition.TOP).setSpacerColor(spacerColor).setBackgroundColor(backgroundColor));
    }
}
