/*
 * A balance dataset variant holding six numeric amounts and counts plus a Date; being a data
 * class, it compares and copies by all seven fields.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main

import java.util.Date

data class DefaultInitDataset(val value: Double,
                              val holdValue: Double,
                              val debt: Double,
                              val toPay: Double,
                              val payableOrderSum: Double,
                              val payableOrderCount: Int,
                              val changedAt: Date) : BalanceDataset()
