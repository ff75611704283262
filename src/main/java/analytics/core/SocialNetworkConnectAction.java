/*
 * Defers reporting a social-network connection. Without an api, the not-initialized error is
 * reported. Otherwise the network is validated into a name string. A non-null name that is not
 * excluded under key "sc" is sent through sendSocialNetwork; a rejected or excluded one is dropped
 * silently.
 */
package analytics.core;

import com.eltenix.analytics.external.analytics.DTDSocialNetwork;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SocialNetworkConnectAction extends Lambda<Unit> implements Function0<Unit> {
    public final DTDSocialNetwork network;
    public final TrackerHandle handle;

    public SocialNetworkConnectAction(TrackerHandle trackerHandle, DTDSocialNetwork network) {
        super(0);
        this.handle = trackerHandle;
        this.network = network;
    }

    @Override
    public final Unit invoke() {
        AnalyticsApi api = this.handle.api;
        DTDSocialNetwork network = this.network;
        if (api == null) {
            this.handle.reportNotInitialized("socialNetworkConnect");
            return Unit.INSTANCE;
        }
        String networkName = ValidatorRules.INSTANCE.validateSocialNetworkConnect(network);
        // Exclusion here is checked against the validated name, whereas the custom-event path
        // checks the raw name passed in.
        if (networkName != null && !Validator.INSTANCE.isExcluded("sc", networkName)) {
            api.sendSocialNetwork(networkName);
        }
        return Unit.INSTANCE;
    }
}
