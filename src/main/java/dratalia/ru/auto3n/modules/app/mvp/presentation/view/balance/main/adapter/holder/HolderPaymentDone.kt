/*
 * Payment-done row that relies only on the base holder's empty hooks.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.balance.main.adapter.holder

import android.view.View

internal class HolderPaymentDone(itemVew: View) : Holder(itemVew)
