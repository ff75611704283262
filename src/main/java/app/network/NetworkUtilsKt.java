/*
 * Kotlin-style extension helpers that build a network monitor from the system ConnectivityManager
 * and report connectivity from its status. isConnected calls getConnectionType, which calls
 * getNetworkMonitor, so each call builds a fresh monitor.
 */
package app.network;

import netmonitor.NetworkMonitor;
import netmonitor.NetworkMonitorApi23;
import netmonitor.NetworkMonitorLegacy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import app.network2.NetworkStatus;

public final class NetworkUtilsKt {
   public static final NetworkStatus getConnectionType(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      return getNetworkMonitor(context).getStatus();
   }

   public static final NetworkMonitor getNetworkMonitor(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Object systemService = ContextCompat.getSystemService(context, ConnectivityManager.class);
      if (systemService != null) {
         ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
         // API level 23 and above gets NetworkMonitorApi23; for example, API 21 falls back to
         // NetworkMonitorLegacy.
         return (NetworkMonitor)(Build.VERSION.SDK_INT >= 23 ? new NetworkMonitorApi23(connectivityManager) : new NetworkMonitorLegacy(connectivityManager));
      } else {
         // Thrown when the context cannot supply a ConnectivityManager, so each helper here can
         // fail the same way.
         throw new IllegalStateException(("The service " + ConnectivityManager.class.getSimpleName() + " could not be retrieved.").toString());
      }
   }

   public static final boolean isConnected(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      // Any status other than UNDEFINED counts as connected.
      return getConnectionType(context) != NetworkStatus.UNDEFINED;
   }
}
