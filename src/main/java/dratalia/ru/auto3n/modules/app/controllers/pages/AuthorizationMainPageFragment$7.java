/*
 * Declares an empty package-private class with no fields or methods.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

class AuthorizationMainPageFragment$7 {
}
