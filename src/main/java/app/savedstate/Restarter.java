/*
 * Ties a RestarterOwner's lifecycle to a SavedStateRegistry created here. Instances come from
 * attach. performAttach must run while the owner is still INITIALIZED; it adds a Recreator
 * observer and then attaches the registry to the lifecycle. performRestore attaches first if
 * needed and must run before the owner reaches STARTED, while performSave passes registry state
 * into an outgoing Bundle.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Restarter {
    /**
     * Companion factory; the static attach delegates to it.
     */
    public static final RestarterCompanion companion = new RestarterCompanion(null);
    /**
     * Set by performAttach so that performRestore does not attach a second time.
     */
    private boolean attached;
    private final RestarterOwner owner;
    private final SavedStateRegistry registryController;

    public static final class RestarterCompanion {
        public RestarterCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final Restarter attach(RestarterOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            return new Restarter(owner, null);
        }

        private RestarterCompanion() {
        }
    }

    /**
     * The marker parameter only sets this constructor apart; it forwards to the private one.
     */
    public Restarter(RestarterOwner restarterOwner, DefaultConstructorMarker marker) {
        this(restarterOwner);
    }

    public static final Restarter attach(RestarterOwner owner) {
        return companion.attach(owner);
    }

    public final SavedStateRegistry getRegistryController() {
        return this.registryController;
    }

    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        boolean initialized = true;
        // Any state other than INITIALIZED, whether earlier or later, makes attaching throw.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            initialized = false;
        }
        if (!initialized) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }
        lifecycle.addObserver(new Recreator(this.owner));
        this.registryController.performAttach(lifecycle);
        this.attached = true;
    }

    public final void performRestore(Bundle bundle) {
        if (!this.attached) {
            performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // CREATED passes, while STARTED and RESUMED throw, so restoring has to happen during
        // creation.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + lifecycle.getCurrentState()).toString());
        }
        this.registryController.f(bundle);
    }

    public final void performSave(Bundle outBundle) {
        // outBundle must be non-null; no attach check is made before saving.
        Intrinsics.checkNotNullParameter(outBundle, "outBundle");
        this.registryController.g(outBundle);
    }

    private Restarter(RestarterOwner restarterOwner) {
        this.owner = restarterOwner;
        this.registryController = new SavedStateRegistry();
    }
}
