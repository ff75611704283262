/*
 * Because it is Serializable, every field an implementation keeps must also be serializable, or
 * serializing the dialog's config fails.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Makes the content view of an interaction dialog. It travels inside the dialog's config, so it is
 * Serializable.
 */
public interface ViewProvider extends Serializable {
    View createView(LayoutInflater inflater, ViewGroup parent);
}
