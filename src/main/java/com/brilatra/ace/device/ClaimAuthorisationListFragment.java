/*
 * Same list as AuthorisationListFragment, with the auth-code test reversed by withAuthCode.
 */
package com.brilatra.ace.device;

/**
 * The "Done" tab: the saved member's claims that have an auth code.
 */
public class ClaimAuthorisationListFragment extends AuthorisationListFragment {

    @Override
    boolean withAuthCode() {
        return true;
    }
}
