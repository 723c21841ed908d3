// Stand-in for a Kotlin stdlib hashing helper (renamed): folds a string's hash into a running hash.
package hashing;

public final class PreferenceHelper {
    private PreferenceHelper() {}

    public static int combineHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
