/*
 * Links one AdMob banner unit with the mediated adapters that run inside its requests. The
 * constructor takes a fresh key and registers a weakly held factory under it with AdMobAdMediator.
 * getAdRequest tags the request with that key as a keyword, so an adapter given the keywords can
 * look up the factory and get a helper. Each helper exposes the shared execution context, bid
 * coordinator, size and paused flag. It also tracks the mediated requests it is handed and sends
 * status updates to the subclass's setCurrentStatus.
 */
package com.zenrolio.foundation.advertising.admob;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelper;
import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelperFactory;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.mediation.IAdProviderStatusListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import f6.MediatedAdRequest;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class AdmobMediationHelper<TBidCoordinator> {
  private final IAdExecutionContext adExecutionContext;
  private final TBidCoordinator bidCoordinator;
  private AdRequest cachedAdRequest;
  private final String mediationKey;
  private final IMediatedAdHelperFactory mediatedAdHelperFactory;
  private boolean paused;
  /**
   * Weakly held mediated requests for the current load; getAdRequest replaces the list on each
   * call, and it is null until the first call.
   */
  private LinkedList<WeakReference<MediatedAdRequest>> weakAdRequestList;

  /**
   * The helper handed to a mediated adapter reads the outer helper's live state, except for the
   * request list, which it captures when it is created.
   */
  private class MediatedAdHelperListener implements IMediatedAdHelper<TBidCoordinator>, IAdProviderStatusListener {
    private final Class<? extends AdUnitConfiguration> mediatedAdType;
    private final String label;
    private final LinkedList<WeakReference<MediatedAdRequest>> weakAdRequestList;

    public MediatedAdHelperListener(Class<? extends AdUnitConfiguration> mediatedAdType, String label, LinkedList<WeakReference<MediatedAdRequest>> weakAdRequestList) {
      this.mediatedAdType = mediatedAdType;
      this.label = label;
      this.weakAdRequestList = weakAdRequestList;
    }

    @Override
    public MediatedAdRequest findCompletedRequest() {
      // Walks the list in insertion order, removes entries whose request was collected, and
      // returns the first completed request, or null if none is.
      Iterator<WeakReference<MediatedAdRequest>> iterator = this.weakAdRequestList.iterator();
      while (iterator.hasNext()) {
        MediatedAdRequest request = (MediatedAdRequest) iterator.next().get();
        if (request == null) {
          iterator.remove();
        } else if (request.isCompleted()) {
          return request;
        }
      }
      return null;
    }

    @Override
    public IAdProviderStatusListener getAdProviderStatusListener() {
      return this;
    }

    @Override
    public TBidCoordinator getBidCoordinator() {
      return bidCoordinator;
    }

    @Override
    public IAdExecutionContext getExecutionContext() {
      return adExecutionContext;
    }

    @Override
    public AdSize getMediatedAdSize() {
      return AdmobMediationHelper.this.getMediatedAdSize();
    }

    @Override
    public boolean isPaused() {
      return paused;
    }

    @Override
    public void onStatusUpdate(AdStatus status) {
      AdmobMediationHelper.this.setCurrentStatus(this.mediatedAdType, this.label, status);
    }

    @Override
    public void registerAdRequest(MediatedAdRequest request) {
      // Requests are weakly held, so the list never keeps one alive; dead entries are removed on
      // the next findCompletedRequest.
      this.weakAdRequestList.add(new WeakReference(request));
    }
  }

  protected AdmobMediationHelper(IAdExecutionContext adExecutionContext, TBidCoordinator bidCoordinator) {
    this.adExecutionContext = adExecutionContext;
    this.bidCoordinator = bidCoordinator;
    this.mediationKey = AdMobAdMediator.createMediationKey();
    // The factory is kept in a field because the mediator holds it only weakly; without this
    // strong reference it could be collected while the helper is alive, and lookups by key would
    // then fail.
    this.mediatedAdHelperFactory = (mediatedAdType, label) -> createMediatedAdHelper(mediatedAdType, label);
    // Registering also sweeps mediator entries whose factories have already been collected.
    AdMobAdMediator.registerMediatedAdHelperFactory(this.mediationKey, this.mediatedAdHelperFactory);
  }

  private IMediatedAdHelper<TBidCoordinator> createMediatedAdHelper(Class<? extends AdUnitConfiguration> mediatedAdType, String label) {
    // The helper captures whichever list is current when it is created, so a helper made for one
    // load keeps tracking that load's requests after a later getAdRequest swaps the list.
    return new MediatedAdHelperListener(mediatedAdType, label, this.weakAdRequestList);
  }

  public AdRequest getAdRequest() {
    // The request is built once and reused for every load, so its keyword and its extras are fixed
    // by the first call.
    if (this.cachedAdRequest == null) {
      // The mediation key lets mediated adapters find this helper again
      AdRequest.Builder builder = AdMobAdWrapper.createAdRequestBuilder();
      builder.addKeyword(this.mediationKey);
      this.cachedAdRequest = builder.build();
    }
    // A new list is started on every call, even when the cached request is reused, so helpers
    // created afterwards never search requests registered for an earlier load.
    this.weakAdRequestList = new LinkedList();
    return this.cachedAdRequest;
  }

  public void pause() {
    this.paused = true;
  }

  public void resume() {
    this.paused = false;
  }

  protected abstract AdSize getMediatedAdSize();

  protected abstract void setCurrentStatus(Class<? extends AdUnitConfiguration> cls, String str, AdStatus adStatus);
}
