/*
 * Contract through which a payment screen is driven. PaymentFragment implements it and passes
 * itself to the PaymentPresenter it builds, so navigation, WebView setup, loading, error display,
 * external app launches and progress state are all requested through these calls.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.payment_page;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import dratalia.ru.auto3n.modules.app.enums.Redirect;

public interface IPaymentPage {

    void test(Uri uri);
    void onResetBranchState();
    void onPaymentResult();
    void onOpenInBrowser(String link);
    void onFinish();
    void onRedirect(Redirect redirect);
    void onStartCall(String phoneNumber);
    void onStartMail(Intent emailIntent, String mail);
    void onShowError(int errorMessage);
    void onShowDownloadedPDF(String path);
    void onSomethingWrong(boolean visible);

    void onPaymentOrderDone();
    void onPaymentBalanceDone();
    void onPaymentSuccess();
    void onPaymentFailure();
    void saveSraniiTag();

    void onStartPaymentPageLoading (String uri);
    void onFinishPaymentPageLoading();

    void onInitFailure();
    void onInit(WebViewClient viewClient);

    void onNetStarted();
    void onNetFinished();

    /**
     * In PaymentFragment, this answers whether some installed activity can handle the intent that
     * goToApp would build for the same URI.
     */
    boolean isCorrect(Uri uri);
    void goToApp(Uri uri);
}
