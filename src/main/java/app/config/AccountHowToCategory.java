/*
 * Lists the account how-to problems. configure adds four problem functions to a category builder,
 * and HowToCategories pairs this INSTANCE with the account category title. invoke casts its
 * argument to the builder and forwards to configure.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import faqhowto.HowToCategoryBuilder;

final class AccountHowToCategory extends Lambda implements Function1 {

    public static final AccountHowToCategory INSTANCE = new AccountHowToCategory();

    AccountHowToCategory() {
        super(1);
    }

    public final void configure(HowToCategoryBuilder category) {
        Intrinsics.checkNotNullParameter(category, "$this$category");
        // Added in this order: restore data, transfer data, change email, recover password. Each
        // is a field-less singleton, so one shared instance serves every call.
        category.addProblem(RestoreDataHowTo.INSTANCE);
        category.addProblem(AccountTransferDataHowTo.INSTANCE);
        category.addProblem(AccountChangeEmailHowTo.INSTANCE);
        category.addProblem(AccountRecoverPasswordHowTo.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        configure((HowToCategoryBuilder) o);
        return Unit.INSTANCE;
    }
}
