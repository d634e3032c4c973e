/*
 * Single-method callback that implementers fill in to react to a refresh request.
 */
package com.midadex.livefootball365.callbacks;

public interface ActionCallback {
    void onRefresh();
}
