/*
 * Holds an image's id and path as an ImageInfo; createdAt defaults to Date(0) when not given.
 */
package dratalia.ru.auto3n.modules.app.mvp.presentation.model.vin

import java.util.Date

import dratalia.ru.auto3n.modules.app.views.buttons.g.ImageInfo

class VinImageInfo (
    override val id: String,
    override val path: String,
    override val createdAt: Date = Date(0)
) : ImageInfo
