/*
 * Sends a wrong-cross report through the web repository and emits the wrapped reply. The caller
 * passes the report with setData, then subscribes to buildObservable.
 */
package dratalia.ru.auto3n.modules.domain.ucase.feedback

import io.reactivex.Observable
import io.reactivex.Scheduler

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.WebRepository
import dratalia.ru.auto3n.modules.domain.ucase.UCase
import dratalia.ru.auto3n.modules.domain.ucase.feedback.dtos.SendWrongCrossData
import dratalia.ru.auto3n.modules.domain.ucase.feedback.dtos.SendWrongCrossResult

class SendWrongCrossCase(
  uiScheduler: Scheduler,
  asyncScheduler: Scheduler,
  private val web: WebRepository
) : UCase<SendWrongCrossResult, SendWrongCrossData>(uiScheduler, asyncScheduler) {

  /**
   * Must be set by setData before buildObservable runs, because reading an uninitialised lateinit
   * property throws.
   */
  private lateinit var data: SendWrongCrossData

  override fun setData(data: SendWrongCrossData) { this.data = data }

  override fun buildObservable(): Observable<out SendWrongCrossResult> {
    // Sends the whole input object unchanged, then wraps each reply value in SendWrongCrossResult
    // before converting it to an Observable.
    return web.reportWrongCross(data).map { SendWrongCrossResult(it) }.toObservable()
  }
}
