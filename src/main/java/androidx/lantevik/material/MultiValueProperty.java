/*
 * Packs several unrelated animatable values into one android.util.Property, with kind choosing
 * what get and set act on. Kinds 0 and 1 handle a PlayPauseButton color and a PlayPauseDrawable
 * progress. Kinds 2 and 3 collect the two corners of PendingBounds and apply them together. Kinds
 * 4 to 6 move a View's corners or the whole View. Kind 7 goes through ViewBoundsUtils.impl as a
 * float, and the rest handle clip bounds. Kinds 2 to 6 are write-only, and get returns null for
 * them.
 */
package androidx.lantevik.material;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import viewbounds.PendingBounds;
import viewbounds.ViewBoundsUtils;

public final class MultiValueProperty extends Property {
    public final int kind;

    public MultiValueProperty(String name, int kind, Class type) {
        super(type, name);
        this.kind = kind;
    }

    @Override  // android.util.Property
    public Object get(Object target) {
        switch(this.kind) {
            case 0: {
                return ((PlayPauseButton)target).getColor();
            }
            case 1: {
                return PlayPauseDrawable.readProgress((PlayPauseDrawable)target);
            }
            case 2: {
                return null;
            }
            case 3: {
                return null;
            }
            case 4: {
                return null;
            }
            case 5: {
                return null;
            }
            case 6: {
                return null;
            }
            case 7: {
                return ViewBoundsUtils.impl.getFloatValue(((View)target));
            }
            default: {
                return ((View)target).getClipBounds();
            }
        }
    }

    @Override  // android.util.Property
    public void set(Object target, Object value) {
        switch(this.kind) {
            case 0: {
                ((PlayPauseButton)target).setColor((Integer) value);
                return;
            }
            case 1: {
                PlayPauseDrawable.writeProgress((PlayPauseDrawable)target, (Float) value);
                return;
            }
            case 2: {
                PendingBounds bounds = (PendingBounds)target;
                PointF point = (PointF)value;
                bounds.left = Math.round(point.x);
                bounds.top = Math.round(point.y);
                // Apply once both corners have been updated the same number of times
                if(++bounds.topLeftCount == bounds.bottomRightCount) {
                    ViewBoundsUtils.setBounds(bounds.view, bounds.left, bounds.top, bounds.right, bounds.bottom);
                    bounds.topLeftCount = 0;
                    bounds.bottomRightCount = 0;
                }
                return;
            }
            case 3: {
                PendingBounds bounds = (PendingBounds)target;
                PointF point = (PointF)value;
                bounds.right = Math.round(point.x);
                bounds.bottom = Math.round(point.y);
                // Apply once both corners have been updated the same number of times
                if(bounds.topLeftCount == ++bounds.bottomRightCount) {
                    ViewBoundsUtils.setBounds(bounds.view, bounds.left, bounds.top, bounds.right, bounds.bottom);
                    bounds.topLeftCount = 0;
                    bounds.bottomRightCount = 0;
                }
                return;
            }
            case 4: {
                // Moves only the bottom-right corner and keeps the current left and top, so the
                // view resizes. Math.round turns 10.5 into 11.
                ViewBoundsUtils.setBounds(((View)target), ((View)target).getLeft(), ((View)target).getTop(), Math.round(((PointF)value).x), Math.round(((PointF)value).y));
                return;
            }
            case 5: {
                // Moves only the top-left corner and keeps the current right and bottom, so the
                // view resizes from the opposite side.
                ViewBoundsUtils.setBounds(((View)target), Math.round(((PointF)value).x), Math.round(((PointF)value).y), ((View)target).getRight(), ((View)target).getBottom());
                return;
            }
            case 6: {
                int left = Math.round(((PointF)value).x);
                int top = Math.round(((PointF)value).y);
                // Moves the top-left corner while width and height stay the same. A point of
                // (10.4, 20.6) gives left 10 and top 21.
                ViewBoundsUtils.setBounds(((View)target), left, top, ((View)target).getWidth() + left, ((View)target).getHeight() + top);
                return;
            }
            case 7: {
                ViewBoundsUtils.impl.setFloatValue(((View)target), ((float)(((Float)value))));
                return;
            }
            default: {
                ((View)target).setClipBounds(((Rect)value));
            }
        }
    }
}
