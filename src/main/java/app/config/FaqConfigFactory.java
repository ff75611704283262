/*
 * Builds the FAQ feature's configuration. create wraps all settings in a local one-argument
 * function and hands it to FaqConfigDsl.faqConfig, returning the FaqConfig it produces. When that
 * function runs against a FaqConfigBuilder, it sets the contact email from string resources, three
 * style themes, a help page address, the current app theme, and the screen tree rooted at
 * FaqScreens.
 */
package app.config;

import android.content.Context;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.userinteraction.faq.config.FaqConfig;

import faqconfig.FaqConfigBuilder;
import faqconfig.FaqConfigDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import theme.AppTheme;

public final class FaqConfigFactory {

    public static final FaqConfig create(final Context context) {
        // Rejects a null context before any configuration is built.
        Intrinsics.checkNotNullParameter(context, "context");
        // Declared inside create so it can capture the context. Unlike this package's other setup
        // functions it can't be a shared singleton, so each call makes a new one.
        final class FaqConfigSetup extends Lambda implements Function1 {
            FaqConfigSetup() {
                super(1);
            }

            public final void configure(FaqConfigBuilder faqConfig) {
                Intrinsics.checkNotNullParameter(faqConfig, "$this$faqConfig");
                String string = context.getString(R.string.privacy_email);
                // Guards the Java-typed result of getString so that a null never reaches email.
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.privacy_email)");
                faqConfig.email(string);
                faqConfig.faqTheme(R.style.Theme_Faq_Period);
                faqConfig.congratulationsTheme(R.style.Theme_Congratulations_App);
                faqConfig.purchaseTheme(R.style.Theme_Purchase_App);
                faqConfig.url("https://www.appvendor.example/faq-main");
                // Read when configure runs, so the config gets whatever theme is current at that
                // moment rather than a value fixed earlier.
                faqConfig.appTheme(AppTheme.Companion.getCurrent());
                faqConfig.screens(FaqScreens.INSTANCE);
            }

            @Override
            public Object invoke(Object o) {
                configure((FaqConfigBuilder) o);
                return Unit.INSTANCE;
            }
        }
        return FaqConfigDsl.faqConfig(new FaqConfigSetup());
    }
}
