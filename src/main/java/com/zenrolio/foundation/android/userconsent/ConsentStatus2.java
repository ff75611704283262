/*
 * Lists consent states with fixed int codes, which travel in the consent Intent and are kept in
 * storage. fromCode turns a code back into a state, so existing codes must not change.
 */
package com.zenrolio.foundation.android.userconsent;

/**
 * Consent statuses helper enum.
 */
public enum ConsentStatus2 {

    UNKNOWN(0),
    GRANTED(1),
    DENIED(2),
    IMPLICIT(3);

    private final int code;

    ConsentStatus2(final int code) {
        this.code = code;
    }

    public static ConsentStatus2 fromCode(int code) {
        switch (code) {
            case 1:
                return GRANTED;
            case 2:
                return DENIED;
            case 3:
                return IMPLICIT;
            // Any code outside 1..3, such as 0, 7 or -1, becomes UNKNOWN.
            default:
                return UNKNOWN;
        }
    }

    public int getCode() {
        return code;
    }
}
