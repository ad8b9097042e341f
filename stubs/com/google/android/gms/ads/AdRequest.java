package com.google.android.gms.ads;

/**
 * Stand-in for the ad library's request, since ads are not served here; AdView takes it and shows
 * no ad.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
