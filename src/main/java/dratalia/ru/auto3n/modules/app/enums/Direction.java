/*
 * Plain direction constants: the four sides, plus ALL for every direction at once.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT,
    ALL
}
