/*
 * EditText that reports taps on its compound drawables to a SideSelectListener.
 * setCompoundDrawables records the four drawables, and onTouchEvent hit-tests them on ACTION_DOWN
 * in the order bottom, top, left, right. Top and bottom hits notify the listener and still pass
 * the event on to the EditText. A left or right hit with a listener set cancels the event and
 * returns false, so the text field does not react. Every other event goes straight to the
 * EditText.
 */
package voice.gole.gpsnavigation.drivingdirections.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomEditText extends AppCompatEditText
{

    private Drawable topDrawable;

    private Drawable bottomDrawable;

    private Drawable leftDrawable;

    private Drawable rightDrawable;

    /**
     * Coordinates of the latest ACTION_DOWN, in view pixels.
     */
    int touchX;

    int touchY;

    /**
     * May be null; then top and bottom taps only reach the EditText, and left and right hits fall
     * through to it as well.
     */
    private SideSelectListener drawableClickListener;

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public CustomEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void finalize() throws Throwable {
        rightDrawable = null;
        bottomDrawable = null;
        leftDrawable = null;
        topDrawable = null;
        super.finalize();
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press is tested; moves and releases go straight to the EditText.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            // Top and bottom taps notify the listener but still pass to the EditText, so the
            // cursor and focus still change. Those drawables are drawn centred across the text
            // area, at the top and bottom padding, so the touch is moved into their own
            // coordinates before the bounds test.
            int textLeft = getCompoundPaddingLeft();
            int textWidth = getWidth() - textLeft - getCompoundPaddingRight();
            // The point is moved into the drawable's own coordinates, so the test only matches
            // when its bounds start at (0, 0). Example: width 400, compound paddings 20 and 20,
            // drawable 40 wide, so the offset is 20 + (360 - 40) / 2 = 180 and a tap at x 200
            // tests x 20.
            if (null != bottomDrawable &&
                    bottomDrawable.getBounds().contains(touchX - textLeft - (textWidth - bottomDrawable.getBounds().width()) / 2,
                            touchY - (getHeight() - getPaddingBottom() - bottomDrawable.getBounds().height()))) {
                if (drawableClickListener != null) {
                    this.drawableClickListener.onSideSelected(SideSelectListener.Side.BOTTOM);
                }
                return super.onTouchEvent(event);

            }

            if (null != topDrawable &&
                    topDrawable.getBounds().contains(touchX - textLeft - (textWidth - topDrawable.getBounds().width()) / 2,
                            touchY - getPaddingTop())) {
                if (drawableClickListener != null) {
                    this.drawableClickListener.onSideSelected(SideSelectListener.Side.TOP);
                }
                return super.onTouchEvent(event);
            }

            if (null != leftDrawable) {
                Rect bounds = leftDrawable.getBounds();
                // extra tap area of about 13dp, rounded to pixels
                double offSet = getResources().getDisplayMetrics().density * 13.0F + 0.5;
                int x = touchX;
                int y = touchY;
                // A point outside the bounds is shifted up and left, with each axis left unshifted
                // if that would reach 0 or below, then y is lowered to x. Example: bounds
                // (0,0)-(48,48) and a tap at (30,60) with offset 26 give (4,34), then (4,4), which
                // is a hit.
                if(!bounds.contains(touchX, touchY)) {
                    x = touchX - (int) offSet;
                    y = touchY - (int) offSet;

                    if(x <= 0) {
                        x = touchX;
                    }

                    if(y <= 0) {
                        y = touchY;
                    }

                    if(x < y) {
                        y = x;
                    }
                }
                if (bounds.contains(x, y)) {
                    // A hit without a listener is not cancelled and goes on to the right test and
                    // the EditText.
                    if(drawableClickListener!=null) {
                        this.drawableClickListener.onSideSelected(SideSelectListener.Side.LEFT);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
            }

            if (null != rightDrawable) {
                Rect bounds = rightDrawable.getBounds();
                int x, y;
                // Unlike the left side, this margin is 13 raw pixels, not scaled by density.
                int extraTapArea = 13;//amount of extra space to tap like padding to edges of drawalbe

                x = touchX + extraTapArea;
                y = touchY - extraTapArea;

                // x becomes the distance from the right edge, mirrored into the drawable's own
                // coordinates. Example: width 400 and a tap at x 370 give 400 - 383 = 17; a tap at
                // 387 or beyond gives 0 or less, and 13 is added back.
                x = getWidth() - x;
                if (x <= 0) {
                    x += extraTapArea;
                }

                // A tap within 13 pixels of the top keeps its unshifted y.
                if (y <= 0) {
                    y = touchY;
                }

                /** Now check if the calculated touch target is within the bounds of the drawable.*/
                if (bounds.contains(x, y) && drawableClickListener != null) {
                    this.drawableClickListener.onSideSelected(SideSelectListener.Side.RIGHT);
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
            }

        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        // A null argument clears that side, so a removed drawable is no longer hit-tested.
        leftDrawable = left;
        rightDrawable = right;
        topDrawable = top;
        bottomDrawable = bottom;
        // Storing the drawables first keeps the hit tests in step with what the base class draws.
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setDrawableClickListener(SideSelectListener listener) {
        // Passing null turns off all side notifications.
        this.drawableClickListener = listener;
    }
}
