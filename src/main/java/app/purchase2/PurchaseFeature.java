/*
 * Immutable title and summary pair for one purchase feature, with value equality over both fields.
 * PurchaseFeatureAdapter shows one of these per row.
 */
package app.purchase2;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseFeature {

  private final String title;
  private final String summary;

  /**
   * Both arguments must be non-null, or the Kotlin check throws.
   */
  public PurchaseFeature(String title, String summary) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(summary, "summary");
    this.title = title;
    this.summary = summary;
  }

  public final String getTitle() {
    return title;
  }

  public final String getSummary() {
    return summary;
  }

  /**
   * Equal only to another PurchaseFeature with an equal title and summary, which keeps it in step
   * with hashCode.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PurchaseFeature)) {
      return false;
    }
    PurchaseFeature that = (PurchaseFeature) other;
    if (!Intrinsics.areEqual(title, that.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(summary, that.summary)) {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // For example, title "a" (hash 97) and summary "b" (98) give 97 * 31 + 98 = 3105; large values
    // wrap on int overflow.
    return title.hashCode() * 31 + summary.hashCode();
  }

  public String toString() {
    return "PurchaseFeature(title=" + title + ", summary=" + summary + ")";
  }
}
