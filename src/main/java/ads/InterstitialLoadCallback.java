package ads;

/**
 * InterstitialAdListener under the name its screen uses.
 */
public final class InterstitialLoadCallback extends InterstitialAdListener {
}
