/*
 * Maps each InstallReferrerState onto the matching ReferrerState, then asks the repository's
 * PlayServiceRepository to close the connection. The close call gets a listener whose results go
 * to the same callback through onReferrerStateClose, kept apart from the state just reported.
 * onDisconnected reports Connecting and requests no close.
 */
package referrer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards install referrer states to a {@link ReferrerCallback} and closes the connection afterwards.
 */
public final class ReferrerStateDispatcher implements ReferrerStateCallback {
    public final ReferrerCallback callback;
    public final ReferrerRepository repository;

    public ReferrerStateDispatcher(ReferrerCallback callback, ReferrerRepository repository) {
        this.callback = callback;
        this.repository = repository;
    }

    @Override
    public final void onStateChanged(InstallReferrerState installReferrerState) {
        // Data reports are new objects each time, so they are tested by type; the payload-free
        // states below are tested against their INSTANCE.
        if (installReferrerState instanceof InstallReferrerState.InstallReferrerData) {
            InstallReferrerState.InstallReferrerData data =
                    (InstallReferrerState.InstallReferrerData) installReferrerState;
            callback.onReferrerState(
                    new ReferrerState.ReferrerData(
                            data.installReferrer,
                            data.googlePlayInstantParam,
                            data.installBeginTimeStampSeconds,
                            data.referrerClickTimestampSeconds
                    )
            );
        } else if (Intrinsics.areEqual(installReferrerState, InstallReferrerState.Unsupported.INSTANCE)) {
            callback.onReferrerState(ReferrerState.Unsupported.INSTANCE);
        } else if (Intrinsics.areEqual(installReferrerState, InstallReferrerState.DeveloperError.INSTANCE)) {
            callback.onReferrerState(ReferrerState.DeveloperError.INSTANCE);
        } else if (Intrinsics.areEqual(installReferrerState, InstallReferrerState.ServiceUnavailable.INSTANCE)) {
            callback.onReferrerState(ReferrerState.ServiceUnavailable.INSTANCE);
        } else if (Intrinsics.areEqual(installReferrerState, InstallReferrerState.Disconnected.INSTANCE)) {
            callback.onReferrerState(ReferrerState.Disconnected.INSTANCE);
        } else if (Intrinsics.areEqual(installReferrerState, InstallReferrerState.NotInstalled.INSTANCE)) {
            callback.onReferrerState(ReferrerState.NotInstalled.INSTANCE);
        } else if (Intrinsics.areEqual(installReferrerState, InstallReferrerState.Unknown.INSTANCE)) {
            // an unknown state is reported as service unavailable
            callback.onReferrerState(ReferrerState.ServiceUnavailable.INSTANCE);
        }

        // Runs after every state, even one that matches no branch. A null state reports nothing
        // but still closes the connection.
        repository.playServiceRepository.closeConnection(new ConnectionCloseListener(callback));
    }

    @Override
    public final void onDisconnected() {
        callback.onReferrerState(ReferrerState.Connecting.INSTANCE);
    }

    /**
     * A failed close is reported as NotInstalled and a completed close as ServiceUnavailable.
     */
    private static final class ConnectionCloseListener implements ConnectionListener {
        private final ReferrerCallback callback;

        ConnectionCloseListener(ReferrerCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onConnectionFailed() {
            callback.onReferrerStateClose(ReferrerState.NotInstalled.INSTANCE);
        }

        @Override
        public final void onConnectionClosed() {
            callback.onReferrerStateClose(ReferrerState.ServiceUnavailable.INSTANCE);
        }
    }
}
