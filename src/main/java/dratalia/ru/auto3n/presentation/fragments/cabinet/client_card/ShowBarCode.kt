/*
 * Carries a ready barcode bitmap and the agent id it encodes.
 */
package dratalia.ru.auto3n.presentation.fragments.cabinet.client_card

import android.graphics.Bitmap

class ShowBarCode(val image: Bitmap, val agentId: String): ClientCardState()
