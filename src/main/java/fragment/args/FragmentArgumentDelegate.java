/*
 * Supplies an ArgumentProperty for each delegated Fragment property, keyed by the given string or,
 * if that is null, by one derived from the property name.
 */
package fragment.args;

import androidx.fragment.app.Fragment;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.PropertyDelegateProvider;
import kotlin.properties.ReadWriteProperty;

public final class FragmentArgumentDelegate<T> implements PropertyDelegateProvider<Fragment, ReadWriteProperty<? super Fragment, T>> {

    private final String key;

    public FragmentArgumentDelegate(String str) {
        this.key = str;
    }

    @Override
    public ReadWriteProperty<Fragment, T> provideDelegate(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        String str = this.key;
        // With a null key the Bundle key is a fixed prefix plus the property name, so a property
        // named userId uses a key ending in .userId; each call returns a new ArgumentProperty.
        if (str == null) {
            str = "com.zenrolio.androidx." + property.getName();
        }
        return new ArgumentProperty(str);
    }
}
