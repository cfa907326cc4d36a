/*
 * Chooses which ending set the count-based String extensions append or substitute for a word.
 */
package dratalia.ru.auto3n.modules.app.utils.extensions

enum class EndPattern {
    OV_EMP_A,
    EI_EMP_YA,
    II_EMP_YA,
    YAT_IT
}
