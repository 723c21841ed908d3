package androidx.lantevik;

/**
 * The kit's base activity under its readable name: it adds nothing to a_2, so a screen of either
 * name can be handed to code that takes an a_2. The layout comes from getLayoutId(),
 * getLayoutResId() or v(), see a_2.
 */
public abstract class BaseActivity extends a_2 {
}
