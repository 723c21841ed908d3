/*
 * Serializable class with one shared instance held in a static field.
 */
package app.reflect;

import java.io.Serializable;

public final class NoReceiver implements Serializable {
    public static final NoReceiver instance = new NoReceiver();
}
