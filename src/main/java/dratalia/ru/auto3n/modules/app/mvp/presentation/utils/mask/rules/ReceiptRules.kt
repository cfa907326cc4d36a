/*
 * Supplies receipt mask rules: twenty-five "#" slots, with a pattern that matches anything but
 * digits.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher

object ReceiptRules: MaskWatcher.Rules("#########################",
                                    "[^0-9]",
                                                "#") {

}
