/*
 * Assembles every row of a product card from one OEMItem plus a cheap and a fast alternative, and
 * keeps the warehouses and city that go with it. The constructor stores its inputs and then calls
 * updateCardByData. That method derives the preview, title, attributes, changer, review,
 * description, basket, bonuses, price and both other-variants rows from the main item. Last, the
 * constructor installs a price placeholder. The getters hand these row objects out directly, and
 * the setters let callers replace any of them.
 */
package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Warehouse;

public class ProductCard {

	private static String LOG_TAG = "ProductCard";

	private final String mCheapHeaderTitle = "Не дорого";
	private final String mFastHeaderTitle = "Быстро";

	// View Items
	private ItemPCHeaderPreview mHeaderPreview;
	private ItemPCHeaderTitle mHeaderTitle;
	/**
	 * Starts empty, so the getter returns an empty list rather than null when updateCardByData
	 * skipped setAttributes.
	 */
	private List<ItemPCHeaderDynamicParameter> mHeaderParametersList = new ArrayList<>();
	private ItemPCHeaderReview mHeaderReview;
	private ItemPCHeaderDescription mHeaderDescription;
	private ItemPCHeaderToBasket mHeaderToBasket;
	private ItemPCInfo mCheapInfo;
	private ItemPCInfo mFastInfo;
	private ItemPCOtherVariants mOtherVariants;
	private ItemPCOtherVariantsWithPrice mOtherVariantsWithPrice;
	private ItemPCPricePlaceholder mPricePlaceholder;
	private ItemPCBonuses mBonusesItem;
	private ItemPCHeaderPrice mHeaderPrice;
	private ItemPCHeaderChangerDynamicParameter mChanger;

	// Data
	private OEMItem mOEMItem;
	private ArrayList<Warehouse> mWarehouses;
	private String mSettlement;
	private View.OnClickListener mOnMapClickListener;
	private Long preliminary = null;

	public ProductCard(OEMItem item, OEMItem cheap,
					   OEMItem fast, View.OnClickListener onInfoClickListener,
					   View.OnClickListener onVariantsClickListener, View.OnClickListener onMapClickListener,
					   ArrayList<Warehouse> warehouses, String city, int minPrice) {

		// These fields are assigned before updateCardByData because it reads mOEMItem, mSettlement
		// and mOnMapClickListener when it builds the description header.
		mOEMItem = item;
		mWarehouses = warehouses;
		mSettlement = city;
		mOnMapClickListener = onMapClickListener;
		// Both info rows are created even when cheap or fast is null, and they share the single
		// info click listener.
		mCheapInfo = new ItemPCInfo(cheap, onInfoClickListener);
		mFastInfo = new ItemPCInfo(fast, onInfoClickListener);
		updateCardByData(minPrice, onVariantsClickListener);
		// The placeholder is installed after the data step whatever its result, so it exists even
		// when item is null and every derived row stays null.
		setPricePlaceholder(new ItemPCPricePlaceholder(onVariantsClickListener));
	}

	/**
	 * Only updates this field. The description header was built in the constructor while
	 * preliminary was still null, and later calls do not pass the new value to it.
	 */
	public void bindPreliminary(Long time) {
		preliminary = time;
	}

	public Long getPreliminary() {
		return preliminary;
	}

	public ItemPCHeaderPreview getHeaderPreview() {
		return mHeaderPreview;
	}

	public void setHeaderPreview(ItemPCHeaderPreview headerPreview) {
		mHeaderPreview = headerPreview;
	}

	public ItemPCHeaderTitle getHeaderTitle() {
		return mHeaderTitle;
	}

	public void setHeaderTitle(ItemPCHeaderTitle headerTitle) {
		mHeaderTitle = headerTitle;
	}

	public List<ItemPCHeaderDynamicParameter> getHeaderParametersList() {
		return mHeaderParametersList;
	}

	public void setHeaderParametersList(List<ItemPCHeaderDynamicParameter> headerParametersList) {
		mHeaderParametersList = headerParametersList;
	}

	/**
	 * Builds the attribute rows with the model code first. It then adds the edited attributes if
	 * that list is non-null and non-empty, and the raw attributes otherwise. For example, two
	 * edited attributes yield three rows. The result replaces the current list rather than adding
	 * to it.
	 */
	public void setAttributes(OEMItem item) {
		List<ItemPCHeaderDynamicParameter> attributes = new ArrayList<>();
		attributes.add(new ItemPCHeaderDynamicParameter("Артикул", item.getModelCode()));
		if(item.getProduct().getEditedAttributes() != null && !item.getProduct().getEditedAttributes().isEmpty())
			for(Product.Attribute a : item.getProduct().getEditedAttributes()) attributes.add(new ItemPCHeaderDynamicParameter(a.mName, a.mValue));
		else
			for(Product.Attribute a : item.getProduct().getRawAttributes()) attributes.add(new ItemPCHeaderDynamicParameter(a.mName, a.mValue));
		setHeaderParametersList(attributes);
	}

	public ItemPCHeaderDescription getHeaderDescription() {
		return mHeaderDescription;
	}

	public void setHeaderDescription(ItemPCHeaderDescription headerDescription) {
		mHeaderDescription = headerDescription;
	}

	public ItemPCHeaderReview getHeaderReview() {
		return mHeaderReview;
	}

	public void setHeaderReview(ItemPCHeaderReview headerReview) {
		mHeaderReview = headerReview;
	}

	public ItemPCHeaderToBasket getHeaderToBasket() {
		return mHeaderToBasket;
	}

	public void setHeaderToBasket(ItemPCHeaderToBasket headerToBasket) {
		mHeaderToBasket = headerToBasket;
	}

	public ItemPCInfo getCheapInfo() {
		return mCheapInfo;
	}

	public void setCheapInfo(ItemPCInfo cheapInfo) {
		mCheapInfo = cheapInfo;
	}

	public ItemPCInfo getFastInfo() {
		return mFastInfo;
	}

	public void setFastInfo(ItemPCInfo fastInfo) {
		mFastInfo = fastInfo;
	}

	public ItemPCOtherVariants getOtherVariants() {
		return mOtherVariants;
	}

	public void setOtherVariants(ItemPCOtherVariants otherVariants) {
		this.mOtherVariants = otherVariants;
	}

	public void setHeaderPrice(ItemPCHeaderPrice headerPrice) {
		this.mHeaderPrice = headerPrice;
	}

	public ItemPCHeaderPrice getHeaderPrice() {
		return mHeaderPrice;
	}

	public OEMItem getData() {
		return mOEMItem;
	}

	public void setHeaderChanger(ItemPCHeaderChangerDynamicParameter changerItem) {
		this.mChanger = changerItem;
	}

	public ItemPCHeaderChangerDynamicParameter getHeaderChanger() {
		return mChanger;
	}

	public ArrayList<Warehouse> getWarehouses() {
		return mWarehouses;
	}

	/**
	 * Linear search that returns the first warehouse whose id matches, or null when the list is
	 * null or nothing matches.
	 */
	public Warehouse getWarehouseById(int whId) {
		if(mWarehouses == null) return null;
		for(Warehouse ware : mWarehouses) if(ware.getWhId() == whId) return ware;
		return null;
	}

	public ItemPCBonuses getBonusesItem() {
		return mBonusesItem;
	}

	public void setBonusesItem(ItemPCBonuses bonusesItem) {
		this.mBonusesItem = bonusesItem;
	}

	public ItemPCOtherVariantsWithPrice getOtherVariantsWithPrice() {
		return mOtherVariantsWithPrice;
	}

	public ItemPCPricePlaceholder getPricePlaceholder() {
		return mPricePlaceholder;
	}

	public void setPricePlaceholder(ItemPCPricePlaceholder pricePlaceholder) {
		this.mPricePlaceholder = pricePlaceholder;
	}

	/**
	 * Returns false and builds nothing when mOEMItem is null, which leaves every derived row null,
	 * both other-variants rows included. Otherwise it fills them all from the item and returns
	 * true. The constructor ignores the result.
	 */
	private boolean updateCardByData(int minPrice, View.OnClickListener onVariantsClickListener) {
		if( mOEMItem == null ) return false;
		// Image
		setHeaderPreview(new ItemPCHeaderPreview(mOEMItem.getProduct().getMainImageUri()));
		setHeaderTitle(new ItemPCHeaderTitle(mOEMItem));
		setAttributes(mOEMItem);
		setHeaderChanger(new ItemPCHeaderChangerDynamicParameter("Показать все"));
		setHeaderReview(new ItemPCHeaderReview(5, 0));
		ItemPCHeaderDescription descHeader = new ItemPCHeaderDescription(mOnMapClickListener);
		descHeader.setInStock(mOEMItem.getProduct().mAvailableAmount);
		descHeader.setMinBuy(mOEMItem.getProduct().getMinOrderAmount());
		descHeader.setStatistics(mOEMItem.getProduct().mSupplierReliability);
		descHeader.setHasAvia(mOEMItem.getProduct().hasAviaDelivery());
		// This flag is derived from reliability: a reliability of 0 gives false, and any positive
		// value gives true.
		descHeader.setHasDeliveryStatisticInfo(mOEMItem.getProduct().mSupplierReliability > 0);
		descHeader.setPickupOnly(mOEMItem.getProduct().isTransportationDisabled());
		descHeader.setHasReturnsAllowed(mOEMItem.getProduct().hasReturnsAllowed());
		descHeader.setDeliveryDate(mOEMItem.getProduct().getDelivery());
		descHeader.setWarehousesIds(mOEMItem.getWarehousesIds());
		descHeader.setSettlement(mSettlement);
		descHeader.setPreliminary(preliminary);
		setHeaderDescription(descHeader);
		setHeaderToBasket(new ItemPCHeaderToBasket());
		setBonusesItem(ItemPCBonuses.newInstance(mOEMItem));;
		ItemPCHeaderPrice priceItem = new ItemPCHeaderPrice(mOEMItem);
		// Must run after setBonusesItem so that getBonusesItem reflects this item. If newInstance
		// gives null, the bonus system is reported as disabled.
		priceItem.setBonusSystemEnabled(getBonusesItem() != null);
		setHeaderPrice(priceItem);

		// Both other-variants rows share the variants listener. The priced row keeps minPrice,
		// while the plain row starts with a variants count of 0.
		mOtherVariantsWithPrice = new ItemPCOtherVariantsWithPrice(onVariantsClickListener, minPrice);

		mOtherVariants = new ItemPCOtherVariants(onVariantsClickListener);

		return true;
	}

	public String getCheapHeaderTitle() {
		return mCheapHeaderTitle;
	}

	public String getFastHeaderTitle() {
		return mFastHeaderTitle;
	}
}
