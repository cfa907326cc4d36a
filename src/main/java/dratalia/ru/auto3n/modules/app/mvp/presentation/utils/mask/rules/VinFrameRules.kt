/*
 * Supplies VIN or frame mask rules: seventeen "#" slots, a pattern matching runs of anything but
 * uppercase Latin letters, digits or hyphens, and uppercasing.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.rules

import dratalia.ru.auto3n.modules.app.mvp.presentation.utils.mask.MaskWatcher

object VinFrameRules: MaskWatcher.Rules("#################",
                                "[^A-Z0-9-]+",
                                            "#",
                            MaskWatcher.Rules.Symbols.UPPER)
