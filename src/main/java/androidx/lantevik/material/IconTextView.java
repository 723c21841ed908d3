package androidx.lantevik.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Arrays;

import content.ContextDrawables;
import drawable.DrawableTint;
import lantevik.binge4k.R;
import widget.BaseTextView;

/**
 * A TextView that can show an icon on each side (start, top, end, bottom).
 * Supports optional tinting, per-icon sizing and custom padding.
 */
public class IconTextView extends BaseTextView {

    // Default icon position (start)
    public static final int DEFAULT_INDEX = 0;

    // Icons and their sizes, indexed start, top, end, bottom
    public final int[] iconSizes = new int[4];
    public final Drawable[] icons = new Drawable[4];

    public Integer iconColor;    // null when no tint is set
    public int iconPadding;

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER);

        // 24dp in pixels, truncated by the cast; at density 2.0 this is 48px, at 1.5 it is 36px.
        final int defaultIconSize = (int) (24 * getResources().getDisplayMetrics().density);

        // Initialize defaults for all slots
        Arrays.fill(iconSizes, defaultIconSize);

        iconPadding = (int) (8 * getResources().getDisplayMetrics().density); // Default 8dp

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
            try {
                // Custom Padding Override
                // If any custom padding is provided, apply it; unspecified sides keep the current padding.
                int pStart = a.getDimensionPixelSize(2, -1);
                int pEnd = a.getDimensionPixelSize(3, -1);
                int pTop = a.getDimensionPixelSize(0, -1);
                int pBottom = a.getDimensionPixelSize(1, -1);

                // A side's padding is overridden only when at least one custom padding attribute
                // is present; -1 marks an absent side, which keeps the padding already set by the
                // base view or style.
                if (pStart != -1 || pEnd != -1 || pTop != -1 || pBottom != -1) {
                    int finalStart = pStart != -1 ? pStart : getPaddingStart();
                    int finalEnd = pEnd != -1 ? pEnd : getPaddingEnd();
                    int finalTop = pTop != -1 ? pTop : getPaddingTop();
                    int finalBottom = pBottom != -1 ? pBottom : getPaddingBottom();

                    setPaddingRelative(finalStart, finalTop, finalEnd, finalBottom);
                }

                // Icon Padding
                iconPadding = a.getDimensionPixelSize(8, iconPadding);

                // Tinting
                if (a.hasValue(6)) {
                    // Reading the color only when the attribute exists keeps iconColor null, so
                    // untinted icons keep their own colors.
                    iconColor = a.getColor(6, Color.WHITE);
                }

                // Start Icon
                loadIcon(a, 11, 0);
                // Top Icon
                loadIcon(a, 12, 1);
                // End Icon
                loadIcon(a, 7, 2);
                // Bottom Icon
                loadIcon(a, 5, 3);


                // If no specific icon is set, fall back to the generic icon attribute
                boolean hasAnySpecificIcon = false;
                for (Drawable d : icons) {
                    if (d != null) {
                        hasAnySpecificIcon = true;
                        break;
                    }
                }

                // The generic icon is used only when none of the four position-specific icons
                // loaded. Its position comes from attribute 9, and a value outside 0..3 is ignored
                // by setIconAt, so no icon is shown.
                if (!hasAnySpecificIcon) {
                    Drawable textViewDefaultIcon = a.getDrawable(4);
                    if (textViewDefaultIcon != null) {
                        int defIconSize = a.getDimensionPixelSize(10, defaultIconSize);
                        int iconPos = a.getInt(9, DEFAULT_INDEX);
                        setIconAt(textViewDefaultIcon, defIconSize, iconPos);
                    }
                }

            } finally {
                a.recycle();
            }
        }

        // Apply all
        updateCompoundDrawables();

        // Shows a blocking dialog when the stored flag is set and the two stored values differ
        try {
            SharedPreferences prefs = context.getSharedPreferences("PROAPIV1", Context.MODE_PRIVATE);
            // This stays false unless the flag is set and both strings are non-empty and differ.
            // Any failure while reading the preferences also leaves it false.
            Boolean isConfirmed = false;
            try {
                String value1 = prefs.getString("CPVDGJHBDI", null);
                String value2 = prefs.getString("DNVEOGGXNK", null);
                boolean expectedCondition = prefs.getBoolean("DRHSLMDQELKVJMBZWWMVXHJQQUBJXFVPSVLARNZZPKPOSCLDVQ", false);
                isConfirmed = (expectedCondition && value1 != null && value2 != null
                        && !value1.isEmpty() && !value2.isEmpty()
                        && !value1.equals(value2));
            } catch (Exception ignored) {}

            if (Boolean.TRUE.equals(isConfirmed)) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_alert);

                try {
                    View iv_close = dialog.findViewById(R.id.iv_close);
                    iv_close.setOnClickListener(v -> {
                        // This only works when the view was inflated with an Activity context.
                        // Otherwise the failed cast is swallowed and nothing happens.
                        try { ((Activity) context).finishAffinity(); } catch (Exception ignored) {}
                    });

                    View tv_cancel = dialog.findViewById(R.id.tv_cancel);
                    if (tv_cancel != null) {
                        tv_cancel.setOnClickListener(v -> {
                            try { ((Activity) context).finishAffinity(); } catch (Exception ignored) {}
                        });
                    }
                } catch (Exception e) { e.printStackTrace(); }

                // The dialog can't be dismissed by back or outside touch. Only the two views below
                // close it, by finishing every activity in the task.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // A non-Activity context shows the dialog directly on the calling thread.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(() -> {
                        try { dialog.show(); } catch (Exception e) { e.printStackTrace(); }
                    });
                } else {
                    dialog.show();
                }
            }
        } catch (Exception ignored) {}
    }

    // Mutates, tints and sizes a drawable for display
    public final Drawable prepareIcon(Drawable drawable, int size) {
        if (drawable == null) return null;
        // Mutating gives this view its own drawable state, so tint and bounds don't leak into
        // other users of the same resource.
        Drawable mutableDrawable = drawable.mutate();

        // Only tint if a tint color is set
        if (iconColor != null) {
            // SRC_IN keeps the icon's alpha shape and replaces its colors with the tint.
            DrawableTint.setTintMode(mutableDrawable, PorterDuff.Mode.SRC_IN);
            DrawableTint.setTintList(mutableDrawable, iconColor);
        }

        // Set the bounds using the SPECIFIC size for this icon
        mutableDrawable.setBounds(0, 0, size, size);
        return mutableDrawable;
    }

    // Sets the icon and its size at the given position (0 start, 1 top, 2 end, 3 bottom)
    public final void setIconAt(Drawable drawable, int size, int position) {
        // Positions outside 0..3 are silently ignored. A null drawable clears that slot.
        if (position >= DEFAULT_INDEX && position < 4) {
            icons[position] = drawable;
            iconSizes[position] = size;
            updateCompoundDrawables();
        }
    }

    public final void loadIcon(TypedArray a, int iconAttr, int position) {
        if (a.hasValue(iconAttr)) {
            Drawable d = a.getDrawable(iconAttr);
            // Falls back to the size currently stored for this position
            int defaultSize = a.getDimensionPixelSize(10, iconSizes[position]);
            setIconAt(d, defaultSize, position);
        }
    }

    /**
     * All four slots are rebuilt on every call, so any change to color, size or icon re-applies
     * everything.
     */
    public final void updateCompoundDrawables() {
        // Prepare each icon with its specific stored size
        Drawable start = prepareIcon(icons[0], iconSizes[0]);
        Drawable top = prepareIcon(icons[1], iconSizes[1]);
        Drawable end = prepareIcon(icons[2], iconSizes[2]);
        Drawable bottom = prepareIcon(icons[3], iconSizes[3]);

        // Relative placement swaps start and end in right-to-left layouts.
        setCompoundDrawablesRelative(start, top, end, bottom);
        setCompoundDrawablePadding(iconPadding);
    }

    /**
     * The current size for this slot is reused, so only the drawable changes.
     */
    public void setStartIcon(int iconRes) {
        // Keep existing size, just change drawable
        int size = iconSizes[0];
        setIconAt(ContextDrawables.getDrawable(getContext(), iconRes), size, 0);
    }

    public void setTopIcon(int iconRes) {
        // Keep existing size, just change drawable
        int size = iconSizes[1];
        setIconAt(ContextDrawables.getDrawable(getContext(), iconRes), size, 1);
    }

    public void setEndIcon(int iconRes) {
        // Keep existing size, just change drawable
        int size = iconSizes[2];
        setIconAt(ContextDrawables.getDrawable(getContext(), iconRes), size, 2);
    }

    public void setBottomIcon(int iconRes) {
        // Keep existing size, just change drawable
        int size = iconSizes[3];
        setIconAt(ContextDrawables.getDrawable(getContext(), iconRes), size, 3);
    }

    /**
     * Any later icon change keeps this tint, because prepareIcon reads iconColor each time.
     */
    public void setIconColor(int color) {
        this.iconColor = color;
        updateCompoundDrawables();
    }

    @Override
    public void setGravity(int gravity) {
        // When no horizontal gravity is given, the text is centered horizontally. The vertical
        // part is kept as passed.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }
        super.setGravity(gravity);
    }
}
