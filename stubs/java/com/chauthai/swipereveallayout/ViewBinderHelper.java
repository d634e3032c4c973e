/*
 * Stand-in for com.chauthai.swipereveallayout.ViewBinderHelper (not served): remembers whether the
 * SwipeRevealLayout bound to each id was left open, and restores that state when the id is bound
 * again (as a recycled row).
 */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {

    final Map<String, Boolean> states = new HashMap<>();

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        swipeLayout.binder = null;
        if (Boolean.TRUE.equals(states.get(id))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        swipeLayout.binder = this;
        swipeLayout.binderId = id;
    }
}
