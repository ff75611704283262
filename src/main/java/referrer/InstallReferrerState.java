/*
 * Models the outcome of reading the install referrer. One class carries data: the referrer string,
 * an instant flag and two timestamps in seconds. Six further states carry no payload, and each is
 * exposed as an INSTANCE singleton. ReferrerStateDispatcher recognises the data case by instanceof
 * and every other case by equality with its INSTANCE, then maps each one onto a ReferrerState.
 */
package referrer;

import b2.HashCodes;
import kotlin.jvm.internal.Intrinsics;
import z1.LogMessages;

/** Install referrer states. */
public abstract class InstallReferrerState {
    public InstallReferrerState() {}

    /**
     * All four fields take part in equality and hashing, so two reports of the same referrer and
     * times compare equal.
     */
    public static final class InstallReferrerData extends InstallReferrerState {
        public final String installReferrer;
        public final boolean googlePlayInstantParam;
        public final long installBeginTimeStampSeconds;
        public final long referrerClickTimestampSeconds;

        public InstallReferrerData(String installReferrer, boolean googlePlayInstantParam,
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
            if (!(o instanceof InstallReferrerData)) {
                return false;
            }
            InstallReferrerData other = (InstallReferrerData) o;
            // areEqual treats two null referrers as equal and does not call equals on a null
            // field.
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
            // Example: referrer "a" hashes to 97, and times 31 that is 3007. A true flag then
            // gives (3007 + 1) * 31 = 93248 before HashCodes.combine mixes in the begin timestamp.
            int result = installReferrer.hashCode() * 31;
            result = (result + (googlePlayInstantParam ? 1 : 0)) * 31;
            result = HashCodes.combine(installBeginTimeStampSeconds, result, 31);
            // Long.hashCode XORs the high and low 32 bits, so a click time of 5 adds exactly 5.
            return Long.hashCode(referrerClickTimestampSeconds) + result;
        }

        @Override
        public final String toString() {
            return LogMessages.builder("InstallReferrerData(installReferrer=").append(installReferrer)
                    .append(", googlePlayInstantParam=").append(googlePlayInstantParam)
                    .append(", installBeginTimeStampSeconds=").append(installBeginTimeStampSeconds)
                    .append(", referrerClickTimestampSeconds=").append(referrerClickTimestampSeconds)
                    .append(')').toString();
        }
    }

    /**
     * equals is inherited from Object, so these singletons compare by identity. The dispatcher
     * matches only INSTANCE; a separately constructed Unsupported matches no branch.
     */
    public static final class Unsupported extends InstallReferrerState {
        public static final Unsupported INSTANCE = new Unsupported();

        public Unsupported() {}
    }

    public static final class DeveloperError extends InstallReferrerState {
        public static final DeveloperError INSTANCE = new DeveloperError();

        public DeveloperError() {}
    }

    public static final class ServiceUnavailable extends InstallReferrerState {
        public static final ServiceUnavailable INSTANCE = new ServiceUnavailable();

        public ServiceUnavailable() {}
    }

    public static final class Disconnected extends InstallReferrerState {
        public static final Disconnected INSTANCE = new Disconnected();

        public Disconnected() {}
    }

    public static final class NotInstalled extends InstallReferrerState {
        public static final NotInstalled INSTANCE = new NotInstalled();

        public NotInstalled() {}
    }

    /**
     * Unknown exists only on this side. ReferrerState has Connecting in its place, which the
     * dispatcher sends from onDisconnected.
     */
    public static final class Unknown extends InstallReferrerState {
        public static final Unknown INSTANCE = new Unknown();

        public Unknown() {}
    }
}
