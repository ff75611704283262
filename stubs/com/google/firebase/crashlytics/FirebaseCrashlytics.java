// Stand-in for the Firebase SDK (com.google.firebase:firebase-crashlytics), which no registry here
// serves. Custom keys, log lines and non-fatal exceptions are kept in memory instead of being sent
// with a crash report.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    private final List<String> logs = new ArrayList<>();

    private final List<Throwable> recordedExceptions = new ArrayList<>();

    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /**
     * Takes only String values; the SDK also has setCustomKey overloads for boolean, int, long,
     * float and double.
     */
    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    /**
     * Kept with the keys set so far; dropped while collection is off, as no report would go out.
     */
    public synchronized void recordException(Throwable throwable) {
        if (collectionEnabled) {
            recordedExceptions.add(throwable);
        }
    }

    /**
     * The SDK has no way to read keys, logs or recorded exceptions back; these three getters exist
     * only in this stub.
     */
    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    /**
     * The non-fatal exceptions recorded so far, oldest first: what the SDK would have reported.
     */
    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recordedExceptions));
    }
}
