package com.zenrolio.androidx.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import kg.f0_2;

import vg.l_2;

import wg.s_2;
import wg.t_2;

/**
 * No-op onStart. createObserver$default uses this single shared instance when mask bit 8 is set.
 */
final class EmptyOnStart extends t_2 implements l_2<LifecycleOwner, f0_2> {
    public static final EmptyOnStart INSTANCE = new EmptyOnStart();

    EmptyOnStart() {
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
