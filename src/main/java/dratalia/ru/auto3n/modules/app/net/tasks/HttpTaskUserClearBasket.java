/*
 * Empties the shopping cart with a POST to a fixed shopCart/clear path that sends no body, and
 * reports each removed product to analytics. execute logs the reply and walks
 * StateUtil.basketPreparedContent, so that shared list must still hold the cart's items when the
 * reply is handled. refresh notifies the observer first and then calls updateBasketContent.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import android.util.Log;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;
import dratalia.ru.auto3n.modules.app.utils.StateUtil;
import dratalia.ru.auto3n.modules.app.utils.a3nanalytics.AnalyticsManager;

import org.json.JSONObject;

public class HttpTaskUserClearBasket extends HttpTaskUser {

    /**
     * Members variables
     */
    private final Types TASK_TYPE = Types.USER_CLEAR_BASKET;
    private final String mUri = "ui-server/v2/service/shopCart/clear";
    private final RequestType mRequestType = RequestType.POST;

    /**
     * Class constructor.
     */
    public HttpTaskUserClearBasket(Observer observer) {
        super();
        mObserver = observer;
    }

    @Override
    public void refresh() {

        if (mObserver != null) {
            mObserver.update(this, null);
            // Runs only when an observer is set, and only after that observer has been notified.
            updateBasketContent();
        }
    }

    @Override
    public void setResponseCode(int code) {
        mResponseCode = code;
    }

    @Override
    public RequestType getRequestType() {
        return mRequestType;
    }

    @Override
    public Types getType() {
        return TASK_TYPE;
    }

    @Override
    public int getResponseCode() {
        return mResponseCode;
    }

    @Override
    public String getRequestData() {
        // This class builds no body, so the method returns null unless mRequestData was set
        // elsewhere.
        if (mRequestData != null) {
            return mRequestData.toString();
        }
        return null;
    }

    @Override
    public void execute(JSONObject... data) {
        Log.i(getClass().getSimpleName(), data[0].toString());
        for (BasketItemProduct basketItemProduct : StateUtil.basketPreparedContent.getList()) {
            // Null entries and entries without an OEM item are skipped; each remaining entry is
            // tracked with its product, that product's price and the item list.
            if (basketItemProduct != null && basketItemProduct.getOemItem() != null) {
                AnalyticsManager.defaultManager.trackRemoveFromCart(basketItemProduct.getOemItem().getProduct(), basketItemProduct.getOemItem().getProduct().getPrice(), basketItemProduct.getOemItem().getItems());
            }
        }
    }

    @Override
    public void executeErrorResponse(JSONObject... data) {

    }

    @Override
    public String getURI() {
        return mUri;
    }
}
