/*
 * Checks how CustomEditText decides which compound drawable a touch hits. field() builds a 500 by
 * 100 view with one 24 px drawable on the chosen side and may register a listener. tap() sends a
 * single ACTION_DOWN and returns whichever side the listener reported. The two helpers share the
 * field selected, and tap() clears it first, so a miss reads as null rather than as an earlier
 * hit.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomEditTextTest {
    /**
     * Holds the side last reported by the listener, written by the lambda in field() and reset at
     * the start of each tap().
     */
    private SideSelectListener.Side selected;

    /** A 500 x 100 field with a 24 px drawable on one side: 0 left, 1 top, 2 right, 3 bottom. */
    private CustomEditText field(int side, boolean listening) {
        CustomEditText field = new CustomEditText(RuntimeEnvironment.getApplication(), null);
        Drawable drawable = new ColorDrawable(0xff000000);
        // The hit areas checked below are measured against this 24 by 24 size.
        drawable.setBounds(0, 0, 24, 24);
        Drawable[] sides = new Drawable[4];
        sides[side] = drawable;
        field.setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
        // Laying out the view fixes its width at 500 and height at 100, which the hit test uses as
        // the edges.
        field.layout(0, 0, 500, 100);
        if (listening) {
            field.setDrawableClickListener(target -> selected = target);
        }
        return field;
    }

    private SideSelectListener.Side tap(CustomEditText field, float x, float y) {
        selected = null;
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        return selected;
    }

    @Test
    public void rightDrawableIsHitFromTheRightEdgeAndCancelsTheTouch() {
        CustomEditText field = field(2, true);
        // x = 477 lies 23 px in from the right edge at 500, so it falls inside the 24 px drawable.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 477, 20, 0);
        // On a hit, onTouchEvent returns false and rewrites the event's action to ACTION_CANCEL,
        // which the next assertions check.
        assertFalse(field.onTouchEvent(down));
        assertEquals(SideSelectListener.Side.RIGHT, selected);
        assertEquals(MotionEvent.ACTION_CANCEL, down.getAction());
        // x = 100 is far from the right drawable, so the listener is not called.
        assertNull(tap(field, 100, 20));
        // above the drawable's top, y falls back to the touch's own
        assertEquals(SideSelectListener.Side.RIGHT, tap(field, 477, 5));
    }

    @Test
    public void leftDrawableHasAnExtraTapAreaTowardItsCorner() {
        CustomEditText field = field(0, true);
        // Both (10,10) and (36,36) hit, while (40,40) and (60,10) miss. The left area therefore
        // reaches past the 24 px drawable toward its corner, but not as far as 40 or 60.
        assertEquals(SideSelectListener.Side.LEFT, tap(field, 10, 10));
        assertEquals(SideSelectListener.Side.LEFT, tap(field, 36, 36));
        assertNull(tap(field, 40, 40));
        assertNull(tap(field, 60, 10));
        // the smaller shifted coordinate stands for both: a touch below, at the drawable's column
        assertEquals(SideSelectListener.Side.LEFT, tap(field, 10, 50));
    }

    @Test
    public void topAndBottomDrawablesReportTheirSide() {
        // drawn centred across the text area, at the top and at the bottom padding
        CustomEditText top = field(1, true);
        // This is the horizontal middle of the text area, halfway between the left compound
        // padding and 500 minus the right one.
        int centre = (top.getCompoundPaddingLeft() + 500 - top.getCompoundPaddingRight()) / 2;
        // A y of top padding plus 12 lands halfway down the 24 px top drawable.
        assertEquals(SideSelectListener.Side.TOP, tap(top, centre, top.getPaddingTop() + 12));
        assertNull(tap(top, 5, 5));
        CustomEditText bottom = field(3, true);
        assertEquals(SideSelectListener.Side.BOTTOM, tap(bottom, centre, 100 - bottom.getPaddingBottom() - 12));
        assertNull(tap(bottom, 5, 5));
        // The bottom drawable does not answer a touch at the top of the field, even at its own x.
        assertNull(tap(bottom, centre, 5));
    }

    @Test
    public void withoutListenerAHitIsAnOrdinaryTouch() {
        CustomEditText field = field(0, false);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        field.onTouchEvent(down);
        // With no listener registered, the action stays ACTION_DOWN, so the touch is handled as an
        // ordinary one.
        assertEquals(MotionEvent.ACTION_DOWN, down.getAction());
    }
}
