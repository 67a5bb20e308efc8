// Stand-in for Facebook Audience Network (not served here): the error handed to onError.
package com.facebook.ads;

public class AdError {
    /** Every load ends with this one here: there is no network. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    /**
     * The code is kept but has no getter in this stub, unlike the library's AdError.
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
