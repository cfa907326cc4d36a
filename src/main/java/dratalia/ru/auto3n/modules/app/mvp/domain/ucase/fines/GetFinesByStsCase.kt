/*
 * Builds the fines response for a list of documents by zipping the request's documents with all
 * GIBDD fines from the web repository. Fines are grouped by the document value that equals their
 * document or receipt number, and each grouped fine gets that document's name bound onto it. Paid,
 * blocked and history lists come from all GIBDD fines. The flat unpaid list and the per-document
 * map come only from the grouped fines. set must run before buildObservable.
 */
package dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EDocument
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.entity.fines.EFine.PayStatus
import dratalia.ru.auto3n.modules.app.mvp.domain.boundary.repo.WebRepository
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.UCase
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.req.ReqFines
import dratalia.ru.auto3n.modules.app.mvp.domain.ucase.fines.resp.RespFines
import dratalia.ru.auto3n.modules.app.scenario.domain.NotInitializedException

class GetFinesByStsCase(back: Scheduler, main: Scheduler, private val web: WebRepository) : UCase<RespFines, ReqFines>(back, main) {

    /**
     * Holds the request given to set; while it is null, buildObservable throws
     * NotInitializedException.
     */
    private var data: ReqFines? = null

    override fun set(data: ReqFines) {
        this.data = data
    }

    private fun list(): Observable<List<EFine>> {
        // Flattens the repository's lists and keeps only GIBDD fines, then emits them as one list
        // once the source completes.
        return web.getAllFines().flatMapIterable { it }.filter { it.penaltyType == EFine.PenaltyType.GIBDD }.toList().toObservable()
    }

    override fun buildObservable(): Observable<out RespFines> {
        val data = data ?: throw NotInitializedException()
        val obsSTx: Observable<List<EDocument>> = Observable.just(data.documents)
        return Observable.zip(obsSTx, list(), BiFunction {
            documents: List<EDocument>, all: List<EFine> ->

            // group fines by the document number or receipt number they belong to
            val relForms = HashMap<String, ArrayList<EFine>>()
            documents.forEach { document ->
                var relations = relForms[document.value]
                if (relations == null) {
                    relations = ArrayList()
                    relForms[document.value] = relations
                }
                all.withIndex().forEach {
                    if (it.value.docNumber == document.value || it.value.receiptNumber == document.value) {
                        it.value.setBindDocumentName(document.name)
                        relations.add(it.value)
                    }
                }
            }
            // Paid and blocked fines also include fines that no document matched.
            val paidFines = prepPaid(all)
            val blockedFines = prepBlocked(all)
            val historyFines = prepHistory(paidFines, blockedFines)
            val allList = prepAllAsList(relForms)
            // From here on, all names the per-document map and hides the lambda's fine list.
            val all = prepCategorized(relForms)
            RespFines(paidFines, blockedFines, historyFines, allList, all)
        })
    }

    private fun prepPaid(map: Map<String, List<EFine>>): List<EFine> {
        val fines = ArrayList<EFine>()
        map.keys.forEach { (map[it] ?: return@forEach).forEach { if (!it.isExtinguish() && (it.status == PayStatus.PAID || it.status == PayStatus.PAID_EXTERNAL)) fines.add(it) } }
        if (fines.size > 1) fines.sortBy { it.offenseDate }
        return fines
    }

    private fun prepPaid(fines: List<EFine>): List<EFine> {
        val list = ArrayList<EFine>()
        fines.forEach { if (!it.isExtinguish() && (it.status == PayStatus.PAID || it.status == PayStatus.PAID_EXTERNAL)) list.add(it) }
        // Newest bill first; keeps only fines that are not extinguished and whose status is PAID
        // or PAID_EXTERNAL.
        if (list.size > 1) list.sortByDescending { it.billDate }
        return list
    }

    private fun prepBlocked(map: Map<String, List<EFine>>): List<EFine> {
        val fines = ArrayList<EFine>()
        map.keys.forEach { (map[it] ?: return@forEach).forEach { if (it.isExtinguish()) fines.add(it) } }
        if (fines.size > 1) fines.sortBy { it.billDate }
        return fines
    }

    private fun prepBlocked(fines: List<EFine>): List<EFine> {
        val list = ArrayList<EFine>()
        fines.forEach { if (it.isExtinguish()) list.add(it) }
        if (list.size > 1) list.sortByDescending { it.billDate }
        return list
    }

    /**
     * The paid fines come first, then the blocked ones, each in its own order.
     */
    private fun prepHistory(vararg fines: List<EFine>): List<EFine> {
        val list = ArrayList<EFine>()
        fines.forEach { list.addAll(it) }
        return list
    }

    private fun prepCategorized(map: Map<String, List<EFine>>): Map<String, List<EFine>> {
        val structryMap = HashMap<String, List<EFine>>()
        map.keys.forEach { key ->
            val l = map[key] ?: return@forEach
            val list = ArrayList<EFine>()
            // A key stays in the map even if none of its fines qualify; for example, a document
            // with only paid fines maps to an empty list.
            l.forEach { if (!it.isExtinguish() && !it.isPendingPayment() && it.status == PayStatus.UNPAID) list.add(it) }
            structryMap[key] = list
        }
        return structryMap
    }

    private fun prepAllAsList(map: Map<String, List<EFine>>): List<EFine> {
        // The set drops repeats of a fine listed under several keys, as EFine equality decides, so
        // the returned list has no fixed order.
        val list = HashSet<EFine>()
        map.keys.forEach { key ->
            val l = map[key] ?: return@forEach
            l.forEach { if (!it.isExtinguish() && !it.isPendingPayment() && it.status == PayStatus.UNPAID) list.add(it) }
        }
        return list.toList()
    }
}
