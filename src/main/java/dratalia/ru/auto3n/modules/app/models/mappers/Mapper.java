/*
 * Converts a From value into a To with no other input.
 */
package dratalia.ru.auto3n.modules.app.models.mappers;

public interface Mapper<From, To> {

    To map(From data);
}
