/*
 * Passes each usage event it receives as a BaseUsageLogger to a static b3.a_2.x call, together
 * with a client object built once from the context and API key. Events with no parameters pass
 * only their name. Events with parameters also pass a map from each parameter key to the string
 * form of its value.
 */
package app.analytics2;

import android.content.Context;

import app.usage.BaseUsageLogger;
import app.usage.Event;
import app.usage.EventParam;

import java.util.LinkedHashMap;

public final class AnalyticsTracker extends BaseUsageLogger {

    private final v2.a_2 client;

    public AnalyticsTracker(Context context, String apiKey) {
        // The client is built once per tracker and the same instance is handed to every dispatch
        // call.
        this.client = new v2.a_2(new v2.b_2(apiKey, context, 0, 0, null, false, null, null, null, null, null, 0, false, null, null, null, null, false, false, false, null, false, false, false, 0L, false, 67108860, null));
    }

    @Override
    protected void dispatchEvent(Event event) {
        EventParam[] parameters = event.getParameters();
        // A null array and an empty array are treated alike: both leave noParameters true and take
        // the name-only path.
        boolean noParameters = true;
        if (parameters != null) {
            if (!(parameters.length == 0)) {
                noParameters = false;
            }
        }
        if (noParameters) {
            v2.a_2 analyticsClient = this.client;
            String name = event.getName();
            b3.a_2.x(analyticsClient, name, null, null, 6, null);
            return;
        }
        // LinkedHashMap keeps the parameters in array order. If two parameters share a key, the
        // later value replaces the earlier one.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (EventParam eventParam : parameters) {
            String key = eventParam.getKey();
            linkedHashMap.put(key, eventParam.getValue().toString());
        }
        v2.a_2 analyticsClient2 = this.client;
        String name2 = event.getName();
        b3.a_2.x(analyticsClient2, name2, linkedHashMap, null, 4, null);
    }
}
