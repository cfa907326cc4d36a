/*
 * Item that filtering copies with clone and keeps only when it has predictions.
 */
package dratalia.ru.auto3n.modules.app.controllers.listeners.input_filtering;

public interface FilterableItem extends Cloneable {
    boolean hasPredictions();
    FilterableItem clone() throws CloneNotSupportedException;
}
