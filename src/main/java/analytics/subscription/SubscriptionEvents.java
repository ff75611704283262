/*
 * Builds ScreenEvent objects for subscription and promotion screens, each with a fixed event name
 * and a fixed list of named parameters taken from the arguments. Callers use the single INSTANCE,
 * and the class keeps no state between calls, so each method returns a new event. Methods that
 * take a SubscriptionType add a "type" parameter produced by subscriptionTypeName. The promotion
 * methods omit it, and promotionClose and promotionSkip send a "page" number instead.
 */
package analytics.subscription;

import types.SubscriptionType;

import kotlin.NoWhenBranchMatchedException;

import app.usage.EventParam;
import app.usage.ScreenEvent;

public final class SubscriptionEvents {
   /**
    * Set once in the static initializer; the private constructor stops other code from making more
    * instances.
    */
   public static final analytics.subscription.SubscriptionEvents INSTANCE;

   static {
      SubscriptionEvents subscriptionEvents;
      subscriptionEvents = new SubscriptionEvents();
      INSTANCE = subscriptionEvents;
   }

   private SubscriptionEvents() {
      super();
   }

   // Maps a subscription type to the name sent in the "type" parameter.
   private final String subscriptionTypeName(SubscriptionType subscriptionType) {
      String name;
      // A null subscriptionType throws NullPointerException at this switch, so every method that
      // takes a type fails the same way. For example, SLIDER gives "slider" and DISCOUNT gives
      // "discounts".
      switch (subscriptionType) {
         case STANDARD:
            name = "base";
            break;
         case SLIDER:
            name = "slider";
            break;
         case PROMOTION:
            name = "promotion";
            break;
         case NEW_B:
            name = "new_features";
            break;
         case NEW_C:
            name = "new_features_pricing";
            break;
         case NEW_D:
            name = "new_features_trial";
            break;
         case DISCOUNT:
            name = "discounts";
            break;
         // Reached for any SubscriptionType constant not listed above. It throws instead of
         // sending an event with no type name, so a new constant in the enum needs a case here.
         default:
            throw new NoWhenBranchMatchedException();
      }
      return name;
   }

   public final ScreenEvent close(String placement, SubscriptionType subscriptionType) {
      // Parameters appear in array order. For example, placement "home" with STANDARD gives
      // SubscriptionClose with placement=home and then type=base.
      EventParam[] pairs = new EventParam[2];
      pairs[0] = EventParam.of("placement", placement);
      pairs[1] = EventParam.of("type", this.subscriptionTypeName(subscriptionType));
      return new ScreenEvent("SubscriptionClose", pairs);
   }

   public final ScreenEvent complete(String product, String placement, SubscriptionType subscriptionType) {
      // Puts product ahead of placement and type; initiate below also adds timeRange between
      // placement and type.
      EventParam[] pairs = new EventParam[3];
      pairs[0] = EventParam.of("product", product);
      pairs[1] = EventParam.of("placement", placement);
      pairs[2] = EventParam.of("type", this.subscriptionTypeName(subscriptionType));
      return new ScreenEvent("SubscriptionComplete", pairs);
   }

   public final ScreenEvent fullOptionClick(String product) {
      return new ScreenEvent("SubscriptionFullOptionClick", EventParam.of("product", product));
   }

   public final ScreenEvent fullPricingBackClick(String product, String placement) {
      return new ScreenEvent("SubscriptionFullPricingBackClick", EventParam.of("product", product), EventParam.of("placement", placement));
   }

   public final ScreenEvent fullPricingClick(String placement) {
      return new ScreenEvent("SubscriptionFullPricingClick", EventParam.of("placement", placement));
   }

   public final ScreenEvent initiate(String product, String placement, String durationRange, SubscriptionType subscriptionType) {
      EventParam[] pairs = new EventParam[4];
      pairs[0] = EventParam.of("product", product);
      pairs[1] = EventParam.of("placement", placement);
      // The durationRange argument is sent under the key "timeRange"; promotionInitiate uses the
      // same key.
      pairs[2] = EventParam.of("timeRange", durationRange);
      pairs[3] = EventParam.of("type", this.subscriptionTypeName(subscriptionType));
      return new ScreenEvent("SubscriptionInitiate", pairs);
   }

   public final ScreenEvent open(String placement, SubscriptionType subscriptionType) {
      EventParam[] pairs = new EventParam[2];
      pairs[0] = EventParam.of("placement", placement);
      pairs[1] = EventParam.of("type", this.subscriptionTypeName(subscriptionType));
      return new ScreenEvent("SubscriptionOpen", pairs);
   }

   public final ScreenEvent openError(String placement, SubscriptionType subscriptionType) {
      EventParam[] pairs = new EventParam[2];
      pairs[0] = EventParam.of("placement", placement);
      pairs[1] = EventParam.of("type", this.subscriptionTypeName(subscriptionType));
      return new ScreenEvent("SubscriptionOpenError", pairs);
   }

   public final ScreenEvent promotionClose(String placement, int visiblePosition) {
      // visiblePosition is sent as an int under the key "page", the same key promotionSkip uses.
      return new ScreenEvent("SubscriptionPromotionClose", EventParam.of("placement", placement), EventParam.of("page", visiblePosition));
   }

   public final ScreenEvent promotionComplete(String product, String placement) {
      return new ScreenEvent("SubscriptionPromotionComplete", EventParam.of("product", product), EventParam.of("placement", placement));
   }

   public final ScreenEvent promotionInitiate(String product, String placement, String durationRange) {
      return new ScreenEvent("SubscriptionPromotionInitiate", EventParam.of("product", product), EventParam.of("placement", placement), EventParam.of("timeRange", durationRange));
   }

   public final ScreenEvent promotionOpen(String placement) {
      return new ScreenEvent("SubscriptionPromotionOpen", EventParam.of("placement", placement));
   }

   public final ScreenEvent promotionOpenError(String placement) {
      return new ScreenEvent("SubscriptionPromotionOpenError", EventParam.of("placement", placement));
   }

   public final ScreenEvent promotionReadyToPurchase(String placement) {
      return new ScreenEvent("SubscriptionPromotionReadyToPurchase", EventParam.of("placement", placement));
   }

   public final ScreenEvent promotionSkip(String placement, int visiblePosition) {
      return new ScreenEvent("SubscriptionPromotionSkip", EventParam.of("placement", placement), EventParam.of("page", visiblePosition));
   }

   public final ScreenEvent readyToPurchase(String placement, SubscriptionType subscriptionType) {
      EventParam[] pairs = new EventParam[2];
      pairs[0] = EventParam.of("placement", placement);
      pairs[1] = EventParam.of("type", this.subscriptionTypeName(subscriptionType));
      return new ScreenEvent("SubscriptionReadyToPurchase", pairs);
   }

   /**
    * Carries the same two parameters as open, close, openError and readyToPurchase; only the event
    * name differs.
    */
   public final ScreenEvent skip(String placement, SubscriptionType subscriptionType) {
      EventParam[] pairs = new EventParam[2];
      pairs[0] = EventParam.of("placement", placement);
      pairs[1] = EventParam.of("type", this.subscriptionTypeName(subscriptionType));
      return new ScreenEvent("SubscriptionSkip", pairs);
   }
}
