/*
 * Draws a scaled like bitmap that fades in and out at the view's centre, ringed by nine red
 * stroked circles that grow to individual maximum radii. The first onDraw starts a 1500 ms alpha
 * animator and a separate 600 ms ring animator. Their listeners write alpha, ringRadius and
 * particleAlpha, and alpha updates call invalidate so onDraw repaints with the new values. A click
 * on the view clears this state so the next draw starts over.
 */
package com.almevio.slike.simple.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.almevio.slike.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 点赞动画 View
 */

public class LikeView extends View {
    private final String tag = getClass().getName();

    private Bitmap likeBitmap;
    private Paint paint;

    /**
     * False until the first onDraw. onDraw starts the animators whenever it is false, and the
     * click listener sets it back to false.
     */
    private boolean animating;

    private boolean particlesCreated;
    private List<Particle> particles;

    private int counter = 0;
    private int spread = 0;
    private int alpha = 0;
    private int particleAlpha = 0;
    private int ringRadius = 0;


    private int offsetX;
    private int offsetY;
    private int bitmapWidth;
    private int bitmapHeight;
    private int viewWidth;
    private int viewHeight;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // The drawable is scaled by 2.3 in both axes with filtering; for example, a 40 by 40 image
        // becomes 92 by 92.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.like);

        Matrix m = new Matrix();
        m.postScale(2.3f, 2.3f);
        likeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        paint = new Paint();

        particles = new ArrayList<>();

        // Clearing particlesCreated and animating makes the next onDraw rebuild the particles and
        // restart the animators from zero alpha and radius.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animating = false;
                alpha = 0;
                ringRadius = 0;
                particles.clear();
                particlesCreated = false;

                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();

        if (!animating)
            startAnimation();
        int bitmapWidth = likeBitmap.getWidth();
        int bitmapHeight = likeBitmap.getHeight();
        // Moves the origin to the view centre, so drawBitmap centres the image with negative
        // offsets; drawParticles moves it back to the top-left corner.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // drawBitmap must run first because it stores the bitmap width in the field that
        // drawParticles uses as the particle distance from the centre.
        drawBitmap(canvas, bitmapWidth, bitmapHeight);
        drawParticles(canvas);
    }

    private void drawBitmap(Canvas canvas, int bitmapWidth, int bitmapHeight) {
        paint.setAlpha(alpha);
        canvas.drawBitmap(likeBitmap, -bitmapWidth / 2, -bitmapHeight / 2, paint);

        this.bitmapWidth = likeBitmap.getWidth();
        this.bitmapHeight = likeBitmap.getHeight();
    }

    private void drawParticles(Canvas canvas) {
        canvas.translate(-viewWidth / 2, -viewHeight / 2);


        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(alpha);
        paint.setStrokeWidth(15f);
        paint.setColor(Color.RED);

        if (!particlesCreated) {
            particlesCreated = true;
            // Nine particles at 40 degree steps, from 0 through 320 degrees, each one bitmap width
            // from the centre, with a random maximum radius from 20 to 39.
            for (int i = 0; i < 9; i++) {
                int degree = i * 40;
                int posX = (int) (viewWidth / 2 + bitmapWidth * Math.cos(degree * 3.14 / 180));
                int posY = (int) (viewHeight / 2 + bitmapWidth * Math.sin(degree * 3.14 / 180));

                int maxRad = new Random().nextInt(20) + 20;
                particles.add(new Particle(posX, posY, maxRad));
                Log.e(tag, "maxRad: " + maxRad);
            }
        }

        for (int i = 0; i < 9; i++) {
            int maxRad = particles.get(i).getRadius();

            // Overrides the bitmap alpha set above, so every circle uses the ring animator's
            // current particleAlpha.
            paint.setAlpha(particleAlpha);

            // Each circle's radius follows ringRadius but is capped at that particle's own
            // maximum.
            canvas.drawCircle(particles.get(i).getPosX(), particles.get(i).getPosY(), ringRadius > maxRad ? maxRad : ringRadius, paint);
        }
    }

    private void startAnimation() {
        animating = true;

        // Runs linearly from 0 to 255 and back to 0 over the set's 1500 ms, peaking at 750 ms; its
        // updates are what trigger redraws.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255, 0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);


                destroyDrawingCache();

            }
        });

        // Runs from 0 to 50 over 600 ms. It does not call invalidate, so its values reach the
        // screen only on redraws caused by the alpha animator.
        ValueAnimator ringValueAnimator = ValueAnimator.ofInt(0, 50);
        ringValueAnimator.setDuration(600);
        ringValueAnimator.setInterpolator(new LinearInterpolator());
        ringValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: ringRadius 20 gives particleAlpha 200, while 25 takes the second branch
                // and gives 255 - 250 = 5.
                ringRadius = (int) animation.getAnimatedValue();

                //先增大再减小
                if (ringRadius < 25) {
                    particleAlpha = ringRadius * 10;
                } else if (ringRadius < 50) {
                    particleAlpha = 255 - (ringRadius * 10);
                } else {
                    particleAlpha = 0;
                }
            }
        });
        ringValueAnimator.start();

        ValueAnimator offsetValueAnimator = ValueAnimator.ofInt(-10, 10);
        offsetValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Random random = new Random(10);
                int entity = (int) animation.getAnimatedValue();
                offsetY = random.nextInt(Math.abs(entity) + 1);
                offsetY = entity > 0 ? offsetY : -offsetY;
                offsetX = entity > 0 ? offsetY : -offsetY;
                Log.e(tag, "== " + "offsetY:" + offsetY + " offsetY:" + offsetY);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // Only the alpha animator is in the set, so the set's 1500 ms duration applies to it
        // alone.
        animatorSet.playTogether(valueAnimator);
        animatorSet.setDuration(1500);
        animatorSet.start();
    }

    public void reset() {
    }

    /**
     * Holds the centre, in view coordinates, and the maximum radius of one ring circle.
     */
    private class Particle {
        private int posX;
        private int posY;
        private int radius;

        public Particle(int posX, int posY, int radius) {
            this.posX = posX;
            this.posY = posY;
            this.radius = radius;
        }

        public int getRadius() {
            return radius;
        }

        public int getPosX() {
            return posX;
        }

        public int getPosY() {
            return posY;
        }

    }
}
