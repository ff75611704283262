/*
 * Contract through which the AdMob mediation event classes reach their surrounding ad context. It
 * exposes a bid coordinator of type TBidCoordinator, the execution context, a provider status
 * listener, completed and newly registered MediatedAdRequest objects, the pause state and the
 * mediated ad size, which the banner base reads.
 */
package com.zenrolio.foundation.advertising.admob.mediation;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.mediation.IAdProviderStatusListener;
import com.google.android.gms.ads.AdSize;

import f6.MediatedAdRequest;

public interface IMediatedAdHelper<TBidCoordinator> {

	public abstract TBidCoordinator getBidCoordinator();

	public abstract IAdExecutionContext getExecutionContext();

	public abstract IAdProviderStatusListener getAdProviderStatusListener();

	public abstract MediatedAdRequest findCompletedRequest();

	public abstract boolean isPaused();

	public abstract void registerAdRequest(MediatedAdRequest adRequest);

	public abstract AdSize getMediatedAdSize();
}
