// Stand-in for Google Pay's IsReadyToPayRequest (play-services-wallet is not served by any registry
// here): the request JSON that PaymentsClient.isReadyToPay checks.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        if (json == null) throw new NullPointerException("json");
        return new IsReadyToPayRequest(json);
    }
}
