// Stand-in for the ad service's request type (the real ad service can't be reached here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
