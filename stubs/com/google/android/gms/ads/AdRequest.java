/*
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not served here): only builds the
 * object that Constants.ADS_REQUEST holds. No ads are requested.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
