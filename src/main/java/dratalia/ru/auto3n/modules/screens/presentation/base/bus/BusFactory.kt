/*
 * Hands out shared event buses looked up by the simple name of the bus class, so that every caller
 * asking for the same name (and tag) gets the same instance for the life of the process. The
 * listener overloads return an Observable to subscribe to, and the sender overloads return the bus
 * object for posting events. Untagged buses live in lazy fields, tagged filters and vehicles buses
 * live in lists where an empty tag marks the default one, and the catalogs and activity tracking
 * buses are nullable fields filled in by the first call that brings their constructor arguments.
 * Calls without those arguments fail until that first call has happened.
 */
package dratalia.ru.auto3n.modules.screens.presentation.base.bus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.ActivityTrackerRepository
import dratalia.ru.auto3n.modules.domain.boundaries.repositories.sub_repos.GCSRepository
import dratalia.ru.auto3n.modules.domain.ucase.tracker.ActivityTrackerCase
import dratalia.ru.auto3n.modules.screens.data.morphers.mappers.ActivityTrackerMappersImpl
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.activity_tracking.ActivityTrackingBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.catalogs.CatalogsEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.device.DeviceBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.device.DeviceEvent
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserBus
import dratalia.ru.auto3n.modules.screens.presentation.base.bus.user.UserEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.FiltersBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.filters.bus.FiltersEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.garage.ui.bus.GarageBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.reviews.bus.ReviewsEvent
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehiclesBus
import dratalia.ru.auto3n.modules.screens.presentation.pages.selector.as_vehicle.vehicle.bus.VehiclesEvent

/**
 * Being an object, its fields are shared by all callers, so a bus created here persists until the
 * process ends.
 */
object BusFactory {

    /**
     * Stays null until a call with CatalogsBus and a single GCSRepository creates it; later calls
     * ignore their params and return this instance.
     */
    private var catalogsBus: BaseBus<CatalogsEvent>? = null
    /**
     * Created on first access through Kotlin's lazy delegate and reused afterwards.
     */
    private val userBus: BaseBus<UserEvent> by lazy { UserBus() }
    private val deviceBus: BaseBus<DeviceEvent> by lazy { DeviceBus() }
    private val reviewsBus: BaseBus<ReviewsEvent> by lazy { ReviewsBus() }
    private val vehiclesBus: BaseBus<VehiclesEvent> by lazy { VehiclesBus() }
    /**
     * Holds at most one bus per tag, because lookups by tag come before any add; the casts in the
     * lookups rely on only FiltersBus instances being added here.
     */
    private val filtersBusCollection: ArrayList<BaseBus<FiltersEvent>> = ArrayList()
    private val vehiclesBusCollection: ArrayList<BaseBus<VehiclesEvent>> = ArrayList()
    /**
     * Like catalogsBus, created once from an ActivityTrackerRepository and a Long and reused after
     * that.
     */
    private var activityTrackingBus: ActivityTrackingBus? = null

    /**
     * This overload handles the buses that need arguments: catalogs, and filters and vehicles by
     * tag. Wrong arguments give a RuntimeException and an unknown name gives a plain Throwable.
     */
    @Throws(Throwable::class)
    fun listener(className: String, vararg params: Any?): Observable<out Event> {

        fun error(busClass: Class<*>, params: Array<out Any?>) =
                RuntimeException("Не существует шины для $busClass с параметрами $params.")

        return when (className) {
            // The branch keys are compared with the exact simple name of the class, so a caller
            // must pass CatalogsBus::class.simpleName or the same literal text.
            CatalogsBus::class.simpleName -> {
                // Once the bus exists, params are not checked, so even an empty vararg returns it.
                if (catalogsBus != null)
                    catalogsBus!!.get()
                else
                    if (params.size == 1 && params.first() is GCSRepository) {
                        catalogsBus = CatalogsBus(params.first() as GCSRepository)
                        catalogsBus!!.get()
                    } else
                        throw error(CatalogsBus::class.java, params)
            }
            FiltersBus::class.simpleName -> {
                if (params.size == 1 && params.first() is String) {
                    // Inside with, this is the tag. For example, asking for tag "a" twice creates
                    // a FiltersBus("a") the first time and finds it in the list the second time.
                    with(params.first() as String) {
                        (filtersBusCollection.find { bus -> (bus as FiltersBus).tag == this }
                                ?: FiltersBus(this).also { filtersBusCollection.add(it) }).subject
                                .subscribeOn(Schedulers.io())
                    }
                } else
                    throw error(FiltersBus::class.java, params)
            }
            VehiclesBus::class.simpleName -> {
                if (params.size == 1 && params.first() is String) {
                    with(params.first() as String) {
                        (vehiclesBusCollection.find { bus -> (bus as VehiclesBus).tag == this }
                                ?: VehiclesBus(this).also { vehiclesBusCollection.add(it) }).subject
                                .subscribeOn(Schedulers.io())
                    }
                } else
                    throw error(VehiclesBus::class.java, params)
            }
            else -> throw Throwable("Запрашиваемой шины данных не существует.")
        }
    }

    /**
     * A call with only a name resolves to this overload rather than the vararg one, so asking for
     * CatalogsBus here reaches the else branch and throws.
     */
    @Throws(Throwable::class)
    fun listener(className: String): Observable<out Event> =
            when (className) {
                UserBus::class.simpleName -> userBus.subject.subscribeOn(Schedulers.io())
                DeviceBus::class.simpleName -> deviceBus.subject.subscribeOn(Schedulers.io())
                ReviewsBus::class.simpleName -> reviewsBus.subject.subscribeOn(Schedulers.io())
                // The untagged request maps to the bus whose tag is empty, so it shares an
                // instance with any tagged call that passed "".
                FiltersBus::class.simpleName -> {
                    (filtersBusCollection.find { bus -> (bus as FiltersBus).tag.isEmpty() }
                            ?: FiltersBus().also { filtersBusCollection.add(it) }).subject
                            .subscribeOn(Schedulers.io())
                }
                // Same find-or-create by empty tag as the filters branch, using the vehicles list.
                VehiclesBus::class.simpleName
                -> {
                    (vehiclesBusCollection.find { bus -> (bus as VehiclesBus).tag.isEmpty() }
                            ?: VehiclesBus().also { vehiclesBusCollection.add(it) }).subject
                            .subscribeOn(Schedulers.io())
                }
                else -> throw Throwable("Запрашиваемой шины данных не существует.")
            }

    /////////////////////////////////////////
    //                                     //
    //     BASE BUS INSTANCE GETTERS       //
    //                                     //
    /////////////////////////////////////////
    /**
     * -> Шина без параметров. Для шин с тэгом возвращает шину с пустым тэгом или создаёт новую.
     *
     */
    fun sender(className: String): BaseBus<out Event> =
            when (className) {
                // Returns the same lazy instances that listener subscribes to, so events sent here
                // reach those subscribers.
                UserBus::class.simpleName -> userBus
                DeviceBus::class.simpleName -> deviceBus
                ReviewsBus::class.simpleName -> reviewsBus
                FiltersBus::class.simpleName -> {
                    filtersBusCollection.find { bus -> (bus as FiltersBus).tag.isEmpty() }
                            ?: FiltersBus().also { filtersBusCollection.add(it) }
                }
                VehiclesBus::class.simpleName -> {
                    vehiclesBusCollection.find { bus -> (bus as VehiclesBus).tag.isEmpty() }
                            ?: VehiclesBus().also { vehiclesBusCollection.add(it) }
                }
                // Not stored, so each call returns a fresh GarageBus rather than a shared one.
                GarageBus::class.simpleName -> GarageBus()
                else -> throw Throwable("Запрашиваемой шины данных не существует.")
            }


    /**
     * -> Шина с параметрами. Для шин с тэгом ищет шину по тэгу из 'params' или создаёт новую.
     *
     */
    fun sender(className: String, vararg params: Any?): BaseBus<out Event> {

        fun error(busClass: Class<*>, params: Array<out Any?>) =
                RuntimeException("Не существует шины для $busClass с параметрами $params.")

        return when (className) {
            // Shares the catalogsBus field with listener, so whichever of the two is called first
            // with a GCSRepository creates the bus for both.
            CatalogsBus::class.simpleName -> {
                if (catalogsBus != null) catalogsBus!!
                else if (params.size == 1 && params.first() is GCSRepository) {
                    catalogsBus = CatalogsBus(params.first() as GCSRepository)
                    catalogsBus!!
                } else throw error(CatalogsBus::class.java, params)
            }
            FiltersBus::class.simpleName -> {
                if (params.size == 1 && params.first() is String) {
                    with(params.first() as String) {
                        // Uses the same list as listener, so sender and listener with the same tag
                        // get the same bus.
                        filtersBusCollection.find { bus -> (bus as FiltersBus).tag == this }
                                ?: FiltersBus(this).also { filtersBusCollection.add(it) }
                    }
                } else throw error(FiltersBus::class.java, params)
            }
            VehiclesBus::class.simpleName ->

                if (params.size == 1 && params.first() is String) {
                    with(params.first() as String) {
                        // Find-or-create by tag in vehiclesBusCollection, matching listener's
                        // lookup.
                        vehiclesBusCollection.find { bus -> (bus as VehiclesBus).tag == this }
                                ?: VehiclesBus(this).also { vehiclesBusCollection.add(it) }
                    }
                } else
                    throw error(VehiclesBus::class.java, params)

            // This bus is reachable only through sender; no listener branch handles it.
            ActivityTrackingBus::class.simpleName ->

                if (activityTrackingBus != null)
                    activityTrackingBus!!
                else if (params.size == 2 && params[0] is ActivityTrackerRepository && params[1] is Long) {
                    // Arguments must be in order, repository then delay, and the delay must be a
                    // boxed Long: passing 500 (an Int) fails the is Long check and throws, while
                    // 500L works.
                    val repository = params[0] as ActivityTrackerRepository
                    val delay = params[1] as Long
                    // The use case gets the Android main-thread scheduler and the io scheduler,
                    // and the delay goes into the mapper.
                    activityTrackingBus = ActivityTrackingBus(
                        ActivityTrackerCase(
                            AndroidSchedulers.mainThread(),
                            Schedulers.io(),
                            repository,
                            ActivityTrackerMappersImpl(delay))
                    )
                    activityTrackingBus!!
                } else
                    throw error(ActivityTrackingBus::class.java, params)

            else -> throw Throwable("Запрашиваемой шины данных не существует.")

        }
    }

    /////////////////////////////////////////
    //                                     //
    //           MAIN INTERFACES           //
    //                                     //
    /////////////////////////////////////////
    interface BaseBus<EventType : Event> {
        /**
         * Used by the catalogs branch of listener, while the other branches subscribe to subject
         * directly.
         */
        fun get(): Observable<EventType>
        /**
         * Exposed so that the factory can apply subscribeOn(Schedulers.io()) to it when handing it
         * out.
         */
        val subject: Subject<EventType>
        /**
         * Called on the bus returned by sender to post an event of the bus's own event type.
         */
        fun sendEvent(event: EventType)
    }

}
