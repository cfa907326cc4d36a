/*
 * Intercepts navigations in the payment WebView. The success URL for this order calls onSuccess,
 * the shop's root URL calls goBack, and payment-app or app-store links are handed to an external
 * activity; every other URL loads normally in the WebView.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.payment_yookassa

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewClientYookassa(
    private val externalOrderId: String,
    val goBack: () -> Unit = {},
    val onSuccess: () -> Unit = {}
) : WebViewClient() {

    companion object {

        private const val URL_AUTO3N = "https://store.example/"

        private const val URL_SUCCESS = "https://yoomoney.ru/checkout/payments/v2/success?orderId="

        private const val URL_MIRPAY = "mirpay://"

        private const val URL_GOOGLEPLAY = "https://play.google.com/"

        private const val URL_APPGALLERY = "https://appgallery.huawei.com/"

        private const val URL_RUSTORE = "https://apps.rustore.ru"
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

        val url = request.url.toString()

        Log.i("YOOKASSA", url)


        // This is an exact match: with order id 42, only the prefix followed by 42 and nothing
        // else counts, so any extra query parameters would fall through to the other branches.
        if (url == URL_SUCCESS + externalOrderId) {

            onSuccess.invoke()

            return true

        }  else if (url == URL_AUTO3N) {

            goBack.invoke()

            return true

        } else if (url.contains(URL_MIRPAY)
            || url.startsWith(URL_GOOGLEPLAY)
            || url.startsWith(URL_APPGALLERY)
            || url.startsWith(URL_RUSTORE) ) {

            Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {

                // Without a resolving activity the link is silently dropped, yet the method still
                // returns true, so the WebView does not load it either.
                if (it.resolveActivity(view.context.packageManager) != null)
                    view.context.startActivity(it)
            }

            return true

        } else return super.shouldOverrideUrlLoading(view, request)
    }
}
