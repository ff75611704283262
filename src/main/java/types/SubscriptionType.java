/*
 * Names the paywall layout kinds; their declaration order fixes each constant's ordinal.
 */
package types;

/**
 * The paywall's layouts: STANDARD, SLIDER and DISCOUNT have their own screens; the others are
 * named in analytics only and open the standard screen.
 */
public enum SubscriptionType {
    STANDARD,
    SLIDER,
    PROMOTION,
    NEW_B,
    NEW_C,
    NEW_D,
    DISCOUNT
}
