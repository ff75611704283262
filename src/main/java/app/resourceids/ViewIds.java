/*
 * Gathers the view ids of the promotion screen and its rows into plain int constants, so callers
 * name them through this class instead of the generated resource class.
 */
package app.resourceids;

import com.brc.PeriodTrackerDiary.R;

/**
 * The views of the what's-new promotion screen and its feature rows.
 */
public final class ViewIds {
    public static final int button = R.id.button;
    public static final int recyclerView = R.id.recyclerView;
    public static final int toolbar = R.id.toolbar;
    public static final int titleView = R.id.titleView;
    public static final int iconView = R.id.iconView;
    public static final int container = R.id.container;
    public static final int subtitleView = R.id.subtitleView;
    public static final int detailView = R.id.detailView;

    /**
     * Private, so the class only ever serves its constants.
     */
    private ViewIds() {
    }
}
