/*
 * Draws the letters A to Z in a vertical column and turns touches into a selected letter.
 * dispatchTouchEvent maps the finger's height to an index in letters, stores it in selectedIndex
 * and redraws. onDraw reads that index to colour and embolden the chosen letter. When an overlay
 * TextView has been set, it shows the selected letter during a touch and is hidden on release.
 */
package com.example.fragment.library.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideLetterBar extends View {
    public static final String[] letters = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
    };

    public TextView overlay;
    /**
     * -1 means no letter is selected; any other value is an index into letters.
     */
    public int selectedIndex = -1;
    public final Paint paint = new Paint();
    public boolean touching = false;

    public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context) {
        super(context);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        // Scales y over the full height: with height 520, y 130 gives 130/520*26 = 6.5, truncated
        // to 6, letter G. The cast truncates toward zero, so y between -20 and 0 here also gives
        // 0.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // fall through to select the letter under the finger
            case MotionEvent.ACTION_MOVE:
                // Only a new in-range index updates state, so moving within one slot neither
                // redraws nor touches the overlay; y at or past the bottom gives 26 or more and is
                // ignored.
                if (c >= 0 && c < letters.length && c != selectedIndex) {
                    selectedIndex = c;
                    invalidate();
                    if (overlay != null) {
                        overlay.setText(letters[c]);
                        overlay.setVisibility(VISIBLE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release puts the selection back to -1, so onDraw draws every letter in the
                // normal colour.
                touching = false;
                selectedIndex = -1;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) canvas.drawColor(Color.TRANSPARENT);
        final int height = getHeight();
        final int width = getWidth();
        // Integer division leaves any remainder unused at the bottom: height 530 gives 20 per
        // letter and 10 pixels spare. Touch slots use the full 530, so the lower letters sit
        // slightly above their touch areas.
        final int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setTextSize(35);
            paint.setColor(Color.parseColor("#376ACF"));
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#5c5c5c"));
                paint.setFakeBoldText(true);
            }
            // width / 2 is integer division; half the text width is then subtracted to centre the
            // glyph.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of each slot, so letter i rises from y =
            // singleHeight * (i + 1).
            canvas.drawText(letters[i], xPos, singleHeight * i + singleHeight, paint);
            // reset clears the selected letter's bold flag and colour so they do not carry into
            // the next one; the loop sets size, colour and anti-aliasing again on each pass.
            paint.reset();
        }
    }

    public void setOnLetterChangedListener(Object listener) {
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }
}
