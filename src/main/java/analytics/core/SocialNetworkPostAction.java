/*
 * Defers reporting a social-network post. Without an api, the not-initialized error is reported.
 * Otherwise the network and post text are validated together into a SocialNetworkPostData object.
 * The api receives that object only when it is non-null and not excluded under key "sp"; any other
 * outcome ends the call with no send and no cancellation notice.
 */
package analytics.core;

import com.eltenix.analytics.external.analytics.DTDSocialNetwork;
import com.eltenix.analytics.internal.validator.SocialNetworkPostData;
import com.eltenix.analytics.internal.validator.Validator;
import com.eltenix.analytics.internal.validator.ValidatorRules;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SocialNetworkPostAction extends Lambda<Unit> implements Function0<Unit> {
    public final DTDSocialNetwork network;
    public final String postText;
    public final TrackerHandle handle;

    public SocialNetworkPostAction(TrackerHandle trackerHandle, DTDSocialNetwork network, String postText) {
        super(0);
        this.handle = trackerHandle;
        this.network = network;
        this.postText = postText;
    }

    @Override
    public final Unit invoke() {
        AnalyticsApi api = this.handle.api;
        DTDSocialNetwork network = this.network;
        String postText = this.postText;
        if (api == null) {
            this.handle.reportNotInitialized("socialNetworkPost");
            return Unit.INSTANCE;
        }
        // Null means the network or text failed validation.
        SocialNetworkPostData postData = ValidatorRules.INSTANCE.validateSocialNetworkPost(network, postText);
        // Here the whole post-data object, not a string name, is passed to the exclusion check.
        if (postData != null && !Validator.INSTANCE.isExcluded("sp", postData)) {
            api.sendSocialNetworkPost(postData);
        }
        return Unit.INSTANCE;
    }
}
