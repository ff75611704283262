/*
 * Mutable holder describing one app and SDK setup: language, app and SDK versions, bundle, engine,
 * installation source and a list of event strings. PackageInfoJson turns it into a JSONObject.
 */
package app.packages;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PackageInfo2 {
    public String appBuildVersion;
    public String appVersion;
    public String bundle;
    public String engine;
    public List<String> events;
    public String installationSource;
    public String language;
    public long sdkCodeVersion;
    public String sdkVersion;

    public PackageInfo2(String language, String appVersion, String appBuildVersion, String sdkVersion, long sdkCodeVersion, String bundle, String engine, String installationSource, List<String> events) {
        // Only language, sdkVersion and installationSource are checked for null; the others may be
        // null, and toJson skips a null appVersion, appBuildVersion, bundle or events.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        Intrinsics.checkNotNullParameter(installationSource, "installationSource");
        this.language = language;
        this.appVersion = appVersion;
        this.appBuildVersion = appBuildVersion;
        this.sdkVersion = sdkVersion;
        this.sdkCodeVersion = sdkCodeVersion;
        this.bundle = bundle;
        this.engine = engine;
        this.installationSource = installationSource;
        this.events = events;
    }
}
