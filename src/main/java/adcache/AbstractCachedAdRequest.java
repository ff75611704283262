/*
 * Wraps an ad request so that an ad loaded before anyone asked for it can be held and handed over
 * later. start() launches the wrapped request at most once, and the subclass reports results
 * through handleReceived or handleFailure, which mark the request completed. If an ad arrives
 * while no listener is attached, its delivery is parked in pendingAction and isReady turns true;
 * attachListener then runs it and clears that state. handleSoftTimeout fails a waiting listener
 * that has no result yet, detaches it, and destroys a request that has completed.
 */
package adcache;

import android.content.Context;

import app.actions.Action;
import app.clock.Clock;
import logging.Log2;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.mediation.IAdProviderStatusListener;
import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;

/**
 * Statuses go to the status listener and outcomes to the request listener, each only while one is
 * attached.
 */
public abstract class AbstractCachedAdRequest<TRequest extends CacheableAdRequest<TAdRequestListener, TAdUnitListener>, TAdRequestListener extends AdRequestListener, TAdUnitListener extends IAdUnitListener> implements CachedAdRequest<TAdRequestListener> {
    /**
     * Wall-clock milliseconds at construction, the base for getElapsedSeconds and so for
     * isSoftTimedOut.
     */
    private final long createdTime;
    private final String label;
    private final String requestKey;
    private TAdRequestListener listener;
    private final Log2 logger;
    private final TRequest request;
    private IAdProviderStatusListener statusListener;
    /**
     * Set once a result has been handed out or a failure recorded; later callbacks are then
     * ignored.
     */
    private boolean completed = false;
    /**
     * True only between an ad arriving with no listener and the next attachListener call.
     */
    private boolean pending = false;
    private Action pendingAction;
    private final Context context;
    private boolean started = false;
    private boolean destroyed = false;

    /**
     * requestKey is checked before label, so if both are null the message names requestKey; the
     * other arguments are not checked.
     */
    public AbstractCachedAdRequest(Log2 logger, Context context, String label, String requestKey, TRequest request) {
        if (requestKey != null) {
            if (label != null) {
                this.logger = logger;
                this.context = context;
                this.requestKey = requestKey;
                this.label = label;
                this.request = request;
                this.createdTime = Clock.currentMillis();
                return;
            }
            throw new NullPointerException("label is null for cached request!");
        }
        throw new NullPointerException("requestKey is null for cached request!");
    }

    /**
     * These static accessors let the anonymous Action built in handleReceived read and set this
     * instance's private state.
     */
    static AdRequestListener peekListener(AbstractCachedAdRequest adRequest) {
        return adRequest.listener;
    }

    static CacheableAdRequest peekRequest(AbstractCachedAdRequest adRequest) {
        return adRequest.request;
    }

    static void setCompleted(AbstractCachedAdRequest adRequest, boolean completed) {
        adRequest.completed = completed;
    }

    private int getElapsedSeconds() {
        // Integer division truncates, so 2999 ms since creation counts as 2 seconds.
        return (int)((Clock.currentMillis() - this.createdTime) / 1000L);
    }

    @Override
    public boolean isReady() {
        return this.pending;
    }

    @Override // adcache.CachedAdRequest
    public boolean isCompleted() {
        return this.completed;
    }

    @Override // adcache.CachedAdRequest
    public void handleSoftTimeout() {
        // A failure is reported only to a listener still waiting for a result; completed is not
        // set here.
        if (!this.completed && this.listener != null) {
            this.reportStatus(AdStatus.failed("Soft timeout"));
            this.notifyFailure();
        }
        // The listener is dropped in every case, so an ad that arrives later is parked rather than
        // delivered.
        this.listener = null;
        // An incomplete request, including one with a parked ad, is kept alive rather than
        // destroyed.
        if (this.completed) {
            this.destroy();
        }
    }

    @Override // adcache.CachedAdRequest
    public void attachListener(TAdRequestListener listener, IAdProviderStatusListener statusListener) {
        this.listener = listener;
        this.statusListener = statusListener;
        // The parked delivery runs after the new listeners are stored, so it reads this listener
        // through peekListener; pending is cleared only after it returns.
        Action action = this.pendingAction;
        if (action != null) {
            action.Invoke();
            this.pending = false;
            this.pendingAction = null;
        }
    }

    @Override // adcache.CachedAdRequest
    public String getLabel() {
        return this.label;
    }

    public void destroy() {
        // Repeat calls do nothing, so the wrapped request is destroyed at most once.
        if (!this.destroyed) {
            this.destroyed = true;
            this.request.destroy();
        }
    }

    @Override // adcache.CachedAdRequest
    public boolean isStarted() {
        return this.started;
    }

    protected TAdRequestListener getListener() {
        return this.listener;
    }

    protected TRequest getRequest() {
        return this.request;
    }

    public String getRequestKey() {
        return this.requestKey;
    }

    protected void handleFailure(String reason) {
        // Duplicate or late failure callbacks are logged and dropped.
        if (this.completed) {
            this.logger.warn("Ignoring onAdFailure for '" + this.getLabel() + "' because it is already completed.");
            return;
        }
        this.completed = true;
        this.reportStatus(AdStatus.failed(reason));
        this.notifyFailure();
    }

    protected void handleReceived() {
        if (this.completed) {
            this.logger.warn("Ignoring onReceivedAd for '" + this.getLabel() + "' because it is already completed.");
            return;
        }
        // With a listener present the ad is delivered at once, and completed is set only after
        // handleReceivedAd returns.
        if (this.hasListener()) {
            this.reportStatus(AdStatus.received());
            this.request.handleReceivedAd(this.listener);
            this.completed = true;
            return;
        }
        // Without a listener, completed stays false until the parked action runs, which is why
        // isSoftTimedOut and handleSoftTimeout leave such a request alone.
        this.reportStatus(AdStatus.received("pending"));
        this.pending = true;
        // Delivery waits until a listener is attached.
        this.pendingAction = new Action() {
            @Override // app.actions.Action
            public void Invoke() {
                // Unlike the direct path, completed is set before delivery here.
                AbstractCachedAdRequest.setCompleted(AbstractCachedAdRequest.this, true);
                AbstractCachedAdRequest.this.reportStatus(AdStatus.received("delayed"));
                AbstractCachedAdRequest.peekRequest(AbstractCachedAdRequest.this).handleReceivedAd(AbstractCachedAdRequest.peekListener(AbstractCachedAdRequest.this));
            }
        };
    }

    protected boolean hasListener() {
        return this.listener != null;
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public boolean isSoftTimedOut(int seconds) {
        // The comparison is strict: created 12500 ms ago with seconds 10 gives 12 > 10 and true,
        // exactly 10 gives false, and a parked ad always gives false.
        if (this.getElapsedSeconds() > seconds && this.pendingAction == null) {
            return true;
        }
        return false;
    }

    protected void notifyFailure() {
        if (this.hasListener()) {
            // The failure code passed is always 0.
            this.listener.onAdFailure(0);
        }
    }

    protected void reportStatus(AdStatus status) {
        IAdProviderStatusListener statusListener = this.statusListener;
        if (statusListener != null) {
            statusListener.onStatusUpdate(status);
        }
    }

    @Override // adcache.CachedAdRequest
    public void start() {
        // Later calls are ignored, so the wrapped request starts only once.
        if (!this.started) {
            this.started = true;
            this.request.start();
        }
    }
}
