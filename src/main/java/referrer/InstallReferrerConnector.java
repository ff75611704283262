/*
 * Wraps an install referrer client that is built from the context on first use and reused after
 * that. connect starts the client's connection and turns its setup result into calls on an
 * InstallReferrerListener, each handed to QueueManager.Companion.runIncoming. disconnect ends the
 * connection only when the client reports ready. A setup code of 0 reads the referrer details from
 * the client and forwards them, codes 1 and 2 map to their own callbacks, and an exception while
 * handling the result is reported as service unavailable.
 */
package referrer;

import android.content.Context;

import com.eltenix.analytics.internal.queue.QueueManager;

import referrer.InstallReferrerClient;
import k3.InstallReferrerStateListener;
import k3.ReferrerDetails;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class InstallReferrerConnector {
    public final Context context;
    public final Lazy<InstallReferrerClient> clientLazy;

    public InstallReferrerConnector(Context context) {
        this.context = context;
        // NONE mode takes no lock, so the first call to getClient must not race with a call from
        // another thread.
        this.clientLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> InstallReferrerClient.newBuilder(this.context).build());
    }

    /**
     * Builds the client on the first call; later calls return that same instance from the Lazy.
     */
    public final InstallReferrerClient getClient() {
        return clientLazy.getValue();
    }

    public final void disconnect(InstallReferrerListener referrerListener) {
        InstallReferrerClient client = getClient();
        if (client != null && client.isReady()) {
            client.endConnection();
        }
    }

    /**
     * If the client is null, referrerListener is never called. Otherwise results reach it only
     * through the state listener passed to startConnection.
     */
    public final void connect(final InstallReferrerListener referrerListener) {
        InstallReferrerClient client = getClient();
        if (client != null) {
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public final void onInstallReferrerServiceDisconnected() {
                    // The lambda returns Unit.INSTANCE because runIncoming takes a Kotlin function
                    // returning Unit.
                    QueueManager.Companion.runIncoming(() -> {
                        referrerListener.onServiceDisconnected();
                        return Unit.INSTANCE;
                    });
                }

                @Override
                public final void onInstallReferrerSetupFinished(int responseCode) {
                    // All result handling runs inside this outer runIncoming task, and each
                    // listener call it makes is queued through runIncoming again, nested in that
                    // task.
                    QueueManager.Companion.runIncoming(() -> {
                        try {
                            switch (responseCode) {
                                case 0: { // InstallReferrerResponse.OK
                                    // The client is fetched again through getClient; the Lazy
                                    // returns the same instance that started the connection.
                                    InstallReferrerClient currentClient = getClient();
                                    ReferrerDetails referrerDetails =
                                            currentClient != null ? currentClient.getInstallReferrer() : null;

                                    // A null details object, from either a null client or a null
                                    // getInstallReferrer result, is reported as
                                    // onReferrerUnavailable.
                                    if (referrerDetails != null) {
                                        // All four values are read here, before the inner task is
                                        // queued, so that task captures these locals rather than
                                        // referrerDetails.
                                        String installReferrer = referrerDetails.getInstallReferrer();
                                        boolean googlePlayInstantParam = referrerDetails.getGooglePlayInstantParam();
                                        long installBeginTimeStampSeconds =
                                                referrerDetails.getInstallBeginTimestampSeconds();
                                        long referrerClickTimestampSeconds =
                                                referrerDetails.getReferrerClickTimestampSeconds();
                                        QueueManager.Companion.runIncoming(() -> {
                                            referrerListener.onReferrerReceived(
                                                    installReferrer,
                                                    googlePlayInstantParam,
                                                    installBeginTimeStampSeconds,
                                                    referrerClickTimestampSeconds
                                            );
                                            return Unit.INSTANCE;
                                        });
                                    } else {
                                        QueueManager.Companion.runIncoming(() -> {
                                            referrerListener.onReferrerUnavailable();
                                            return Unit.INSTANCE;
                                        });
                                    }
                                    break;
                                }

                                case 1: // InstallReferrerResponse.SERVICE_UNAVAILABLE
                                    QueueManager.Companion.runIncoming(() -> {
                                        referrerListener.onServiceUnavailable();
                                        return Unit.INSTANCE;
                                    });
                                    break;

                                case 2: // InstallReferrerResponse.FEATURE_NOT_SUPPORTED
                                    QueueManager.Companion.runIncoming(() -> {
                                        referrerListener.onFeatureNotSupported();
                                        return Unit.INSTANCE;
                                    });
                                    break;

                                // Any other code, for example 3, leads to no listener call at all.
                                default:
                                    break;
                            }
                        } catch (Exception exception) {
                            QueueManager.Companion.runIncoming(() -> {
                                referrerListener.onServiceUnavailable();
                                return Unit.INSTANCE;
                            });
                        }
                        return Unit.INSTANCE;
                    });
                }
            });
        }
    }
}
