/*
 * Gives the FAQ feature list its items: configure passes ten string resource ids to the features
 * builder. FaqScreens registers this INSTANCE through features.
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqfeatures.FeaturesBuilder;

final class FeatureList extends Lambda implements Function1 {

    public static final FeatureList INSTANCE = new FeatureList();

    FeatureList() {
        super(1);
    }

    public final void configure(FeaturesBuilder features) {
        Intrinsics.checkNotNullParameter(features, "$this$features");
        // listOf keeps argument order, so items reach the builder as item1 through item10. The
        // Kotlin list is read-only, so adding an item means adding an id here.
        features.items(CollectionsKt.listOf(
                R.string.faq_feature_item1,
                R.string.faq_feature_item2,
                R.string.faq_feature_item3,
                R.string.faq_feature_item4,
                R.string.faq_feature_item5,
                R.string.faq_feature_item6,
                R.string.faq_feature_item7,
                R.string.faq_feature_item8,
                R.string.faq_feature_item9,
                R.string.faq_feature_item10
        ));
    }

    @Override
    public Object invoke(Object o) {
        configure((FeaturesBuilder) o);
        return Unit.INSTANCE;
    }
}
