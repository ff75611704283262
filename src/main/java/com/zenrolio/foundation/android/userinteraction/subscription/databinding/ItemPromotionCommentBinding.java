/*
 * Binds a promotion comment item: a ConstraintLayout root holding a comment text and five star
 * images. bind looks up the comment text and then the stars from first to fifth, each nested in
 * the previous null check, and returns a binding only when all six exist. Otherwise the id of the
 * first absent view is named in a NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.Ids;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPromotionCommentBinding implements ViewBinding {
    public final TextView commentText;

    /**
     * The stars are held as five separate fields rather than a collection, so any code that walks
     * them must name each field.
     */
    public final ImageView firstStarImage;

    public final ImageView secondStarImage;

    public final ImageView thirdStarImage;

    public final ImageView fourthStarImage;

    public final ImageView fifthStarImage;

    /**
     * Holds the rootView passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;

    private ItemPromotionCommentBinding(
        ConstraintLayout rootView,
        TextView commentText,
        ImageView firstStarImage,
        ImageView secondStarImage,
        ImageView thirdStarImage,
        ImageView fourthStarImage,
        ImageView fifthStarImage
    ) {
        this.root = rootView;
        this.commentText = commentText;
        this.firstStarImage = firstStarImage;
        this.secondStarImage = secondStarImage;
        this.thirdStarImage = thirdStarImage;
        this.fourthStarImage = fourthStarImage;
        this.fifthStarImage = fifthStarImage;
    }

    /**
     * For example, a layout with only four star images (Ids.firstStar to Ids.fourthStar) passes
     * five lookups and fails on Ids.fifthStar. A root that is not a ConstraintLayout fails only at
     * the final cast, with ClassCastException.
     */
    public static ItemPromotionCommentBinding bind(View rootView) {
        int id = Ids.commentText;
        TextView commentText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (commentText != null) {
            id = Ids.firstStar;
            ImageView firstStarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstStarImage != null) {
                id = Ids.secondStar;
                ImageView secondStarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (secondStarImage != null) {
                    id = Ids.thirdStar;
                    ImageView thirdStarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (thirdStarImage != null) {
                        id = Ids.fourthStar;
                        ImageView fourthStarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (fourthStarImage != null) {
                            id = Ids.fifthStar;
                            ImageView fifthStarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (fifthStarImage != null) {
                                return new ItemPromotionCommentBinding(
                                    (ConstraintLayout)rootView,
                                    commentText,
                                    firstStarImage,
                                    secondStarImage,
                                    thirdStarImage,
                                    fourthStarImage,
                                    fifthStarImage);
                            }
                        }
                    }
                }
            }
        }

        // id is the last one assigned, which is the failed lookup, so the message names that star
        // or the comment text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
