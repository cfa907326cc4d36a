/*
 * Runs a payment screen. It reads an order id or a sum from the screen arguments, asks the server
 * for a payment form URL through an HttpUserProvider task, and passes the returned data to the
 * IPaymentPage callback so it can load in a WebView. The inner PaymentClient watches that
 * WebView's navigation: sberpay links and Play Store links become app launches, tel and mailto
 * links become call and mail actions, and the shop host's success or fail paths end the payment.
 * onInit must run before netGetUrl, because it fills orderId and price. Task results come back
 * through update as an Observer.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.payment_page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Locale;
import java.util.UnknownFormatConversionException;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.CheckServerTrustedWebViewClient;
import dratalia.ru.auto3n.modules.app.controllers.handlers.CustomTrustManagerFactory;
import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.Redirect;
import dratalia.ru.auto3n.modules.app.net.providers.HttpUserProvider;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserPaymentBalanceFromUrl;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUserPaymentFormUrl;

public class PaymentPresenter implements Observer {

    private IPaymentPage callback;
    private boolean isFromBalance;
    private boolean isFromOrder;
    /**
     * -1 means the value was not supplied; netGetUrl uses this to decide which request to send.
     */
    private int orderId = -1;
    private int price = -1;
    private HttpUserProvider userProvider;

    public PaymentPresenter(IPaymentPage callback, boolean isFromBalance, boolean isFromOrder) {
        this.callback = callback;
        this.isFromBalance = isFromBalance;
        this.isFromOrder = isFromOrder;
    }

    /**
     * If arguments is null, onInitFailure is called and no PaymentClient is created. A missing key
     * leaves its field at -1.
     */
    public void onInit(Bundle arguments) {

        if (arguments == null) {
            callback.onInitFailure();
            return;
        }

        if (arguments.containsKey("ORDER_ID"))
            orderId = arguments.getInt("ORDER_ID", -1);

        if (arguments.containsKey("SUM"))
            price = arguments.getInt("SUM", -1);

        // PaymentClient is an inner class, so it shares this presenter's callback and flags.
        callback.onInit(new PaymentClient());
    }

    @Override
    public void update(Object sender, Object data) {

        // This branch is not exclusive with the task branches below. A Boolean sender is never a
        // task, so it only reaches this branch. When the sender is true, data is cast to the
        // String path of the downloaded PDF.
        if (sender instanceof Boolean) {
            if ((boolean) sender) {
                callback.onShowDownloadedPDF((String) data);
            } else {
                callback.onShowError(R.string.string__error_toasts__failed_opening_file);
            }
        }

        // onNetFinished is called before the response code is checked, so the loading state ends
        // on success and on error alike.
        if (sender instanceof HttpTaskUserPaymentFormUrl) {
            callback.onNetFinished();
            handlePaymentForm((HttpTaskUserPaymentFormUrl) sender);

        } else if (sender instanceof HttpTaskUserPaymentBalanceFromUrl) {
            callback.onNetFinished();
            handlePaymentBalanceForm((HttpTaskUserPaymentBalanceFromUrl) sender);
        }
    }

    private void handlePaymentForm(HttpTaskUserPaymentFormUrl sender) {

        // Any status other than exactly 200 is an error, including other 2xx codes such as 201.
        if (sender.getResponseCode() != 200) {
            error();
        } else {
            callback.onStartPaymentPageLoading(sender.getData());
        }
    }

    private void handlePaymentBalanceForm(HttpTaskUserPaymentBalanceFromUrl sender) {

        if (sender.getResponseCode() != 200) {
            error();
        } else {
            callback.onStartPaymentPageLoading(sender.getData());
        }
    }

    private void error() {
        callback.onSomethingWrong(true);
    }

    public void netGetUrl() {
        // An order id takes precedence. With orderId 15 and price 500, only the order payment URL
        // is requested. If both are -1, nothing is sent and onNetStarted is not called.
        if (orderId != -1) { // Если мы совершаем оплату
            netGetPaymentUrl();
        } else if (price != -1) {
            netGetBalanceUrl();
        }
    }

    private void netGetPaymentUrl() {
        callback.onNetStarted();
        // Any earlier provider is cancelled before a new one replaces it in userProvider.
        if (userProvider != null) userProvider.cancel(true);
        userProvider = new HttpUserProvider();
        HttpTaskUserPaymentFormUrl userTask = new HttpTaskUserPaymentFormUrl(orderId, this);
        userProvider.start(userTask);
    }

    private void netGetBalanceUrl() {
        callback.onNetStarted();
        HttpTaskUserPaymentBalanceFromUrl userTask = new HttpTaskUserPaymentBalanceFromUrl(this);
        userTask.setRequestData(price);
        if (userProvider != null) userProvider.cancel(true);
        userProvider = new HttpUserProvider();
        userProvider.execute(userTask);
    }


    public class PaymentClient extends CheckServerTrustedWebViewClient {

        private boolean hasSber = false;
        private boolean needPlay = true;

        public PaymentClient() {
            // The base WebView client gets the default trust manager factory for its server
            // checks.
            super(CustomTrustManagerFactory.Companion.defaultTrustManagerFactory());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            try {
                // All three substrings must be present. For a Play Store page whose query is
                // link=X, innerUrl becomes X. Exceptions thrown here, such as one from parsing a
                // missing link, are only logged, so onFinishPaymentPageLoading is still reached.
                if (url.contains("play.google.com") && url.contains("link") && url.contains("intent")) {
                    Uri google = Uri.parse(url);
                    String innerUrl = google.getQueryParameter("link");
                    tryPlay(view, innerUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            callback.onFinishPaymentPageLoading();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView from loading the sberpay scheme, whether or not the
            // app launch happens.
            if(request.getUrl().toString().contains("sberpay://")) {
                if (trySberpay(request.getUrl())) {
                    callback.saveSraniiTag();
                    callback.goToApp(request.getUrl());
                }
                return true;
            }

            // Returning false lets the WebView load the URL itself, after the side checks in
            // handleNonIndexed. Phone and mail links are handled there and not loaded.
            handleNonIndexed(view, request.getUrl().toString());
            String scheme = request.getUrl().getScheme();
            return "tel".equalsIgnoreCase(scheme) || "mailto".equalsIgnoreCase(scheme);
        }

        /**
         * Throws if no callback is set. Otherwise it repeats the sberpay check and records a match
         * in hasSber.
         */
        private boolean trySberpay(Uri uri) {

            if (callback == null) {
                throw new RuntimeException("Не инициализирован слушатель.");
            }

            if (uri.toString().contains("sberpay://")) {
                hasSber = true;
                return true;
            } else {
                return false;
            }
        }

        private boolean tryPlay(WebView webView, String address) {


            Uri uri = Uri.parse(address);

            if (uri == null) {
                throw new UnknownFormatConversionException("Не удалось создать URI из строки.");
            }

            if (callback == null) {
                throw new RuntimeException("Не инициализирован слушатель.");
            }

            // The callback decides whether the inner URI can be opened as an app. If it cannot,
            // tryPlay returns false and the page stays as it is.
            if (callback.isCorrect(uri)) {
                needPlay = true;

                // останавливаем загрузку страницы
                webView.stopLoading();

                callback.goToApp(uri);
                return true;
            }
            return false;
        }

    }

    /**
     * Each check is a separate if, so one path can trigger several actions. The contains tests
     * match anywhere in the string, including in the query.
     */
    private void handleNonIndexed(WebView v, String path) {

        Log.i(getClass().getSimpleName(), "handleNonIndexed: path: " + path);

        if (path.contains("tel:") || path.contains("mailto:"))
            v.stopLoading();

        if (path.contains("tel:")) {
            callback.onStartCall(path);
        }

        if (path.contains("mailto:")) {
            String to = path.replaceAll("mailto:", "");
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            Uri data = Uri.parse("mailto:");

            emailIntent.setData(data);
            callback.onStartMail(emailIntent, to);
        }

        if (path.endsWith(".pdf")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            // Hands the PDF URL to whatever app handles ACTION_VIEW, using the WebView's context.
            v.getContext().startActivity(intent);
        }

        // Loading stops on every shop-host URL. A URL with neither success nor fail markers is
        // stopped without any callback.
        if (isShopHost(path)) {

            v.stopLoading();

            // Success markers are checked first, so a path matching both is treated as a success.
            if (path.contains("?success=true") || path.contains("payment/success")) {

                // The balance flow is checked before the order flow. The redirect to the basket
                // happens only when neither flag is set.
                if (isFromBalance) {
                    callback.onPaymentBalanceDone();
                } else if (isFromOrder) {
                    callback.onPaymentOrderDone();
                } else {
                    callback.onPaymentSuccess();
                    callback.onRedirect(Redirect.MAIN_BASKET_PAGE);
                }
            } else if (path.contains("?fail=true") || path.contains("payment/fail")) {
                callback.onPaymentFailure();
                callback.onRedirect(Redirect.MAIN_SHOP_PAGE);
            }
        }
    }

    /**
     * The host is lowercased and must be shop.example or one of its subdomains. Because of the
     * leading dot, "pay.shop.example" matches but "myshop.example" does not. A URL without a host,
     * such as "tel:123", returns false.
     */
    private boolean isShopHost(String path) {
        String host = Uri.parse(path).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("shop.example") || host.endsWith(".shop.example");
    }
}
