/*
 * Builds request parts for the server: document URLs, the Basic Authorization header, and query
 * parameters that identify the user's service office or settlement. Most methods read the focused
 * user from the UsersManager singleton or take a user as argument, so results follow that user's
 * current office, settlement and token. The append methods add to the builder passed in and return
 * that same builder for chaining.
 */
package dratalia.ru.auto3n.modules.app.utils;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import dratalia.ru.auto3n.modules.app.controllers.managers.UsersManager;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ServiceOffice;
import dratalia.ru.auto3n.modules.app.models.data.pojo.address_components.Settlement;
import dratalia.ru.auto3n.modules.app.net.providers.HttpAuthorizationProvider;

/**
 * Функционал по сборке URI путей и параметров для post/get запросов на сервер;
 */

public class UriBuilderUtil {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            USER_AGREEMENT_URL_PATH,
            PRIVACY_POLICY_URL_PATH,
            DELIVERY_POLICY_URL_PATH,
            LOYALTY_POLICY_URL_PATH,
            PAYMENT_POLICY_URL_PATH,
            ABOUT_COMPANY_URL_PATH,
            RETURN_POLICY_URL_PATH,
            FINES_RULES_PATH,
            PUBLIC_OFFER_URL_PATH,
            SELF_ORDER_URL_PATH,
            PUBLICATION_RULES_PATH
    })
    @interface DocTypes {
    }

    /**
     * Each constant is the last path segment that names a document on the document endpoint.
     */
    public static final String USER_AGREEMENT_URL_PATH = "userAgreement";
    public static final String PRIVACY_POLICY_URL_PATH = "privacyPolicy";
    public static final String DELIVERY_POLICY_URL_PATH = "deliveryPolicy";
    public static final String LOYALTY_POLICY_URL_PATH = "loyaltyPolicy";
    public static final String PAYMENT_POLICY_URL_PATH = "paymentPolicy";
    public static final String ABOUT_COMPANY_URL_PATH = "aboutCompany";
    public static final String RETURN_POLICY_URL_PATH = "returnPolicy";
    public static final String FINES_RULES_PATH = "billPaymentPolicy";
    public static final String PUBLIC_OFFER_URL_PATH = "publicOffer";
    public static final String SELF_ORDER_URL_PATH = "selfOrder";
    public static final String PUBLICATION_RULES_PATH = "publishingRules";

    public static final String OFFERTA_PATH = "";

    /**
     * (!)Callers must be verified before calling me;
     */
    public static String getDocumentUrl(@DocTypes String docType) {
        if (docType != OFFERTA_PATH) {
            // Builds the path ui-server/v2/service/document/<docType> and appends the office id as
            // selectedAgentId. For example, privacyPolicy with office 42 ends in
            // document/privacyPolicy?selectedAgentId=42 after the server base.
            Uri.Builder builder = new Uri.Builder();

            builder.path("ui-server/v2/service/document");

            builder.appendPath(docType);

            UsersManager usersManager = UsersManager.getInstance();

            UsersManager.User mUser = usersManager.getFocusedUser();

            // The selected office supplies the id when there is one; otherwise the suggested
            // office does.
            if (mUser.getSelectedServiceOffice() != null) {
                mUser.getServiceOffice();

                return  "https://api.parts-shop.example/" + builder.toString() + "?selectedAgentId=" +
                        mUser.getSelectedServiceOffice().getOfficeId();
            } else {
                ServiceOffice so = mUser.getSuggestedServiceOffice();

                return  "https://api.parts-shop.example/" + builder.toString() + "?selectedAgentId=" + so.getOfficeId();
            }
        } else {
            Uri.Builder builder = new Uri.Builder();

            // The whole address is set as the encoded path, so the builder returns it unchanged.
            builder.encodedPath("https://docs.parts-shop.example/resources/docs/oferta.pdf");

            return builder.build().toString();
        }
    }

    /**
     * A single Authorization entry, built fresh on each call so the tokens are current.
     */
    public static Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<>();

        headers.put(getAuthorizationHeaderKey(), getAuthorizationHeaderValue());

        return headers;
    }

    public static String getAuthorizationHeaderKey() {
        return "Authorization";
    }

    /**
     * Значение для Basic-авторизации: токен устройства и, при наличии, токен пользователя в Base64;
     */
    public static String getAuthorizationHeaderValue() {

        // Credentials are "device@user:" when a user token exists, else "device:"; the trailing
        // colon closes the username part of the Basic user:password form.
        UsersManager usersManager = UsersManager.getInstance();

        UsersManager.User user = usersManager.getFocusedUser();

        String authString;

        if (user.getUserToken() != null)
            authString = HttpAuthorizationProvider.mDeviceToken + "@" + user.getUserToken() + ":";
        else
            authString = HttpAuthorizationProvider.mDeviceToken + ":";

        // NO_WRAP keeps the Base64 text on one line, because a line break would break the header
        // value; getBytes uses the platform default charset.
        String encrypted = Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);

        return "Basic " + encrypted;
    }

    /**
     * Данный метод присоединит информацию о населенном пункте пользователя к запросу;
     */
    public static Uri.Builder appendLocalityInfo(Uri.Builder uriBuilder, UsersManager.User user) {
        if (user != null) {
            Settlement settlement = user.getSettlement();

            // A settlement id of 0 counts as unset and adds no parameter.
            if (settlement != null && settlement.getId() != 0)
                uriBuilder.appendQueryParameter("settlementId", String.valueOf(settlement.getId()));
        }

        return uriBuilder;
    }

    /**
     * Детектит агент, к которому пользователь привязан, и если агент не привязан, то хотя бы населенный пункт,
     * в котором нужно искать варианты;
     */
    public static Uri.Builder appendServiceOffice(Uri.Builder uriBuilder, UsersManager.User user) {
        return appendServiceOffice(uriBuilder, user, "selectedAgentId");
    }

    /**
     * Adds the office id under tag when the user has an office, otherwise falls back to
     * settlementId; a null user adds nothing.
     */
    public static Uri.Builder appendServiceOffice(Uri.Builder uriBuilder, UsersManager.User user, String tag) {
        if (user != null) {
            ServiceOffice so = user.getServiceOffice();

            if (so != null)
                uriBuilder.appendQueryParameter(tag, String.valueOf(so.getOfficeId()));
            else
                appendLocalityInfo(uriBuilder, user);
        }

        return uriBuilder;
    }

    /**
     * Returns -1 when there is no focused user or office.
     */
    public static long getAgentId() {
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();
        if (user != null) {
            ServiceOffice so = user.getServiceOffice();
            if (so != null) {
                return so.getOfficeId();
            }
        }

        return -1;
    }

    /**
     * Returns -1 when there is no user or settlement or the id is 0, the same rule
     * appendLocalityInfo uses.
     */
    public static int getSettlementId() {
        UsersManager.User user = UsersManager.getInstance().getFocusedUser();

        if (user != null) {
            Settlement settlement = user.getSettlement();

            if (settlement != null && settlement.getId() != 0)
                return settlement.getId();
        }

        return -1;
    }
}
