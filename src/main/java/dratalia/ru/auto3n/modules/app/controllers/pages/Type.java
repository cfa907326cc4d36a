/*
 * Lists the allowed int values, 1 and 2, for a person type.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import androidx.annotation.IntDef;

@IntDef({
        Type.AS_PRIVATE_PERSON,
        Type.AS_LEGAL_PERSON
})
@interface Type {
    int AS_PRIVATE_PERSON = 0x1;
    int AS_LEGAL_PERSON = 0x2;
}
