/*
 * Declares a conversion of a q_2 value into display text.
 */
package app.ui.settings;

import v1.q_2;

public interface LabelFormatter {
    String format(q_2 item);
}
