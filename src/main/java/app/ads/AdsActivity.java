package app.ads;

/**
 * The Flutter host's ads layer: the in-house subscription banner takes its style from the
 * subclass.
 */
public abstract class AdsActivity extends FlutterHostActivity {

    public abstract int getSubscriptionBannerStyle();
}
