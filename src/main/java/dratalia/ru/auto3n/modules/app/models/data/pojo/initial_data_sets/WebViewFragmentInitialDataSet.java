/*
 * Carries the start-up settings for a web-view page fragment: its fragment type, its transaction
 * flags and an optional back-stack listener performer. The type and flags start as UNDEFINED
 * rather than null, so a constructor that omits one leaves it UNDEFINED. The performer can only be
 * attached afterwards through its setter.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets;

import dratalia.ru.auto3n.modules.app.controllers.listeners.OnBackStackChangedListenerPerformer;
import dratalia.ru.auto3n.modules.app.controllers.pages.OtherPageWebViewFragment;
import dratalia.ru.auto3n.modules.app.enums.FragmentTransactionFlags;

public class WebViewFragmentInitialDataSet
{
    /**
     * Stays UNDEFINED when the flags-only constructor is used.
     */
    private OtherPageWebViewFragment.FragmentType fragmentType = OtherPageWebViewFragment.FragmentType.UNDEFINED;
    private FragmentTransactionFlags flags = FragmentTransactionFlags.UNDEFINED;
    /**
     * No constructor sets this, so it is null until setPerformer is called.
     */
    private OnBackStackChangedListenerPerformer performer;



    public WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType fragmentType)
    {
        this.fragmentType = fragmentType;
    }
    public WebViewFragmentInitialDataSet(OtherPageWebViewFragment.FragmentType fragmentType, FragmentTransactionFlags flags)
    {
        this.fragmentType = fragmentType;
        this.flags = flags;
    }
    /**
     * Only the flags are set here, so the fragment type keeps its UNDEFINED default.
     */
    public WebViewFragmentInitialDataSet(FragmentTransactionFlags flags)
    {
        this.flags = flags;
    }



    /*
        public methods
     */
    public OtherPageWebViewFragment.FragmentType getFragmentType()
    {
        return fragmentType;
    }
    public void setFragmentType(OtherPageWebViewFragment.FragmentType fragmentType)
    {
        this.fragmentType = fragmentType;
    }



    public FragmentTransactionFlags getFlags()
    {
        return flags;
    }
    public void setFlags(FragmentTransactionFlags flags)
    {
        this.flags = flags;
    }



    /*
        getters and setters
     */

    public OnBackStackChangedListenerPerformer getPerformer() {
        return performer;
    }

    public void setPerformer(OnBackStackChangedListenerPerformer performer) {
        this.performer = performer;
    }
}
