/*
 * Wraps a bonus DTO and turns its amounts and dates into display text. The old property copies the
 * DTO into a BonusBalanceInfo once, at construction, with both dates formatted as day, short month
 * name and year in the default locale. The other methods read the DTO on every call. Amounts are
 * truncated to Int before they are spaced and before the same count is passed to endByNoun or
 * endByVerb with an ending pattern.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.bonuses

import java.text.SimpleDateFormat
import java.util.Locale

import dratalia.ru.auto3n.data.network.bonus.BonusDTO
import dratalia.ru.auto3n.modules.app.models.data.pojo.BonusBalanceInfo
import dratalia.ru.auto3n.modules.app.utils.extensions.EndPattern
import dratalia.ru.auto3n.modules.app.utils.extensions.asSpaced
import dratalia.ru.auto3n.modules.app.utils.extensions.endByNoun
import dratalia.ru.auto3n.modules.app.utils.extensions.endByVerb

class Bonus(private val dto: BonusDTO) {

    val old = BonusBalanceInfo().apply {
        availableAmount = dto.availableAmount
        bonusChargePercent = dto.bonusChargePercent
        nearestExpiringAmount = dto.nearestExpiringAmount
        nearestActivatingAmount = dto.nearestActivatingAmount
        nearestExpiringTime =
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(dto.nearestExpiringTime)
        nearestActivatingTime =
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(dto.nearestActivatingTime)
    }

    /**
     * Any positive fraction counts, so 0.5 points returns true while bonusValue returns 0.
     */
    fun has(): Boolean = dto.availableAmount > 0.0

    fun formattedBonus(): String {
        return "${dto.availableAmount.toInt().asSpaced()} ${
            "балл".endByNoun(
                dto.availableAmount.toInt(),
                EndPattern.OV_EMP_A
            )
        }"
    }

    fun bonusValue(): Int {
        return dto.availableAmount.toInt()
    }

    fun formattedExpireDate(): String {
        // This is gated on availableAmount, not nearestExpiringAmount, and returns an empty string
        // when no points are available.
        return if (dto.availableAmount > 0.0) {
            "${expiredBonus()} ${
                "сгореть".endByVerb(
                    dto.nearestExpiringAmount.toInt(),
                    EndPattern.YAT_IT
                )
            } ${SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(dto.nearestExpiringTime)}"
        } else {
            ""
        }
    }

    fun expiredBonus(): String {
        return "${dto.nearestExpiringAmount.toInt().asSpaced()} ${
            "балл".endByNoun(
                dto.nearestExpiringAmount.toInt(),
                EndPattern.OV_EMP_A
            )
        }"
    }
}
