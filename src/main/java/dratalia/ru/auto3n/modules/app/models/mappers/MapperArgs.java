/*
 * Converts a From value into a To using extra MiscData.
 */
package dratalia.ru.auto3n.modules.app.models.mappers;

public interface MapperArgs<From, To, MiscData> {

    To map(From dataFrom, MiscData dataArgs);
}
