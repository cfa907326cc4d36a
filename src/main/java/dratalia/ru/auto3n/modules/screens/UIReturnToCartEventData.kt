/*
 * Payload for a return-to-cart event, naming an offer by string id and its price list by number.
 */
package dratalia.ru.auto3n.modules.screens

class UIReturnToCartEventData(
    public val offerId: String,
    public val priceListId: Long,
): UIMessageData() {
}
