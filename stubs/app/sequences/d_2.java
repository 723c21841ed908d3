// Stand-in for kotlin.sequences.GeneratorSequence under the name the code uses (Kotlin stdlib).
package app.sequences;

public class d_2 {
    /** The step function. */
    public final Object b;

    public d_2(Object step) {
        this.b = step;
    }
}
