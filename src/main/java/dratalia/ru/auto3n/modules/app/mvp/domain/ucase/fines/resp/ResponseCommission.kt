/*
 * Wraps a single FinesPaymentInfo, which comes from the presentation model package.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp

import dratalia.ru.auto3n.modules.app.mvp.presentation.model.fines.FinesPaymentInfo

data class ResponseCommission(val paymentInfo: FinesPaymentInfo)
