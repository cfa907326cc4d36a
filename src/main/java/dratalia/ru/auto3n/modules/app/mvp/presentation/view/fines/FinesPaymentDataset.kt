/*
 * Bundles payment info with a document name and number. isEmpty is hard-wired to false, so
 * isNotEmpty always returns true whatever the string fields contain.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.view.fines

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.FinesPaymentInfo

data class FinesPaymentDataset(val paymentInfo: FinesPaymentInfo,
                               val docName: String,
                               val docNumber: String): Dataset() {
    override fun isEmpty(): Boolean {
        return false
    }

    override fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
