package app.savedstate;

public final class ResourceIds {
    /**
     * Key under which ViewTags.setRestarterOwner stores the owner on a view.
     */
    public static final int VIEW_TAG_KEY;

    static {
        // resource id of the view tag that holds the owner
        VIEW_TAG_KEY = 2131428537;
    }
}
