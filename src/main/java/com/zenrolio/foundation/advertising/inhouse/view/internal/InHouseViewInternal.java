/*
 * An empty final class with no fields or methods.
 */
package com.zenrolio.foundation.advertising.inhouse.view.internal;

public final class InHouseViewInternal {

}
