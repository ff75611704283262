package purchase

/**
 * The purchase config that PurchaseManager is initialised with, under the name the app uses.
 */
typealias PurchaseConfig = app.purchase.PurchaseConfig2
