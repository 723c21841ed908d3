/*
 * Adds nothing to ActionRunnable; it only forwards owner and code to its constructor.
 */
package events;

import actions.ActionRunnable;

/** The int-coded screen callback under another name (code 20: the category filter screen's list); see ActionRunnable. */
public final class ActionCallback extends ActionRunnable {

    public ActionCallback(Object owner, int code) {
        super(owner, code);
    }
}
