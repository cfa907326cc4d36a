/*
 * Sends one image File and emits the resulting EImageInfo through a Single.
 */
package dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos

import io.reactivex.Single

import java.io.File

import dratalia.ru.auto3n.modules.domain.boundaries.entities.media.EImageInfo

interface MediaRepository {
    fun sendImage(photo: File): Single<EImageInfo>
}
