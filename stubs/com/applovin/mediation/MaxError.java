// Stand-in for the AppLovin MAX SDK, which does not resolve here: only what the applovin classes call.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
