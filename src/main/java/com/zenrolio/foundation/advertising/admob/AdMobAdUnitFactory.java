/*
 * Builds AdMob banner ad units from banner configurations, giving every unit the context,
 * execution context and bid coordinator held by the factory. Only the ad unit id and the size are
 * read from each configuration.
 */
package com.zenrolio.foundation.advertising.admob;

import android.content.Context;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.configuration.AdMobBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.provider.IAdUnit;
import com.zenrolio.foundation.advertising.provider.IAdUnitFactory;

import i6.BidCoordinator;

public class AdMobAdUnitFactory implements IAdUnitFactory<AdMobBannerAdUnitConfiguration> {
  private final Context context;
  private final IAdExecutionContext adExecutionContext;
  private final BidCoordinator bidCoordinator;

  public AdMobAdUnitFactory(Context context, IAdExecutionContext adExecutionContext, BidCoordinator bidCoordinator) {
    this.context = context;
    this.adExecutionContext = adExecutionContext;
    this.bidCoordinator = bidCoordinator;
  }

  @Override
  public IAdUnit create(AdMobBannerAdUnitConfiguration configuration) {
    // Each call makes a new unit with its own view and mediation key; nothing is cached between
    // calls.
    return AdMobAdUnit.create(context, adExecutionContext, bidCoordinator, configuration.getAdUnitId(), configuration.getAdSize());
  }
}
