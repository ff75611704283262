/*
 * Connects the how-to section to its category list by passing HowToCategories to the how-to
 * builder. FaqScreens registers this INSTANCE through howTo.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToBuilder;

final class HowToScreen extends Lambda implements Function1 {

    public static final HowToScreen INSTANCE = new HowToScreen();

    HowToScreen() {
        super(1);
    }

    public final void configure(HowToBuilder howTo) {
        Intrinsics.checkNotNullParameter(howTo, "$this$howTo");
        // This is the only setting made on the how-to builder.
        howTo.categories(HowToCategories.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToBuilder) o);
        return Unit.INSTANCE;
    }
}
