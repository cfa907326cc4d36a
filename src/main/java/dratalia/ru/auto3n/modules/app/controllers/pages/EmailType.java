/*
 * Lists three named mail services plus a NONE value.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

enum EmailType {
    YANDEX,
    GMAIL,
    MAIL,
    NONE
}
