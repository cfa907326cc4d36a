package dratalia.ru.auto3n.modules.app.controllers.handlers

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory

class CustomTrustManagerFactory {

    companion object {

        fun defaultTrustManagerFactory(): TrustManagerFactory {
            return fromPem("" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "")
        }

        fun fromPem(pem: String): TrustManagerFactory {
            // With no certificate in the PEM, the system's trusted CAs decide
            if (pemKeyContent(pem).isEmpty()) return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
            return fromBase64String(pemKeyContent(pem))
        }

        // Leaves only the base64 body of a PEM certificate: the BEGIN/END lines and all
        // whitespace are dropped
        private fun pemKeyContent(pem: String): String {
            return pem.replace(Regex("-----(BEGIN|END) CERTIFICATE-----"), "")
                .replace(Regex("\\s"), "")
        }

        private fun fromBase64String(base64cert: String): TrustManagerFactory {
            val decodedCert = Base64.decode(base64cert, Base64.NO_WRAP)
            return fromInputStream(ByteArrayInputStream(decodedCert))
        }

        // Builds a trust manager whose key store contains only the given certificate
        private fun fromInputStream(caInput: InputStream): TrustManagerFactory {
            val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
            val ca: Certificate = caInput.use {
                cf.generateCertificate(it)
            }
            val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, null)
                setCertificateEntry("ca", ca)
            }
            val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                init(keyStore)
            }
            return tmf
        }
    }
}
