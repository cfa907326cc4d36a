/*
 * Lists four cart states; the enum defines no transitions between them.
 */
package dratalia.ru.auto3n.domain.entity.evaluation

enum class CartState {
    DEFAULT, REQUEST, ERROR, IN_CART
}
