/*
 * Pairs an adapter class name and an ad unit type, both passed to the AdapterRegistration
 * constructor, with an ExtrasFactory typed on IMediatedAdHelper and NetworkExtras. The factory is
 * fixed at construction and is only read back through getExtrasFactory.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import bj.ExtrasFactory;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.google.android.gms.ads.mediation.NetworkExtras;

import i6.AdapterRegistration;

public class NativeAdapterRegistration extends AdapterRegistration {
	
	private final ExtrasFactory<IMediatedAdHelper, NetworkExtras> extrasFactory;

	public NativeAdapterRegistration(String adapterClassName, Class<? extends AdUnitConfiguration> adUnitType, ExtrasFactory<IMediatedAdHelper, NetworkExtras> extrasFactory) {
		super(adapterClassName, adUnitType);
		this.extrasFactory = extrasFactory;
	}
	
	public ExtrasFactory<IMediatedAdHelper, NetworkExtras> getExtrasFactory() {
		return extrasFactory;
	}
}
