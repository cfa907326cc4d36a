/*
 * Declares an empty final class with no fields or methods.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages.viewholders;

public final class VinFrameSearchAutoPageHeaderViewHolder$$ExternalSyntheticBackport0 {
}
