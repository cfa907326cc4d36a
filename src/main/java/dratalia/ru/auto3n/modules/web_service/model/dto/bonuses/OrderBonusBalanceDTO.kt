/*
 * Four bonus amounts for one order, all zero by default and carrying no Jackson annotations.
 */
package dratalia.ru.auto3n.modules.web_service.model.dto.bonuses

data class OrderBonusBalanceDTO(
    val bonusChargedActivated: Double = 0.toDouble(),
    val bonusSpent: Double = 0.toDouble(),
    val bonusPlanned: Double = 0.toDouble(),
    val bonusChargedNotActivated: Double = 0.toDouble()
)
