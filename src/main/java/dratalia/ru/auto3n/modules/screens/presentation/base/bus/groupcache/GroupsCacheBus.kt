/*
 * Shares group cache snapshots app-wide through one replay subject. clear does not erase history;
 * it pushes an empty snapshot, so a new subscriber replays all earlier snapshots and ends on the
 * empty one.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus.groupcache

import io.reactivex.subjects.ReplaySubject
import kotlin.Pair
import dratalia.ru.auto3n.modules.domain.boundaries.entities.gcs.EGroup

object GroupsCacheBus
{
    val subject: ReplaySubject<GroupsCacheData> = ReplaySubject.create()

    fun sendEvent(event: GroupsCacheData)
    {
        subject.onNext(event)
    }

    fun clear() = subject.onNext(GroupsCacheData())

    data class GroupsCacheData(val data: List<EGroup> = listOf(), val pairs: List<Pair<Long, EGroup>> = listOf(), val special: Boolean = false)
    {
        // The special flag is not checked here, so a snapshot marked special but holding no groups
        // still counts as empty.
        fun isNotEmpty() = data.isNotEmpty() || pairs.isNotEmpty()
        fun isSpecial() = special
    }
}
