/*
 * Keeps a connected flag for a referrer client and reads its referrer string. connect hands the
 * client a callback object whose setup-result and disconnect methods update the flag and notify an
 * optional ReferrerCallback. getParameters queries the client only while the flag is set,
 * URL-decodes the text as UTF-8 and lets the ReferrerParser turn it into a ReferralProperty map.
 * disconnect clears the flag after calling client.a().
 */
package com.eltenix.core.logic.referrer;

import android.content.Context;
import android.os.RemoteException;

import com.eltenix.core.data.consts.ReferralProperty;
import com.eltenix.core.utils.log.CoreLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class ReferrerClient {

    private ReferrerParser listener;
    private k3.a_2 client;
    /**
     * Changed only by the callbacks built in connect and by disconnect; connect and getParameters
     * read it to decide whether to touch the client.
     */
    private boolean connected = false;

    public ReferrerClient(Context context, ReferrerParser listener) {
        this.client = k3.a_2.d(context).a();
        this.listener = listener;
    }

    public void connect(final ReferrerCallback callback) {
        if (client != null && !connected) {
            try {
                client.e(new k3.c_2() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        // 0 marks the client as connected, 1 and 2 as not connected
                        switch (responseCode) {
                            case 0:
                                connected = true;
                                break;
                            case 1:
                            case 2:
                                connected = false;
                                break;
                            // Any other code leaves the flag as it was, but the callback below is
                            // still told the current value.
                            default:
                                break;
                        }
                        if (callback != null) {
                            callback.onConnectionResult(isConnected());
                        }
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                        connected = false;
                        if (callback != null) {
                            callback.onInstallReferrerServiceDisconnected();
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions from registering the callbacks are only logged, so they do not reach
                // the caller of connect.
                CoreLog.e("ElteNix", e.toString());
            }
        }
    }

    /**
     * Ends the connection only when connected, and marks the client as not connected.
     */
    public void disconnect() {
        if (null != client && connected) {
            client.a();
            connected = false;
        }
        CoreLog.d("ElteNix", "Referrer client end connection");
    }

    public HashMap<ReferralProperty, String> getParameters() throws RemoteException {
        HashMap<ReferralProperty, String> result = new HashMap<>();
        // Every failure path returns the empty map created above, so callers get an empty map
        // rather than null.
        if (null != client && isConnected()) {
            String parameterValue = client.b().c();

            String value = null;
            try {
                // For example "a%3Db%26c%3Dd" decodes to "a=b&c=d", and any "+" becomes a space,
                // before the parser splits it.
                value = URLDecoder.decode(parameterValue, "UTF-8");
                result.putAll(listener.parse(value));
            } catch (UnsupportedEncodingException e) {
                CoreLog.e("ElteNix", "Could not decode a parameter into UTF-8");
            }
        } else {
            // Not-connected is tested first, so the second message only appears when client is
            // null while the flag is still set.
            if (!isConnected()) {
                CoreLog.e("ElteNix", "Referrer client is not connected");
            } else {
                CoreLog.e("ElteNix", "Referrer client was not built");
            }
        }
        return result;
    }

    private boolean isConnected() {
        return connected;
    }


}
