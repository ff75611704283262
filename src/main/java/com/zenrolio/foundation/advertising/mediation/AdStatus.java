/*
 * An immutable value built only through the static factories. Only RECEIVED and FAILED can carry a
 * detail, and the detail is exposed only through toString.
 */
package com.zenrolio.foundation.advertising.mediation;

/**
 * The status a provider reports for an ad: its type, with an optional detail such as the failure
 * reason.
 */
public final class AdStatus {

    /**
     * The states a provider can report; each factory below creates exactly one of them.
     */
    public enum Type {
        REQUESTING,
        RECEIVED,
        FAILED,
        SHOWING,
        DISMISSING
    }

    private final Type type;
    /**
     * Null means no detail, so received() and received(null) both print "RECEIVED".
     */
    private final String detail;

    /**
     * Private, so every instance comes from a factory.
     */
    private AdStatus(Type type, String detail) {
        this.type = type;
        this.detail = detail;
    }

    public static AdStatus requesting() {
        return new AdStatus(Type.REQUESTING, null);
    }

    public static AdStatus received() {
        return new AdStatus(Type.RECEIVED, null);
    }

    public static AdStatus received(String detail) {
        return new AdStatus(Type.RECEIVED, detail);
    }

    /**
     * A failure without a reason prints as just "FAILED".
     */
    public static AdStatus failed() {
        return new AdStatus(Type.FAILED, null);
    }

    public static AdStatus failed(String reason) {
        return new AdStatus(Type.FAILED, reason);
    }

    public static AdStatus showing() {
        return new AdStatus(Type.SHOWING, null);
    }

    public static AdStatus dismissing() {
        return new AdStatus(Type.DISMISSING, null);
    }

    public Type getType() {
        return type;
    }

    /**
     * The type name, followed by the detail when there is one, e.g. "FAILED (Soft timeout)".
     */
    @Override
    public String toString() {
        return detail == null ? type.name() : type.name() + " (" + detail + ")";
    }
}
