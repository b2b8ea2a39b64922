package com.valrilio.goa.raynab2b.myprofile;

/**
 * Implemented by a parent fragment (FragmentMyProfile) so that its child pages and their adapters
 * can ask it to reload the profile after a change.
 */
public interface ParentFragmentCommunicator {
    void callParentMethodFromChild();
}
