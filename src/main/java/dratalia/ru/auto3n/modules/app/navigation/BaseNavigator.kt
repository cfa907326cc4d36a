/*
 * Provides the shared fragment-transaction helpers that the concrete navigators build on. Each add
 * or replace helper is skipped entirely once the FragmentManager is destroyed, and each pushes a
 * back-stack entry named after the fragment's class or an explicit tag. The dropBy helpers later
 * find those names to pop back to a screen and can hand it data. Garage and original-catalog jumps
 * are forwarded to the RootFragment given at construction.
 */
package dratalia.ru.auto3n.modules.app.navigation

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet
import dratalia.ru.auto3n.R
import dratalia.ru.auto3n.modules.app.scenario.RootFragment
import dratalia.ru.auto3n.modules.screens.presentation.base.fragment.BaseFragment
import dratalia.ru.auto3n.modules.screens.presentation.pages.gallery.gallery.ui.GalleryFragment

open class BaseNavigator {
    /**
     * Stays null with the no-arg constructor, which makes goToGarage and goToOriginalCatalogs do
     * nothing.
     */
    protected var oldVariant: RootFragment? = null
    open fun refreshFragmentManager(fm: FragmentManager) {

    }

    open fun refreshContainerId(id: Int) {

    }

    constructor() {
    }

    constructor(oldVariant: RootFragment) {
        this.oldVariant = oldVariant
    }

    protected fun replaceFragmentWithAnimation(fragmentTo: Fragment, fm: FragmentManager,container:Int) {
        // Committing on a destroyed manager would throw, so the call then silently does nothing.
        if (!fm.isDestroyed) {
            val fTransaction = fm.beginTransaction()
            // Arguments are enter, exit, popEnter, popExit, so the last two play when this entry
            // is popped.
            fTransaction.setCustomAnimations(
                R.anim.anim_right_to_pos, R.anim.anim_pos_to_left,
                R.anim.anim_left_to_pos, R.anim.anim_pos_to_right
            )
            fTransaction.replace(container, fragmentTo)
            // Entries are named by class, so screens of one class share a name and dropBySteps
            // matches the oldest.
            fTransaction.addToBackStack(fragmentTo.javaClass.simpleName)
            fTransaction.commit()
        }
    }

    protected fun replaceFragmentWithAnimation(fragmentTo: Fragment, fm: FragmentManager,container:Int,tag:String) {
        if (!fm.isDestroyed) {
            val fTransaction = fm.beginTransaction()
            fTransaction.setCustomAnimations(
                R.anim.anim_right_to_pos, R.anim.anim_pos_to_left,
                R.anim.anim_left_to_pos, R.anim.anim_pos_to_right
            )
            // The tag names both the fragment and its back-stack entry, so findFragmentByTag and
            // dropBySteps can locate this exact screen.
            fTransaction.replace(container, fragmentTo,tag)
            fTransaction.addToBackStack(tag)
            fTransaction.commit()
        }
    }

    protected fun addFragmentWithUpAnimation(fragmentTo: Fragment, fm: FragmentManager,container:Int) {
        if (!fm.isDestroyed) {
            val fTransaction = fm.beginTransaction()
            fTransaction.setCustomAnimations(
                R.anim.anim_up_to_pos, R.anim.anim_pos_to_down,
                R.anim.anim_down_to_pos, R.anim.anim_pos_to_up
            )
            // add keeps the screen underneath in the container, so the new fragment is drawn over
            // it.
            fTransaction.add(container, fragmentTo).addToBackStack(fragmentTo.javaClass.simpleName).commit()
        }
    }

    protected fun addFragmentWithoutAnimation(fragmentTo: Fragment, fm: FragmentManager,container:Int) {
        if (!fm.isDestroyed) {
            val fTransaction = fm.beginTransaction()
            fTransaction.add(container, fragmentTo).addToBackStack(fragmentTo.javaClass.simpleName).commit()
        }
    }

    protected fun replaceFragment(fragmentTo: Fragment, fm: FragmentManager,container:Int){
        if (!fm.isDestroyed) {
            val fTransaction = fm.beginTransaction()
            fTransaction.replace(container, fragmentTo).addToBackStack(fragmentTo.javaClass.simpleName).commit()
        }
    }

    protected fun addGalleryFragmentWithZoom(fragmentTo:GalleryFragment, sharedElement: View, fm: FragmentManager,container:Int){
        if (!fm.isDestroyed) {
            val fragmentManager = fm
            val transaction = fragmentManager.beginTransaction()
            // The three transitions animate the shared view's bounds, image matrix and transform
            // together, and the same set serves enter and return.
            val enterTransitionSet = TransitionSet()
            enterTransitionSet.ordering = TransitionSet.ORDERING_TOGETHER
            enterTransitionSet.addTransition(ChangeBounds())
            enterTransitionSet.addTransition(ChangeImageTransform())
            enterTransitionSet.addTransition(ChangeTransform())
            with(fragmentTo) {
                sharedElementEnterTransition = enterTransitionSet
                sharedElementReturnTransition = enterTransitionSet
                // A view without a transition name gets no shared-element pairing, so the gallery
                // appears without the zoom.
                ViewCompat.getTransitionName(sharedElement)?.let { transaction.addSharedElement(sharedElement, it) }
                transaction
                    .add(container, fragmentTo)
                    .setReorderingAllowed(true)
                    .addToBackStack(fragmentTo.javaClass.simpleName).commit()
            }

        }
    }


    protected  fun goToGarage(){
        oldVariant?.let {
            it.goToGarage()
        }
    }

    protected fun goToOriginalCatalogs(){
        oldVariant?.let {
            it.goToOriginalCatalogs()
        }
    }

    // Pops the entries above the one named [tag], keeping [delta] of them; returns the new top entry's name
    protected fun dropBySteps(fm: FragmentManager,tag:String, delta:Int=0):String{
        // The oldest entry named tag sets steps, for example 5 entries with tag at index 1 give 3;
        // delta 1 leaves 2 pops and returns the name at index 2. A missing tag leaves steps 0, so
        // nothing is popped.
        val count = fm.backStackEntryCount
        var steps = 0
        for (i in 0 until count){
            val backEntry = fm.getBackStackEntryAt(i)
            if(backEntry.name == tag){
                steps=count-i-1
                break
            }
        }
        steps-=delta
        for (i in 0 until steps){
            fm.popBackStackImmediate()
        }
        // An empty stack or an unnamed top entry yields an empty string.
        val tag1 = if(fm.backStackEntryCount>0)
            fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name ?: "" else ""
        return tag1
    }

    protected fun dropBySteps(fm: FragmentManager,tag:String,data:Any): String {
        val tag1 = dropBySteps(fm,tag)
        // The data goes to the fragment tagged with the new top name, otherwise to the manager's
        // last fragment, and is dropped if there is none.
        val fragment: Fragment? = fm.findFragmentByTag(tag1)
        if (fragment!=null){
            (fragment as BaseFragment).setExternalData(data)
        } else {
            if (fm.fragments.size>0 ){
                val lastFragment = fm.fragments.last()
                (lastFragment as BaseFragment).setExternalData(data)
            }
        }
        return tag1
    }

    protected fun dropToRoot(fm: FragmentManager){
        // The count is read once and each immediate pop removes one entry, so the stack ends
        // empty.
        val count = fm.backStackEntryCount
        for (i in 0 until count){
            fm.popBackStackImmediate()
        }
    }
}
