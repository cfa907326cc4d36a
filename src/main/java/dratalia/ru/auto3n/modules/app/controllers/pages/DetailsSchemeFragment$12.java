/*
 * Tables that turn enum constants into small case numbers for three enums: HttpTaskUser.Types,
 * HttpTask.Types and DetailsSchemeFragment.HeaderState. Each array is indexed by a constant's
 * ordinal() and holds 1, 2 or 3 for the listed constants, and 0 for every other constant. All
 * three tables are filled once, in the static initializer.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import dratalia.ru.auto3n.modules.app.net.tasks.HttpTask;
import dratalia.ru.auto3n.modules.app.net.tasks.HttpTaskUser;

class DetailsSchemeFragment$12 {
    static final int[] $SwitchMap$dratalia$ru$auto3n$modules$app$controllers$pages$DetailsSchemeFragment$HeaderState;
    static final int[] $SwitchMap$dratalia$ru$auto3n$modules$app$net$tasks$HttpTask$Types;
    static final int[] $SwitchMap$dratalia$ru$auto3n$modules$app$net$tasks$HttpTaskUser$Types;

    static {
        // The array is sized to the enum's current constant count, so every ordinal is a valid
        // index.
        $SwitchMap$dratalia$ru$auto3n$modules$app$net$tasks$HttpTaskUser$Types = new int[HttpTaskUser.Types.values().length];
        // A NoSuchFieldError is raised if the enum no longer has this constant at runtime. The
        // error is swallowed, the entry stays 0, and the remaining entries are still filled.
        try {
            $SwitchMap$dratalia$ru$auto3n$modules$app$net$tasks$HttpTaskUser$Types[HttpTaskUser.Types.BOOKMARK_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dratalia$ru$auto3n$modules$app$net$tasks$HttpTaskUser$Types[HttpTaskUser.Types.BOOKMARK_DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$dratalia$ru$auto3n$modules$app$net$tasks$HttpTask$Types = new int[HttpTask.Types.values().length];
        try {
            $SwitchMap$dratalia$ru$auto3n$modules$app$net$tasks$HttpTask$Types[HttpTask.Types.DETAIL_NODE_INFORMATION_TASK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dratalia$ru$auto3n$modules$app$net$tasks$HttpTask$Types[HttpTask.Types.VEHICLE_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Maps GONE, TRANSPARENT and OPAQUE to 1, 2 and 3 respectively.
        $SwitchMap$dratalia$ru$auto3n$modules$app$controllers$pages$DetailsSchemeFragment$HeaderState = new int[DetailsSchemeFragment.HeaderState.values().length];
        try {
            $SwitchMap$dratalia$ru$auto3n$modules$app$controllers$pages$DetailsSchemeFragment$HeaderState[DetailsSchemeFragment.HeaderState.GONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dratalia$ru$auto3n$modules$app$controllers$pages$DetailsSchemeFragment$HeaderState[DetailsSchemeFragment.HeaderState.TRANSPARENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$dratalia$ru$auto3n$modules$app$controllers$pages$DetailsSchemeFragment$HeaderState[DetailsSchemeFragment.HeaderState.OPAQUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
