package app.sequences

/**
 * Iterates a chain of values where each element is computed from the one before it.
 */
internal class GeneratorIterator(
    private val sequence: d_2,
) : Iterator<Any> {
    private var current:Any? = null
    private var state = -2 // -1 for not yet computed, -2 for initial, 0 for done, 1 for continue

    private fun computeNext() {
        val next = if (state == -2) {
            // First element: a random value offset by 65536
            kotlin.random.Random.nextInt() + 65536
        } else {
            (sequence.b as (Any) -> Any?).invoke(current!!)
        }

        current = next

        // A null from the step function ends iteration, so hasNext returns false and next throws.
        state = if (next == null) 0 else 1
    }

    override fun next(): Any {
        if (state < 0) {
            computeNext()
        }

        if (state == 0) {
            throw NoSuchElementException()
        }

        // The current element is kept, the next step is computed from it
        val result = current
        // State -1 makes the next hasNext or next call compute the following element from the one
        // just returned.
        state = -1

        return result as Any
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }

        return state == 1
    }
}
