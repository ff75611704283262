/*
 * Abstracts saving and reading the stored promotion dialog version as an int.
 */
package app.promotion;

public interface PromotionDialogVersionStore {
   void setDialogVersion(int dialogVersion);

   int getDialogVersion();
}
