package ads;

/**
 * RewardedAdListener under the name its screen uses.
 */
public final class RewardedLoadCallback extends RewardedAdListener {
}
