/*
 * Reads details of the running app and of other packages through the PackageManager and the app's
 * resources. Lookup failures become an empty string, null, false or a blank PackageInfo rather
 * than exceptions. Both label getters resolve the labelRes of the app's ApplicationInfo, and the
 * version getters all go through getPackageInfo3 with flags 0.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class AppInfoUtils {
    /**
     * Null means the package was not found, which isPackageInstalled turns into false.
     */
    private static ApplicationInfo getApplicationInfoOrNull(Context ctx, String pkgName) {
        try {
            return ctx.getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppLabel(Context context) {
        String s = "";
        ApplicationInfo appInfo = getAppInfo(context);
        // A labelRes of 0 means there is no string resource, so the result stays empty; any error
        // while reading the string is swallowed the same way.
        if ((appInfo != null) && (appInfo.labelRes > 0)) {
            try {
                s = context.getString(appInfo.labelRes);
            } catch (Throwable throwable) {

            }
        }
        return s;
    }

    public static String getEnglishAppLabel(Context context) {
        ApplicationInfo appInfo = getAppInfo(context);
        if ((appInfo == null) || (appInfo.labelRes == 0))
            return "";

        // The configuration is copied before the locale is set, so only the derived context reads
        // strings as "en" and the caller's resources keep their own locale.
        Configuration localConfiguration = new Configuration(context.getResources().getConfiguration());
        localConfiguration.setLocale(new Locale("en"));
        Resources englishResources = context.createConfigurationContext(localConfiguration).getResources();
        return englishResources.getString(appInfo.labelRes);
    }

    private static ApplicationInfo getAppInfo(Context context) {
        try {
            return context.getApplicationInfo();
        } catch (Throwable th) {
            return null;
        }
    }

    public static String getInstallerPackage(Context context) {
        String pkgName = "";
        try {
            // API 30 and later ask InstallSourceInfo, while older levels use
            // getInstallerPackageName; an exception or a null answer both end as "".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo info = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                pkgName = info.getInstallingPackageName();
            } else {
                pkgName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception ex) {

        }
        if (pkgName == null) {
            pkgName = "";
        }
        return pkgName;
    }

    public static PackageInfo getPackageInfo3(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            // With a blank PackageInfo the getters below still return: packageName null,
            // versionCode 0, versionName null.
            return new PackageInfo();
        }
    }

    public static String getPackageName(Context context) {
        return getPackageInfo3(context, 0).packageName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo3(context, 0).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo3(context, 0).versionName;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        return getApplicationInfoOrNull(context, pkgName) != null;
    }
}
