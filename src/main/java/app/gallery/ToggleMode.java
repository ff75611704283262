/*
 * Three toggle states for a gallery; GalleryOptions treats a missing value as Off.
 */
package app.gallery;

public enum ToggleMode {
    On,
    Off,
    Auto
}
