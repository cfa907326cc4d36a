/*
 * Asks the payments service for a payment form by posting an amount, then keeps the "data" and
 * "status" strings from the reply. setRequestData must be called before the request is sent, since
 * getRequestData serializes the body it builds. execute reads
 * {"Result":{"data":...,"status":...}}, and getData and getStatus return those values, or null for
 * any not read.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Класс получения ссылки для оплаты
 */
public class HttpTaskUserPaymentBalanceFromUrl extends HttpTaskUser {

	private static String LOG_TAG = HttpTaskUserPaymentBalanceFromUrl.class.getSimpleName();

	private final Types TASK_TYPE = Types.USER_PAYMENT_BALANCE_FROM;
	private final RequestType mRequestType = RequestType.POST;

	private String data;
	private String status;

	private final String mUri = "ui-server/v2/service/payments/paymentFormUrl";

	/**
	 * Constructor. Get url for payment balance
     */
	public HttpTaskUserPaymentBalanceFromUrl(Observer observer) {
		super();
		mObserver = observer;
	}

	@Override
	public void execute(JSONObject... data) {

		try {
			JSONObject result;
			result = data[0].getJSONObject("Result");
			this.data = result.getString("data");
			status = result.getString("status");

		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	@Override
	public void executeErrorResponse(JSONObject... data) {
	}

	@Override
	public void setResponseCode(int responseCode) {
		mResponseCode = responseCode;
	}

	/**
	 * Builds {"PaymentRequest":{"amount":balance,"description":"Пополнение баланса"}} with a fixed
	 * balance top-up description; each call replaces the earlier body.
	 */
	public void setRequestData(int balance) {
		mRequestData = new JSONObject();
		try {
			mRequestData.put("PaymentRequest", new JSONObject());
			mRequestData.getJSONObject("PaymentRequest").put("amount", balance);
			mRequestData.getJSONObject("PaymentRequest").put("description", "Пополнение баланса");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getURI() {
		return mUri;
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
		return mRequestData.toString();
	}

	@Override
	public void refresh() {
		if (mObserver != null) {
			mObserver.update(this, null);
		}
	}

	public String getData() {
		return data;
	}

	public String getStatus() {
		return status;
	}
}
