/*
 * Draws a round status mark from two fields that the animator and the drawing share.
 * animatedWithState stores the state and starts a ValueAnimator whose update listener writes
 * progress and invalidates the view. onDraw then reads state and progress to paint each frame. A
 * change of state stops the running animator before starting the next, so only one animator ever
 * feeds progress.
 */
package com.branezo.dialog_library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.branezo.dialog_library.R;

/**
 * Progressing spins an arc until another state is set; Success draws a tick and Fail a cross in a
 * circle, and each of those two calls callBack.finish() when its animation ends.
 */
public class ConfirmView extends View {
    public enum State {
        Progressing, Success, Fail
    }

    public interface CallBack {
        void finish();
    }

    private static final long DURATION = 600;

    /**
     * Read only when a Success or Fail animation ends; when it is null, nobody is told.
     */
    public CallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private State state;
    // Progressing: the arc's start angle; Success and Fail: the share of the mark drawn so far.
    private float progress;
    private ValueAnimator animator;

    public ConfirmView(Context context) {
        this(context, null);
    }

    public ConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConfirmView);
        paint.setColor(typedArray.getColor(R.styleable.ConfirmView_line_color, Color.WHITE));
        // The attribute's integer indexes State in declaration order: 0 is Progressing (the
        // default), 1 is Success and 2 is Fail. Any other value throws
        // ArrayIndexOutOfBoundsException.
        State first = State.values()[typedArray.getInt(R.styleable.ConfirmView_line_state, 0)];
        typedArray.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4 dp, e.g. 12 px on a screen of density 3; onDraw also insets the circle
        // by this width.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        // Animation starts during construction, before the view has a size; onDraw reads the size
        // again on every frame.
        animatedWithState(first);
    }

    public void animatedWithState(State state) {
        this.state = state;
        if (animator != null) {
            // Listeners are removed before cancel because cancel reports the end to them.
            // Otherwise the old Success or Fail listener would call finish for a mark that is
            // being replaced, and the old update listener could write one last stale progress.
            animator.removeAllListeners();
            animator.cancel();
        }
        if (state == State.Progressing) {
            // The start angle runs from 0 to 360 at even speed and restarts forever, so the arc
            // turns one revolution every 600 ms.
            animator = ValueAnimator.ofFloat(0, 360);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        } else {
            // Runs from 0 to 1 once with the default interpolator; its end listener is how callers
            // learn that the mark is complete.
            animator = ValueAnimator.ofFloat(0, 1);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (callBack != null) {
                        callBack.finish();
                    }
                }
            });
        }
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float stroke = paint.getStrokeWidth();
        // The circle is inset by the stroke width on every side, so the half of the stroke outside
        // the path stays within the view; e.g. 100x100 with a 12 px stroke gives a 12..88 box.
        oval.set(stroke, stroke, w - stroke, h - stroke);
        if (state == State.Progressing) {
            canvas.drawArc(oval, progress, 270, false, paint);
            return;
        }
        canvas.drawArc(oval, 0, 360, false, paint);
        if (state == State.Success) {
            // The tick's two strokes run one after the other: the short one takes progress 0 to
            // 0.5, the long one 0.5 to 1. At progress 0.75 the first gets 1.5, clamped to full,
            // and the second gets 0.5, half drawn.
            drawPart(canvas, w * .28f, h * .52f, w * .45f, h * .68f, progress * 2);
            drawPart(canvas, w * .45f, h * .68f, w * .73f, h * .36f, progress * 2 - 1);
        } else {
            // Both diagonals of the cross grow together over the whole animation.
            drawPart(canvas, w * .34f, h * .34f, w * .66f, h * .66f, progress);
            drawPart(canvas, w * .66f, h * .34f, w * .34f, h * .66f, progress);
        }
    }

    /**
     * Draws the given share of the segment from (x0,y0) toward (x1,y1). A part at or below 0 draws
     * nothing and one above 1 draws the whole segment; e.g. part 0.25 ends a quarter of the way
     * along.
     */
    private void drawPart(Canvas canvas, float x0, float y0, float x1, float y1, float part) {
        if (part <= 0) {
            return;
        }
        part = Math.min(part, 1);
        canvas.drawLine(x0, y0, x0 + (x1 - x0) * part, y0 + (y1 - y0) * part, paint);
    }
}
