package com.zenrolio.androidx.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import kg.f0_2;

import vg.l_2;

import wg.s_2;
import wg.t_2;

/**
 * No-op onCreate. createObserver$default uses this single shared instance when mask bit 1 is set.
 */
final class EmptyOnCreate extends t_2 implements l_2<LifecycleOwner, f0_2> {
    public static final EmptyOnCreate INSTANCE = new EmptyOnCreate();

    EmptyOnCreate() {
        super(1);
    }

    @Override
    public f0_2 invoke(LifecycleOwner lifecycleOwner) {
        run(lifecycleOwner);
        return f0_2.a;
    }

    public final void run(LifecycleOwner it) {
        s_2.f(it, "it");
    }
}
