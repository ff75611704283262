/*
 * Mirrors InstallReferrerState as the values passed to ReferrerCallback. One data class carries
 * the referrer string, the instant flag and two timestamps in seconds, and six payload-free states
 * are exposed as INSTANCE singletons. Unlike the source type, it has no Unknown state and adds
 * Connecting. Its data fields are copied one to one from InstallReferrerData by the dispatcher.
 */
package referrer;

import b2.HashCodes;
import kotlin.jvm.internal.Intrinsics;
import z1.LogMessages;

/** Referrer states reported to a {@link ReferrerCallback}. */
public abstract class ReferrerState {
    public ReferrerState() {}

    /**
     * All four fields take part in equality and hashing, so repeated reports of the same referrer
     * compare equal.
     */
    public static final class ReferrerData extends ReferrerState {
        public final String installReferrer;
        public final boolean googlePlayInstantParam;
        public final long installBeginTimeStampSeconds;
        public final long referrerClickTimestampSeconds;

        public ReferrerData(String installReferrer, boolean googlePlayInstantParam,
                long installBeginTimeStampSeconds, long referrerClickTimestampSeconds) {
            this.installReferrer = installReferrer;
            this.googlePlayInstantParam = googlePlayInstantParam;
            this.installBeginTimeStampSeconds = installBeginTimeStampSeconds;
            this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReferrerData)) {
                return false;
            }
            ReferrerData other = (ReferrerData) o;
            // areEqual is null-safe, so two null referrers count as equal here.
            if (!Intrinsics.areEqual(installReferrer, other.installReferrer)) {
                return false;
            }
            if (googlePlayInstantParam != other.googlePlayInstantParam) {
                return false;
            }
            if (installBeginTimeStampSeconds != other.installBeginTimeStampSeconds) {
                return false;
            }
            return referrerClickTimestampSeconds == other.referrerClickTimestampSeconds;
        }

        @Override
        public final int hashCode() {
            // Example: referrer "b" hashes to 98, and times 31 that is 3038. A false flag adds 0,
            // giving 3038 * 31 = 94178 before the begin timestamp is combined.
            int result = installReferrer.hashCode() * 31;
            result = (result + (googlePlayInstantParam ? 1 : 0)) * 31;
            result = HashCodes.combine(installBeginTimeStampSeconds, result, 31);
            // A click time of 4294967296 contributes 1, because Long.hashCode XORs its high half
            // (1) with its low half (0).
            return Long.hashCode(referrerClickTimestampSeconds) + result;
        }

        @Override
        public final String toString() {
            return LogMessages.builder("ReferrerData(installReferrer=").append(installReferrer)
                    .append(", googlePlayInstantParam=").append(googlePlayInstantParam)
                    .append(", installBeginTimeStampSeconds=").append(installBeginTimeStampSeconds)
                    .append(", referrerClickTimestampSeconds=").append(referrerClickTimestampSeconds)
                    .append(')').toString();
        }
    }

    /**
     * Sent only from the dispatcher's onDisconnected; no InstallReferrerState maps to it.
     */
    public static final class Connecting extends ReferrerState {
        public static final Connecting INSTANCE = new Connecting();

        public Connecting() {}
    }

    /**
     * equals is not overridden, so only INSTANCE equals INSTANCE; the singletons here compare by
     * identity.
     */
    public static final class Unsupported extends ReferrerState {
        public static final Unsupported INSTANCE = new Unsupported();

        public Unsupported() {}
    }

    public static final class DeveloperError extends ReferrerState {
        public static final DeveloperError INSTANCE = new DeveloperError();

        public DeveloperError() {}
    }

    /**
     * Reaches the callback in three ways: from its own source state, from Unknown, and through
     * onReferrerStateClose when the close completes.
     */
    public static final class ServiceUnavailable extends ReferrerState {
        public static final ServiceUnavailable INSTANCE = new ServiceUnavailable();

        public ServiceUnavailable() {}
    }

    public static final class Disconnected extends ReferrerState {
        public static final Disconnected INSTANCE = new Disconnected();

        public Disconnected() {}
    }

    /**
     * Also sent through onReferrerStateClose when closing the connection fails.
     */
    public static final class NotInstalled extends ReferrerState {
        public static final NotInstalled INSTANCE = new NotInstalled();

        public NotInstalled() {}
    }
}
