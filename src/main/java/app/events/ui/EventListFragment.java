/*
 * Shows a filterable list of logged usage events. The constructor keeps the list from ToastLogger.
 * On view creation, two checkboxes get listeners and the list is filled once. Every checkbox
 * change rebuilds the adapter through updateEvents, passing the changed box's new state and the
 * other box's current state. Ads and screen events show only when their box is ticked, and all
 * other events always show.
 */
package app.events.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.ListFragment;

import analytics.params.ToastLogger;

import app.usage.AdsEvent;
import app.usage.Event;
import app.usage.EventParam;
import app.usage.ScreenEvent;

import com.zenrolio.foundation.android.IdResources;
import com.zenrolio.foundation.android.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventListFragment extends ListFragment {
    /**
     * Taken once in the constructor; each update filters this same list reference again.
     */
    private final List<Event> events;

    public EventListFragment() {
        this.events = ToastLogger.Companion.getEvents();
    }

    /**
     * Filters in two passes, ads events first and screen events second, then labels each remaining
     * event. For example, with showAdsEvents false and showScreenEvents true, an AdsEvent is
     * dropped and a ScreenEvent is kept. requireContext throws if the fragment is not attached;
     * here the method is called only from onViewCreated and the checkbox listeners.
     */
    private void updateEvents(final boolean showAdsEvents, final boolean showScreenEvents) {
        final Context requireContext = this.requireContext();
        final Iterable<Event> iterable = this.events;
        final ArrayList<Event> list = new ArrayList<>();
        for (final Event event : iterable) {
            boolean include;
            if (showAdsEvents || !(event instanceof AdsEvent)) {
                include = true;
            }
            else {
                include = false;
            }
            if (include) {
                list.add(event);
            }
        }
        final ArrayList<Event> list2 = new ArrayList<>();
        for (final Event value : list) {
            boolean include = true;
            if (!showScreenEvents) {
                final boolean isScreenEvent = value instanceof ScreenEvent;
                if (isScreenEvent) {
                    include = false;
                }
            }
            if (include) {
                list2.add(value);
            }
        }
        // Presized to the filtered count; the helper falls back to 10 only for iterables without a
        // known size.
        final ArrayList<String> labels = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(list2,
                10));
        final Iterator<Event> iterator = list2.iterator();
        while (iterator.hasNext()) {
            final Event eventLabel = iterator.next();
            final String name = eventLabel.getName();
            final EventParam[] eventParameters = eventLabel.getParameters();
            Intrinsics.checkNotNullExpressionValue(eventParameters, "event.parameters");
            String string = "";
            // An event without parameters is labelled with its bare name. Parameters a and b give
            // the name followed by " [a, b]".
            if (eventParameters.length != 0) {
                final EventParam[] parameters = eventLabel.getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters, "event.parameters");
                // The array is wrapped as a list so that its string form is bracketed and
                // comma-separated rather than an array identity.
                final Object[] copy = Arrays.copyOf(parameters, parameters.length);
                string = " " + CollectionsKt.listOf(copy);
            }
            labels.add(name + string);
        }
        setListAdapter(new ArrayAdapter<>(requireContext, android.R.layout.simple_list_item_1, labels));
    }

    /**
     * Listener for the ads box: its new state becomes showAdsEvents, and the screen box is read
     * for the other flag.
     */
    private static final void onFirstCheckboxChanged(final EventListFragment eventListFragment, final CheckBox checkBox, final CompoundButton compoundButton, final boolean b) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        eventListFragment.updateEvents(b, checkBox.isChecked());
    }

    /**
     * Listener for the screen box: its new state becomes showScreenEvents, and the ads box is read
     * for the other flag.
     */
    private static final void onSecondCheckboxChanged(final EventListFragment eventListFragment, final CheckBox checkBox, final CompoundButton compoundButton, final boolean b) {
        Intrinsics.checkNotNullParameter(eventListFragment, "this$0");
        eventListFragment.updateEvents(checkBox.isChecked(), b);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // to the container itself.
        return layoutInflater.inflate(ResourceIds.eventsFragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final CheckBox checkBox = (CheckBox)view.findViewById(IdResources.adsEventsCheckBox);
        final CheckBox checkBox2 = (CheckBox)view.findViewById(IdResources.screenEventsCheckBox);
        // Each listener holds the other checkbox, so it can read that box's state when it fires.
        checkBox.setOnCheckedChangeListener((button, isChecked) -> onFirstCheckboxChanged(this, checkBox2, button, isChecked));
        checkBox2.setOnCheckedChangeListener((button, isChecked) -> onSecondCheckboxChanged(this, checkBox, button, isChecked));
        // Fills the list once with the boxes' initial states, because the listeners fire only on
        // later changes.
        this.updateEvents(checkBox.isChecked(), checkBox2.isChecked());
    }
}
