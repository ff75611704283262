/*
 * Lifecycle owner that also exposes a SavedStateRegistry; Restarter is built around it.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public interface RestarterOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
