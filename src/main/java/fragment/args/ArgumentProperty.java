/*
 * Backs a Fragment property with an entry in the Fragment's arguments Bundle under a fixed key.
 * Reads fail loudly when the entry is absent, and writes create the Bundle on first use.
 */
package fragment.args;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

public final class ArgumentProperty<T> implements ReadWriteProperty<Fragment, T> {

    final String key;

    ArgumentProperty(String str) {
        this.key = str;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Object obj;
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Bundle arguments = thisRef.getArguments();
        // No arguments, a missing key and a stored null all end in the exception below; the cast
        // to T is unchecked, so a wrong type fails only where the caller uses the value.
        if (arguments == null || (obj = arguments.get(this.key)) == null) {
            obj = null;
        }
        if (obj != null) {
            return (T) obj;
        }
        throw new IllegalStateException(("Property " + property.getName() + " could not be read").toString());
    }

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        Bundle arguments = thisRef.getArguments();
        // Creating and attaching a Bundle here lets the first write succeed on a Fragment with no
        // arguments yet.
        if (arguments == null) {
            arguments = new Bundle();
            thisRef.setArguments(arguments);
        }
        arguments.putAll(BundleKt.bundleOf(new Pair<>(this.key, value)));
    }
}
