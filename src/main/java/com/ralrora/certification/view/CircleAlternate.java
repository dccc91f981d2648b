/*
 * Draws three concentric rings of full background circles and animates a colored arc on each ring
 * that grows to half a turn, shrinks back and rotates, the middle arc against the other two. The
 * constructor reads the stroke width and colors from attributes, fixes the three radii from that
 * width and starts the animators at once; onSizeChanged later centers the oval bounds that drawing
 * uses. For each ring a start animator and an end animator hand off to each other endlessly
 * through their listeners, writing the arc fraction and the grow-or-shrink flag, while a repeating
 * rotation animator writes the offset and calls invalidate. drawCircle turns those shared fields
 * into a start and sweep angle per arc.
 */
package com.ralrora.certification.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralrora.certification.R;

/**
 * 循环交替的波纹效果
 */

public class CircleAlternate extends View {

    /**
     * View center in pixels, set in onSizeChanged by integer halving of width and height; zero
     * until the first size change.
     */
    private int mCenterX, mCenterY;

    /**
     * Paints the full circles under the arcs; it shares stroke width and round cap with
     * circlePaint, so each arc lies exactly over its track.
     */
    private Paint bgPaint;
    private int bgColor;

    private Paint circlePaint;
    private int circleColor;

    // 小圆圈半径
    private float smallRadius;
    // 中圆圈半径
    private float middleRadius;
    // 大圆圈半径
    private float maxRadius;

    // 大、中、小圆圈是否正在增长
    private boolean isMaxAdd, isMiddleAdd, isSmallAdd;

    // 大、小、中圆圈开始角度
    private float mMaxStartAngle, mSmallStartAngle, mMiddleStartAngle;
    // 大、小、中圆圈结束角度
    private float mMaxEndAngle, mSmallEndAngle, mMiddleEndAngle;

    /**
     * Rotation progress per ring as a fraction of a turn: 0 to 1 for the outer and inner rings, 0
     * to -1 for the middle ring because its listener negates the value, so that ring turns
     * counterclockwise.
     */
    private float maxCircleAngle;
    private float smallCircleAngle;
    private float middleCircleAngle;

    /**
     * Durations in milliseconds for the outer ring; the middle and inner rings get 1500 and 1000
     * inline in startCircleAnimation, so smaller rings cycle faster.
     */
    private static final long NORMAL_ANGLE_ANIMATION_DURATION = 2000;
    private static final long NORMAL_CIRCLE_ANIMATION_DURATION = 2000;

    private Context context;

    /**
     * Three animators per ring: start for the grow phase, end for the shrink phase, circle for
     * rotation; initAnimation creates all nine together.
     */
    private ValueAnimator maxStartAnimator;
    private ValueAnimator maxEndAnimator;
    private ValueAnimator middleStartAnimator;
    private ValueAnimator middleEndAnimator;
    private ValueAnimator smallStartAnimator;
    private ValueAnimator smallEndAnimator;
    private ValueAnimator maxCircleAnimator;
    private ValueAnimator middleCircleAnimator;
    private ValueAnimator smallCircleAnimator;

    public CircleAlternate(Context context) {
        this(context, null);
    }

    public CircleAlternate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAlternate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The default stroke width is 10dp and the stroke width attribute can override it. All three
        // radii scale from this width.
        float bgStrokeWidth = dip2px(context, 10);

        // Theme colors are the fallbacks; ta.getColor returns them unchanged when the matching
        // attribute is absent.
        bgColor = context.getResources().getColor(R.color.colorAccent);
        circleColor = context.getResources().getColor(R.color.colorPrimaryDark);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleView);

        bgStrokeWidth = ta.getDimension(R.styleable.CircleView_circle_stroke_width, bgStrokeWidth);
        bgColor = ta.getColor(R.styleable.CircleView_circle_bg_color, bgColor);
        circleColor = ta.getColor(R.styleable.CircleView_circle_color, circleColor);

        // The TypedArray must not be read after recycle, so every attribute is taken before this
        // call.
        ta.recycle();

        // Example: the 10dp default at density 2 is a 20px stroke, giving radii 30, 70 and 116px;
        // centers of neighbouring rings are 40 and 46px apart, leaving 20 and 26px gaps between
        // strokes.
        smallRadius = 1.5f * bgStrokeWidth;
        middleRadius = 3.5f * bgStrokeWidth;
        maxRadius = 5.8f * bgStrokeWidth;

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(bgStrokeWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(bgStrokeWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);

        // Allocated once so onSizeChanged only mutates them; they stay empty until the first size
        // change.
        maxOvl = new RectF();
        middleOvl = new RectF();
        smallOvl = new RectF();

        // Animation starts during construction, before the view is attached or sized.
        startAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Radii stay fixed and only the center follows the view size; showing the outer ring whole
        // needs a side of at least 2 × maxRadius plus one stroke width.
        mCenterX = w / 2;
        mCenterY = h / 2;

        // Each oval is the square bounding box of a circle of that radius around the center, as
        // drawArc expects.
        maxOvl.left = mCenterX - maxRadius;
        maxOvl.top = mCenterY - maxRadius;
        maxOvl.right = mCenterX + maxRadius;
        maxOvl.bottom = mCenterY + maxRadius;

        middleOvl.left = mCenterX - middleRadius;
        middleOvl.top = mCenterY - middleRadius;
        middleOvl.right = mCenterX + middleRadius;
        middleOvl.bottom = mCenterY + middleRadius;

        smallOvl.left = mCenterX - smallRadius;
        smallOvl.top = mCenterY - smallRadius;
        smallOvl.right = mCenterX + smallRadius;
        smallOvl.bottom = mCenterY + smallRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Background first, so the arcs paint over their tracks.
        drawBg(canvas);
        drawCircle(canvas);

    }

    private void drawBg(Canvas canvas) {
        // 画背景
        canvas.drawCircle(mCenterX, mCenterY, smallRadius, bgPaint);
        canvas.drawCircle(mCenterX, mCenterY, middleRadius, bgPaint);
        canvas.drawCircle(mCenterX, mCenterY, maxRadius, bgPaint);
    }

    /**
     * 开启波纹动画
     */
    public void startAnimation() {
        // Once the rotation animators run, further calls return early, so repeated calls are
        // harmless.
        startCircleAnimation();
    }

    /**
     * 开启旋转波纹效果
     */
    private void startCircleAnimation() {
        // init already calls startAnimation, so the animators normally exist by the time any
        // outside call arrives.
        if (maxStartAnimator == null) {
            initAnimation();
        }
        // Started once: starting again would run a ring's grow beside its shrink.
        if (maxCircleAnimator.isStarted()) {
            return;
        }

        // Each phase of the outer ring lasts 2s, so one grow-and-shrink cycle takes 4s (middle 3s,
        // inner 2s), while one rotation takes 2s, 1.5s and 1s.
        maxStartAnimator.setDuration(NORMAL_ANGLE_ANIMATION_DURATION);
        middleStartAnimator.setDuration(1500);
        smallStartAnimator.setDuration(1000);
        maxEndAnimator.setDuration(NORMAL_ANGLE_ANIMATION_DURATION);
        middleEndAnimator.setDuration(1500);
        smallEndAnimator.setDuration(1000);
        maxCircleAnimator.setDuration(NORMAL_CIRCLE_ANIMATION_DURATION);
        middleCircleAnimator.setDuration(1500);
        smallCircleAnimator.setDuration(1000);

        // End animators are not started here; each one starts when its start animator's end
        // listener fires.
        maxStartAnimator.start();
        middleStartAnimator.start();
        smallStartAnimator.start();
        maxCircleAnimator.start();
        middleCircleAnimator.start();
        smallCircleAnimator.start();
    }

    /**
     * Off screen the animators pause, so they stop drawing and no longer hold the view; they go on
     * when it is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // pause has no effect on animators that are not running, so the idle half of each
        // start/end pair is left as is.
        for (ValueAnimator animator : animators()) {
            animator.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // resume only continues animators that were paused; on the first attach nothing is paused
        // and this does nothing.
        for (ValueAnimator animator : animators()) {
            animator.resume();
        }
    }

    /**
     * Builds a fresh array on each call; order has no meaning.
     */
    private ValueAnimator[] animators() {
        return new ValueAnimator[]{maxStartAnimator, maxEndAnimator, middleStartAnimator, middleEndAnimator,
                smallStartAnimator, smallEndAnimator, maxCircleAnimator, middleCircleAnimator, smallCircleAnimator};
    }

    private void initAnimation() {
        // Values are fractions of a full turn, so each arc spans at most half a circle; the middle
        // values are negative here but negated back in their listeners.
        maxStartAnimator = ValueAnimator.ofFloat(0, 0.5f);
        middleStartAnimator = ValueAnimator.ofFloat(0, -0.5f);
        smallStartAnimator = ValueAnimator.ofFloat(0, 0.5f);

        maxEndAnimator = ValueAnimator.ofFloat(0.5f, 0f);
        middleEndAnimator = ValueAnimator.ofFloat(-0.5f, 0f);
        smallEndAnimator = ValueAnimator.ofFloat(0.5f, 0f);

        maxCircleAnimator = ValueAnimator.ofFloat(0, 1.0f);
        middleCircleAnimator = ValueAnimator.ofFloat(0, 1.0f);
        smallCircleAnimator = ValueAnimator.ofFloat(0, 1.0f);

        // Update listeners copy the current fraction into the fields drawCircle reads; the Float
        // cast holds because every animator here comes from ofFloat.
        maxStartAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float maxStartAngle = (float) animation.getAnimatedValue();

                setMaxStartAngle(maxStartAngle);
            }
        });

        maxEndAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float maxEndAngle = (float) animation.getAnimatedValue();

                setMaxEndAngle(maxEndAngle);
            }
        });

        middleStartAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Negating the 0 to -0.5 range back to 0 to 0.5 gives the middle arc the same size
                // as the others; only its rotation sign differs.
                mMiddleStartAngle = -(float) animation.getAnimatedValue();
            }
        });

        middleEndAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMiddleEndAngle = -(float) animation.getAnimatedValue();
            }
        });

        smallStartAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSmallStartAngle = (float) animation.getAnimatedValue();
            }
        });

        smallEndAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSmallEndAngle = (float) animation.getAnimatedValue();
            }
        });

        maxCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float maxCircleAngle = (float) animation.getAnimatedValue();

                setMaxCircleAngle(maxCircleAngle);
            }
        });

        middleCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Negated so the middle ring's offset runs 0 to -360 degrees.
                float middleCircleAngle = -(float) animation.getAnimatedValue();

                setMiddleCircleAngle(middleCircleAngle);
            }
        });

        smallCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float smallCircleAngle = (float) animation.getAnimatedValue();

                setSmallCircleAngle(smallCircleAngle);
            }
        });

        // Start and end listeners form an endless ping-pong: each animator's end starts its
        // partner, and onAnimationStart sets the phase flag drawCircle reads.
        // ValueAnimator.cancel() also calls onAnimationEnd, so cancelling either one still starts
        // its partner.
        maxStartAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isMaxAdd = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                maxEndAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        maxEndAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isMaxAdd = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                maxStartAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        middleStartAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isMiddleAdd = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                middleEndAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        middleEndAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isMiddleAdd = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                middleStartAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        smallStartAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isSmallAdd = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                smallEndAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        smallEndAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isSmallAdd = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                smallStartAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Linear interpolation gives constant speed; only the rotation animators repeat by count,
        // while the start and end animators loop through their listeners.
        maxStartAnimator.setInterpolator(new LinearInterpolator());
        maxEndAnimator.setInterpolator(new LinearInterpolator());
        maxCircleAnimator.setInterpolator(new LinearInterpolator());
        maxCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);

        middleStartAnimator.setInterpolator(new LinearInterpolator());
        middleEndAnimator.setInterpolator(new LinearInterpolator());
        middleCircleAnimator.setInterpolator(new LinearInterpolator());
        middleCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);

        smallStartAnimator.setInterpolator(new LinearInterpolator());
        smallEndAnimator.setInterpolator(new LinearInterpolator());
        smallCircleAnimator.setInterpolator(new LinearInterpolator());
        smallCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    private RectF maxOvl, middleOvl, smallOvl;

    /**
     * Per-ring start and sweep angles in degrees, computed in drawCircle and kept between frames.
     */
    float maxStartAngle, smallStartAngle, middleStartAngle;
    float maxSweepAngle, smallSweepAngle, middleSweepAngle;

    private void drawCircle(Canvas canvas) {
        // Rotation offset in degrees, e.g. maxCircleAngle 0.25 gives 90.
        float maxOffsetAngle = 360 * maxCircleAngle;
        if (maxStartAngle >= 360) {
            maxStartAngle = 1;
        }

        if (maxSweepAngle <= 0) {
            maxSweepAngle = 1;
        }

        // 绘制外圈圆
        if (isMaxAdd) {
            // Grow phase: mMaxEndAngle is 0 (its default or the end animator's last value), so the
            // arc starts at the offset and its sweep rises with mMaxStartAngle, e.g. 0.25 gives 90
            // degrees, up to 180 at the phase end.
            maxStartAngle = 360 * mMaxEndAngle;
            maxSweepAngle = 360 * mMaxStartAngle;

            maxStartAngle += maxOffsetAngle;
        } else {
            // Shrink phase: mMaxStartAngle keeps its final 0.5, giving 180, while the sweep falls
            // from 180 to 0 with mMaxEndAngle.
            maxStartAngle = 360 * mMaxStartAngle;
            maxSweepAngle = 360 * mMaxEndAngle;

            // Turning 180 into 360, which drawArc treats like 0, keeps the arc starting at the
            // rotation offset as in the grow phase, so it shrinks from its far end.
            if (maxStartAngle == 180) {
                maxStartAngle *= 2;
            }

            maxStartAngle += maxOffsetAngle;
        }

        // useCenter false draws only the curved stroke, with no wedge lines to the center.
        canvas.drawArc(maxOvl, maxStartAngle, maxSweepAngle, false, circlePaint);

        // 绘制中圈圆
        float middleOffsetAngle = 360 * middleCircleAngle;

        if (middleStartAngle >= 360) {
            middleStartAngle = 1;
        }

        if (middleSweepAngle <= 0) {
            middleSweepAngle = 1;
        }

        // Same steps as the outer ring, but middleOffsetAngle is negative (middleCircleAngle -0.5
        // gives -180), so this arc grows and shrinks while travelling counterclockwise.
        if (isMiddleAdd) {
            middleStartAngle = 360 * mMiddleEndAngle;
            middleSweepAngle = 360 * mMiddleStartAngle;

            middleStartAngle += middleOffsetAngle;
        } else {
            middleStartAngle = 360 * mMiddleStartAngle;
            middleSweepAngle = 360 * mMiddleEndAngle;

            if (middleStartAngle == 180) {
                middleStartAngle *= 2;
            }

            middleStartAngle += middleOffsetAngle;
        }

        canvas.drawArc(middleOvl, middleStartAngle, middleSweepAngle, false, circlePaint);

        // 绘制内圈圆
        float smallOffsetAngle = 360 * smallCircleAngle;

        if (smallStartAngle >= 360) {
            smallStartAngle = 1;
        }

        if (smallSweepAngle <= 0) {
            smallSweepAngle = 1;
        }

        // Same steps as the outer ring, with one-second phases and rotation.
        if (isSmallAdd) {
            smallStartAngle = 360 * mSmallEndAngle;
            smallSweepAngle = 360 * mSmallStartAngle;

            smallStartAngle += smallOffsetAngle;
        } else {
            smallStartAngle = 360 * mSmallStartAngle;
            smallSweepAngle = 360 * mSmallEndAngle;

            if (smallStartAngle == 180) {
                smallStartAngle *= 2;
            }

            smallStartAngle += smallOffsetAngle;
        }

        canvas.drawArc(smallOvl, smallStartAngle, smallSweepAngle, false, circlePaint);
    }

    /**
     * Store only; the value appears on the next frame that a rotation setter requests.
     */
    private void setMaxStartAngle(float maxStartAngle) {
        this.mMaxStartAngle = maxStartAngle;
    }

    private void setMaxEndAngle(float endAngle) {
        this.mMaxEndAngle = endAngle;
    }

    /**
     * The rotation setters are the only callers of invalidate; since their animators repeat
     * endlessly, they drive every redraw.
     */
    private void setMaxCircleAngle(float maxCircleAngle) {
        this.maxCircleAngle = maxCircleAngle;
        invalidate();
    }

    private void setMiddleCircleAngle(float middleCircleAngle) {
        this.middleCircleAngle = middleCircleAngle;
        invalidate();
    }

    private void setSmallCircleAngle(float smallCircleAngle) {
        this.smallCircleAngle = smallCircleAngle;
        invalidate();
    }

    /**
     * dip => pixels
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
