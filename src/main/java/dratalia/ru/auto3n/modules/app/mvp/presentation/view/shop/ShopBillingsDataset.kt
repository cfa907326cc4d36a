/*
 * Billings screen payload carrying only an agent id.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.shop

data class ShopBillingsDataset(val agentId: Long) : Dataset()
