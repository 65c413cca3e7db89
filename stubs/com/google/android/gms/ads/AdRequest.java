// Stand-in for the AdMob SDK's AdRequest (not served, and ad services are not rebuilt): a request
// that carries nothing to a network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
