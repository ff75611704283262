/*
 * Gathers the view ids the paywall's code looks up, copied from the app's R.id into public
 * constants so callers need not import R; the private constructor keeps it a holder. Each name
 * must be declared in some layout for R.id to generate it. titleText, subtitleText, toolbar,
 * spacer, primaryButton and secondaryButton are the same R.id values res.InteractionViewIds
 * exports. A lookup by one of them finds whichever view in the current hierarchy carries that id.
 */
package resources;

import com.brc.PeriodTrackerDiary.R;

/**
 * The views of the paywall's screens, plan pickers and list rows.
 */
public final class Ids {
    /**
     * Not the same as ViewIds.fragment_container, which has another name and comes from the FAQ
     * library's R.
     */
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int progressBar = R.id.progressBar;
    public static final int progressOverlay = R.id.progressOverlay;
    public static final int imageView = R.id.imageView;
    public static final int container = R.id.container;
    public static final int plansList = R.id.plansList;
    public static final int image = R.id.image;
    public static final int backgroundImage = R.id.backgroundImage;
    public static final int bottomImage = R.id.bottomImage;
    public static final int plansView = R.id.plansView;
    public static final int continueButton = R.id.continueButton;
    public static final int titleText = R.id.titleText;
    public static final int bottomText = R.id.bottomText;
    public static final int sliderContainer = R.id.sliderContainer;
    public static final int sliderOverlay = R.id.sliderOverlay;
    public static final int pageIndicator = R.id.pageIndicator;
    public static final int footerLayout = R.id.footerLayout;
    public static final int pager = R.id.pager;
    public static final int discountTitle = R.id.discountTitle;
    public static final int discountSubtitle = R.id.discountSubtitle;
    public static final int plansContainer = R.id.plansContainer;
    public static final int scrollView = R.id.scrollView;
    public static final int separator = R.id.separator;
    public static final int subtitleText = R.id.subtitleText;
    public static final int toolbar = R.id.toolbar;
    public static final int headerText = R.id.headerText;
    public static final int spacer = R.id.spacer;
    /**
     * The first, second and third plan buttons have three distinct ids; code that picks a button
     * by plan slot has to map each slot to its id.
     */
    public static final int firstPlanButton = R.id.firstPlanButton;
    public static final int secondPlanButton = R.id.secondPlanButton;
    public static final int footerText = R.id.footerText;
    public static final int trialText = R.id.trialText;
    public static final int thirdPlanButton = R.id.thirdPlanButton;
    public static final int discountText = R.id.discountText;
    public static final int priceText = R.id.priceText;
    public static final int periodText = R.id.periodText;
    public static final int featureIcon = R.id.featureIcon;
    public static final int labelText = R.id.labelText;
    public static final int icon = R.id.icon;
    public static final int title = R.id.title;
    public static final int subtitle = R.id.subtitle;
    public static final int offerTitle = R.id.offerTitle;
    public static final int primaryButton = R.id.primaryButton;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int description = R.id.description;

    private Ids() {
    }
}
