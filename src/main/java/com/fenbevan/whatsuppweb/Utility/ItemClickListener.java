/*
 * Callback receiving a clicked item's uri string and its position.
 */
package com.fenbevan.whatsuppweb.Utility;

public interface ItemClickListener {
    void onItemClick(String uri, int position);
}
