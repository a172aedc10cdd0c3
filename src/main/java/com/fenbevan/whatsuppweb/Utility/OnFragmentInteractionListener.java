package com.fenbevan.whatsuppweb.Utility;

/**
 * Senders and receivers must agree on the runtime type of data.
 */
public interface OnFragmentInteractionListener {

    //for any fragment to interact with its parent (activity)
    void onFragmentInteraction(Object data);
}
