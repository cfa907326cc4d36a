/*
 * Requests one order by its id with a GET to orders/get/<id> and turns the reply into an OrderInfo
 * with header data, shipment, prices and a list of OEMItem lines. execute hands data[0] to the
 * static parseOrderInfo, which throws when a required field is missing or a date cannot be parsed.
 * execute catches that and keeps the earlier value, which is null on a fresh task, so
 * getOrderInfoData returns null after a failed first parse. refresh notifies the observer with the
 * task, from which the order is read.
 */
package dratalia.ru.auto3n.modules.app.net.tasks;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import dratalia.ru.auto3n.modules.app.controllers.handlers.Observer;
import dratalia.ru.auto3n.modules.app.enums.RequestType;
import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.CatalogItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Delivery;
import dratalia.ru.auto3n.modules.app.models.data.pojo.ItemContextInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.OrderInfo;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.utils.ParserUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Получение инфо по отдельному ордеру
 */
public class HttpTaskUserOrderCard extends HttpTaskUser {

	private static String LOG_TAG = HttpTaskUserOrderCard.class.getSimpleName();

	private final Types TASK_TYPE = Types.USER_ORDER_CARD;
	private final RequestType mRequestType = RequestType.GET;

	// request parameters
	private int mParameter1Value = 0;

	/**
	 * Result of parseOrderInfo; assigned only when a reply parses without exception.
	 */
	private OrderInfo orderInfo;

	private final String mUri = "ui-server/v2/service/orders/get/";

	/**
	 * Constructor. Get info about Order Card
     */
	public HttpTaskUserOrderCard(int id, Observer observer) {
		super();
		mParameter1Value = id;
		mObserver = observer;
	}

	@Override
	public void execute(JSONObject... data) {

		try {
			orderInfo = parseOrderInfo(data[0]);
		} catch (JSONException | ParseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Required fields, whose absence throws out of this method, are Order.number, payable, id,
	 * status.OrderStatus.code, createdAt, shipment.Shipment.address, sumPrice and items, and for
	 * each item amount, price, id, detailOffer.DetailOffer.offerId and detail.Detail with brand
	 * and oem. Optional fields are guarded by has/isNull checks and keep their defaults.
	 */
	static OrderInfo parseOrderInfo(JSONObject data) throws JSONException, ParseException {

		JSONObject orderData;
		orderData = data.getJSONObject("Order");

		OrderInfo orderInfo = new OrderInfo();

		//Set OrderInfo from data
		orderInfo.setOrderNumber(orderData.getString("number"));

		orderInfo.setPayableFlag(orderData.getBoolean("payable"));


		orderInfo.setOrderId(orderData.getInt("id"));

		JSONObject orderStatusCode;
		orderStatusCode = orderData.getJSONObject("status").getJSONObject("OrderStatus");

		// The numeric code goes through OrderStatus.byInt and each recognised value is stored as
		// is; anything else falls to default and becomes UNDEFINED.
		switch (OrderInfo.OrderStatus.byInt(orderStatusCode.getInt("code"))) {
			case STATUS_ORDER_PAYMENT_AWAITING:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_PAYMENT_AWAITING);
				break;
			case STATUS_ORDER_NEW_ORDER:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_NEW_ORDER);
				break;
			case STATUS_ORDER_IN_WORK:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_IN_WORK);
				break;
			case STATUS_ORDER_CANCELED:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_CANCELED);
				break;
			case STATUS_ORDER_FINISHED:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_FINISHED);
				break;
			case STATUS_ORDER_NEED_TO_CONFIRMATION:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_NEED_TO_CONFIRMATION);
				break;
			case STATUS_ORDER_TO_ENSURING:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_TO_ENSURING);
				break;
			case STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_REQUIRES_PAYMENT_BEFORE_SHIPMENT);
				break;
			case STATUS_ORDER_READY_FOR_SHIPMENT:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_READY_FOR_SHIPMENT);
				break;
			case STATUS_ORDER_SHIPMENT:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_SHIPMENT);
				break;
			case STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_REQUIRES_PAYMENT_AFTER_SHIPMENT);
				break;
			case STATUS_ORDER_ARCHIVED:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.STATUS_ORDER_ARCHIVED);
				break;
			default:
				orderInfo.setOrderStatus(OrderInfo.OrderStatus.UNDEFINED);
				break;
		}

		String createdAt = orderData.getString("createdAt");
		// The pattern needs milliseconds and a numeric zone offset such as +0300; a timestamp
		// without them throws ParseException, which aborts the whole parse.
		SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
		orderInfo.setOrderDate(new Delivery(s.parse(createdAt)));

		JSONObject shipment = orderData.getJSONObject("shipment").getJSONObject("Shipment");

		orderInfo.setDeliveryAddress(shipment.getString("address"));

		if (shipment.has("shipmentIntervalDays") && !shipment.isNull("shipmentIntervalDays")) { //need wrap from null
			orderInfo.setShipmentIntervalDays(shipment.getInt("shipmentIntervalDays"));
		}

		// An absent or null shipmentDate gives a null date; otherwise it is parsed with the same
		// pattern as createdAt.
		orderInfo.setShipmentDate(shipment.isNull("shipmentDate") ? null : new Delivery(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).parse(shipment.getString("shipmentDate"))));

		orderInfo.setComment(shipment.isNull("comment") ? null : shipment.getString("comment"));

		try {
			// Price holds the goods total without delivery: sumPrice 1500 with deliveryPrice 300
			// gives price 1200 and cost 300. If deliveryPrice is missing or null, getDouble throws
			// and the catch keeps the full sumPrice with a delivery cost of 0.
			orderInfo.setPrice(orderData.getDouble("sumPrice") - shipment.getDouble("deliveryPrice"));
			orderInfo.setDeliveryCost(shipment.getDouble("deliveryPrice"));
		}
		catch (org.json.JSONException e) {
			orderInfo.setPrice(orderData.getDouble("sumPrice"));
			orderInfo.setDeliveryCost(0.0);
		}

		// Joins the present parts in the order place, district, street, building, apartment with
		// ", ", and prefixes the apartment with "кв.". Absent and null parts are skipped, e.g.
		// place "Town", street "Main", building "5" and apartment "12" give "Town, Main, 5,
		// кв.12".
		String deliveryAddress = "";
		ArrayList<String> addressParts = new ArrayList<>();
		addressParts.add("place");
		addressParts.add("district");
		addressParts.add("street");
		addressParts.add("building");
		addressParts.add("apartment");
		for (int i = 0; i < addressParts.size(); i++) {
			String addressPart = shipment.isNull(addressParts.get(i)) ? null : shipment.getString(addressParts.get(i));
			if (addressPart != null) {
				if (addressParts.get(i).equals("apartment")) {
					addressPart = "кв." + addressPart;
				}
				deliveryAddress = deliveryAddress + addressPart + ", ";
			}
		}
		// Cuts the trailing ", "; when no part was present the plain address set above stays.
		if (!deliveryAddress.equals("")) {
			orderInfo.setDeliveryAddress(deliveryAddress.substring(0, deliveryAddress.length() - 2));
		}

		// Combines carrier name and delivery method: "North" with "pickup" gives "North, pickup".
		// A method equal to the name is not repeated, and with neither present the delivery info
		// is left unset.
		String deliveryInfo = shipment.isNull("transportationCompanyName") ? null : shipment.getString("transportationCompanyName");
		if (deliveryInfo != null) {
			deliveryInfo = deliveryInfo + "";
		}
		else {
			deliveryInfo = "";
		}
		String deliveryMethod = shipment.isNull("deliveryMethod") ? null : shipment.getString("deliveryMethod");
		if (deliveryMethod != null && !deliveryMethod.equals(deliveryInfo)) {
			if (!deliveryInfo.equals("")) {
				deliveryInfo = deliveryInfo + ", ";
			}
			deliveryInfo = deliveryInfo + deliveryMethod;
		}
		if (!deliveryInfo.equals("")) {
			orderInfo.setDeliveryInfo(deliveryInfo);
		}

		JSONArray orderItems = orderData.getJSONArray("items");
		for (int i = 0; i < orderItems.length(); i++) {

			// Each line is wrapped as {"OrderItem":{...}}; price, line id and detail data go into
			// a Product, while amount, notes and status go into the OEMItem that holds it.
			JSONObject item = orderItems.getJSONObject(i);
			JSONObject orderItem = item.getJSONObject("OrderItem");

			OEMItem oemItem = new OEMItem();

			oemItem.setCustomerNote(orderItem.has("customerNote") && !orderItem.isNull("customerNote") ? orderItem.getString("customerNote") : null);

			oemItem.setItems(orderItem.getInt("amount"));

			Product product = new Product();
			product.setPrice(orderItem.getDouble("price"));
			product.setItemId(orderItem.getInt("id"));

			JSONObject detailOffer = orderItem.getJSONObject("detailOffer").getJSONObject("DetailOffer");
			CatalogItem catalogItem = new CatalogItem();
			catalogItem.setOfferId(detailOffer.getString("offerId"));
			if (!detailOffer.isNull("priceListId")) {
				catalogItem.setPriceListId(detailOffer.getInt("priceListId"));
			}
			product.setCatalogItem(catalogItem);

			JSONObject jsonProductData = detailOffer.getJSONObject("detail").getJSONObject("Detail");

			product.setBrand(jsonProductData.getString("brand"));

			if (jsonProductData.has("name")) {
				product.setTitle(jsonProductData.getString("name"));
			}

			// A missing or null "used" counts as false, while a missing wearPercent stays null
			// rather than 0.
			product.setUsed(orderItem.has("used") && !orderItem.isNull("used") ? orderItem.getBoolean("used") : false);
			product.setWearPercent(orderItem.has("wearPercent") && !orderItem.isNull("wearPercent") ? orderItem.getDouble("wearPercent") : null);
			product.setComment(orderItem.has("comment") && !orderItem.isNull("comment") ? orderItem.getString("comment") : null);

			// Extra images go to setUsedInfoImages as strings; without them only setImages(null)
			// is called.
			if (orderItem.has("images") && !orderItem.isNull("images")) {
				JSONArray images = orderItem.getJSONArray("images");
				ArrayList<String> additionalImages = new ArrayList<>();
				for (int y = 0; y < images.length(); y++) {
					additionalImages.add(images.get(y).toString());
				}
				product.setUsedInfoImages(additionalImages.toArray(new String[additionalImages.size()]));
			}
			else {
				product.setImages(null);
			}

			oemItem.setModelCode(jsonProductData.getString("oem"));
			oemItem.setProduct(product);
			// Status and note have their own try, so a line whose status cannot be read is still
			// added, with neither status nor note set.
			try {
				JSONObject status = orderItem.getJSONObject("status").getJSONObject("OrderItemStatus");
				oemItem.setStatus(new OEMItem.ItemStatus(status.getInt("id"), status.getString("code"), status.getString("name")));
				oemItem.setNote(orderItem.isNull("note") ? null : orderItem.getString("note"));
			}
			catch (JSONException e) {
				e.printStackTrace();
			}

			if (orderItem.has("contextInfo") && !orderItem.isNull("contextInfo")) {
				// Gson maps the inner ItemContextInfo JSON text onto the ItemContextInfo fields.
				Gson contextInfoResult = new Gson();
				oemItem.setContextInfo(contextInfoResult.fromJson(orderItem.getJSONObject("contextInfo").getJSONObject("ItemContextInfo").toString(), ItemContextInfo.class));
			}

			if (orderItem.has("bonusSpent") && !orderItem.isNull("bonusSpent")) {
				oemItem.setBonusSpent(orderItem.getDouble("bonusSpent"));
			}

			if (orderItem.has("plannedBonusAcquired") && !orderItem.isNull("plannedBonusAcquired")) {
				oemItem.setPlannedBonusAcquired(orderItem.getDouble("plannedBonusAcquired"));
			}

			// deliveryDate uses ParserUtil.mSimpleDateFormatType7 rather than the order-date
			// pattern; the product's Delivery is updated when it has one, else a new Delivery is
			// attached.
			if (orderItem.has("deliveryDate") && !orderItem.isNull("deliveryDate")) {
				if ((oemItem.getProduct() != null) && (oemItem.getProduct().getDelivery() != null)) {
					oemItem.getProduct().getDelivery().setDate(ParserUtil.mSimpleDateFormatType7.parse(orderItem.getString("deliveryDate")));
				} else {
					oemItem.getProduct().setDelivery(new Delivery(ParserUtil.mSimpleDateFormatType7.parse(orderItem.getString("deliveryDate"))));
				}
			}

			orderInfo.addOEMitem(oemItem);
		}

		return orderInfo;
	}

	@Override
	public void executeErrorResponse(JSONObject... data) {
	}

	@Override
	public void setResponseCode(int responseCode) {
		mResponseCode = responseCode;
	}

	@Override
	public RequestType getRequestType() {
		return mRequestType;
	}

	@Override
	public HttpTaskUser.Types getType() {
		return TASK_TYPE;
	}

	@Override
	public String getURI() {
		// Appends the id to the path, e.g. id 42 gives "ui-server/v2/service/orders/get/42".
		return mUri + mParameter1Value;
	}

	@Override
	public int getResponseCode() {
		return mResponseCode;
	}

	@Override
	public String getRequestData() {
		return null;
	}

	@Override
	public void refresh() {
		if (mObserver != null) {
			mObserver.update(this, null);
		}
	}

    public OrderInfo getOrderInfoData(){
        return this.orderInfo;
    }
}
