package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher

/**
 * The mask groups 2+2+6 characters, and the pattern matches anything but digits and uppercase
 * Cyrillic letters. Input is uppercased first, so lowercase letters are kept.
 */
object STSRules: MaskWatcher.Rules(
    "## ## ######",
    "[^0-9А-Я]",
    "#",
    MaskWatcher.Rules.Symbols.UPPER) {
}
