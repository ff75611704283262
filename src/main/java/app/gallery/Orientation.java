/*
 * The two layout axes a gallery can use; GalleryOptions falls back to HORIZONTAL.
 */
package app.gallery;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
