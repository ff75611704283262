/*
 * The user's answer to the rating prompt, each with an int code that DefaultRatingSettings stores
 * and reads back through Companion.fromValue.
 */
package app.rating;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RatingUserChoice {
    /**
     * NONE is also what an unset stored choice maps to, and RatingPolicy shows the prompt only
     * while the choice is NONE.
     */
    NONE(0),
    RATE_APP(1),
    FEEDBACK(2);
    
    public static final Companion Companion = new Companion(null);
    private final int value;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear search over values(); a code other than 0, 1 or 2 throws NoSuchElementException
         * rather than returning null.
         */
        public final RatingUserChoice fromValue(int value) {
            RatingUserChoice[] values = RatingUserChoice.values();
            int length = values.length;
            int index = 0;
            while (index < length) {
                RatingUserChoice ratingUserChoice = values[index];
                index++;
                if (ratingUserChoice.getValue() == value) {
                    return ratingUserChoice;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }

        private Companion() {
        }
    }

    private RatingUserChoice(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
