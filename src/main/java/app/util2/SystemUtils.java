package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.io.File;

import android.util.Size;
import app.reporting.AppLogger;

public class SystemUtils {
    /**
     * The result is in mebibytes, not bytes. For example, 4096-byte blocks × 262144 available
     * blocks / 1048576 = 1024.0.
     */
    public static double getAvailableStorageBytes(File path) {
        StatFs localStatFs = new StatFs(path.getPath());
        return localStatFs.getBlockSizeLong() * localStatFs.getAvailableBlocksLong() / 1048576.0F;
    }

    public static Size getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager mgr = (ConnectivityManager) ApplicationDelegateBase.getInstance().getSystemService("connectivity");
        if (mgr == null)
            return false;

        // API 29 and up read capabilities of the active network. Older versions use the connected
        // flag of NetworkInfo.
        if (Build.VERSION.SDK_INT >= 29) {
            NetworkCapabilities localNetworkCapabilities = null;
            try {
                Network localNetwork = mgr.getActiveNetwork();
                localNetworkCapabilities = mgr.getNetworkCapabilities(localNetwork);
            } catch (Throwable throwable) {

            }
            if (localNetworkCapabilities != null) {
                // Transports 0, 1 and 3 are cellular, Wi-Fi and Ethernet. Any other transport
                // alone, such as a VPN, yields false here.
                if (localNetworkCapabilities.hasTransport(0))
                    return true;

                if (localNetworkCapabilities.hasTransport(1))
                    return true;

                if (localNetworkCapabilities.hasTransport(3))
                    return true;
            }
        } else {
            NetworkInfo localNetworkInfo = null;
            try {
                localNetworkInfo = mgr.getActiveNetworkInfo();
            } catch (Throwable throwable) {

            }
            if (localNetworkInfo != null) {
                if (localNetworkInfo.isConnected())
                    return true;
            }
        }
        return false;
    }

    public static void logError(String message, Exception ex) {
        // The platform name is appended to the message, so reports read "<message> on <platform>".
        AppLogger.getInstance().getErrorReporter().reportError(message + " on " + AppLogger.getInstance().getPlatformName(), ex);
    }
}
