/*
 * Decides what a WebView does on an SSL error. onReceivedSslError takes the server certificate
 * from the error and hands it to isServerTrusted, which offers it to each X509 trust manager of
 * the factory given at construction. Loading continues through proceed only when a certificate is
 * present, the host name matches, and a trust manager accepts the certificate. Every other case
 * cancels the load.
 */
package dratalia.ru.auto3n.modules.app.controllers.handlers;

import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * WebViewClient that, on an SSL error, asks the trust managers of the given factory whether the
 * server certificate is trusted. The page goes on loading only when one of them accepts it.
 */
public class CheckServerTrustedWebViewClient extends WebViewClient {

    private static final String TAG = "CheckServerTrustedWVC";

    private final TrustManagerFactory trustManagerFactory;

    public CheckServerTrustedWebViewClient(TrustManagerFactory trustManagerFactory) {
        this.trustManagerFactory = trustManagerFactory;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // getCertificate can return null, so the X.509 form is taken only when a certificate
        // exists.
        X509Certificate certificate = error.getCertificate() != null
                ? error.getCertificate().getX509Certificate() : null;
        // A host name mismatch cancels the load even when the certificate itself would be
        // accepted.
        if (certificate != null && !error.hasError(SslError.SSL_IDMISMATCH)
                && isServerTrusted(certificate)) {
            handler.proceed();
        } else {
            Log.e(TAG, "onReceivedSslError: " + error);
            handler.cancel();
        }
    }

    private boolean isServerTrusted(X509Certificate certificate) {
        // Only the server certificate is checked, as a chain of one.
        X509Certificate[] chain = new X509Certificate[]{certificate};
        // The key algorithm name, for example RSA, is passed as the auth type that
        // checkServerTrusted asks for.
        String authType = certificate.getPublicKey().getAlgorithm();
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (!(trustManager instanceof X509TrustManager)) continue;
            try {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                // The first manager that throws nothing settles the check; a rejection is only
                // logged, and the next manager is tried.
                return true;
            } catch (CertificateException e) {
                Log.e(TAG, "isServerTrusted: " + e.getLocalizedMessage());
            }
        }
        return false;
    }
}
