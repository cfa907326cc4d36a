/*
 * Lists five request-method names, with UPDATE as a separate constant alongside PUT.
 */
package dratalia.ru.auto3n.modules.app.enums;

public enum RequestType {
    GET,
    POST,
    DELETE,
    UPDATE,
    PUT
}
