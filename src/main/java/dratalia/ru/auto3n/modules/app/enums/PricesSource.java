/*
 * Enumerates three price-source options, with ALL as its own constant rather than a combination of
 * the other two.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum PricesSource {
    INTERNAL,
    EXTERNAL,
    ALL
}
