package dratalia.ru.auto3n.modules.app.models.data.dto.views.product_card;

import android.view.View;

/**
 * ItemProductCard: storage class for all cards items presets.
 */
public interface ItemProductCard {

	/**
	 * States: enum that contain out items types.
	 *         And extended methods
	 */
	public enum States{

		/**
		 * Each code must be unique and must also appear in byInt, or that state decodes as
		 * UNDEFINED. Every code uses only hex digits 0 and 1, for example 4113 = 0x1011.
		 */
		PRODUCT_IMAGE_CARD_ITEM_STATE(0),
		PRODUCT_DESCRIPTION_CARD_ITEM_STATE(1),
		DYNAMIC_PARAMETER_CARD_ITEM_STATE(16),
		DESCRIPTION_CARD_ITEM_STATE(17),
		REVIEWS_CARD_ITEM_STATE(256),
		PRICE_CARD_ITEM_STATE(257),
		PARAMETERS_REDIRECT_CARD_ITEM_STATE(272),
		TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE(273),
		HEADER_CARD_CHEAP_ITEM_STATE(4096),
		HEADER_CARD_FAST_ITEM_STATE(4097),
		INFO_CARD_ITEM_STATE(4112),
		OTHER_VARIANTS_ITEM_STATE(4113),
		CHANGER_STATE_DYNAMIC_PARAMETER_CARD_STATE(4352),
		ON_SCHEME_BUTTON(4353),
		BONUSES_ITEM(4368),
		OTHER_VARIANTS_WITH_MIN_PRICE(4369),
		PRICE_PLACE_HOLDER(65536),

		/**
		 * byInt does not list 0x11111111, but unknown values fall back to UNDEFINED, so its code
		 * still round-trips.
		 */
		UNDEFINED(0x11111111);

		private final int value;

		States(int value){
			this.value = value;
		}

		/**
		 * Transform state to value from local enum
		 * @return state's value from current state
		 */
		public int toInt(){
			return value;
		}

		/**
		 * Get state by the value given value
		 * @param value given value
		 * @return state that match given value
		 */
		public static States byInt(int value){
			// Must mirror the constructor values. Any int not listed returns UNDEFINED instead of
			// throwing.
			switch (value){
				case 0:
					return PRODUCT_IMAGE_CARD_ITEM_STATE;
				case 1:
					return PRODUCT_DESCRIPTION_CARD_ITEM_STATE;
				case 16:
					return DYNAMIC_PARAMETER_CARD_ITEM_STATE;
				case 17:
					return DESCRIPTION_CARD_ITEM_STATE;
				case 256:
					return REVIEWS_CARD_ITEM_STATE;
				case 257:
					return PRICE_CARD_ITEM_STATE;
				case 4096:
					return HEADER_CARD_CHEAP_ITEM_STATE;
				case 4097:
					return HEADER_CARD_FAST_ITEM_STATE;
				case 4112:
					return INFO_CARD_ITEM_STATE;
				case 4113:
					return OTHER_VARIANTS_ITEM_STATE;
				case 4352:
					return CHANGER_STATE_DYNAMIC_PARAMETER_CARD_STATE;
				case 4353:
					return ON_SCHEME_BUTTON;
				case 4368:
					return BONUSES_ITEM;
				case 4369:
					return OTHER_VARIANTS_WITH_MIN_PRICE;
				case 65536:
					return PRICE_PLACE_HOLDER;
				case 272:
					return PARAMETERS_REDIRECT_CARD_ITEM_STATE;
				case 273:
					return TO_BASKET_FUNCTIONAL_CARD_ITEM_STATE;

			}
			return UNDEFINED;
		}
	}


	States getState();
	/**
	 * May return null: ItemPCOnSchemeButton and ItemPCPricePlaceholder without a listener both do.
	 */
	View.OnClickListener getOnItemClickListener();
	boolean isVisible();
}
