/*
 * Builds the right-edge slide handle for the messaging shortcut, with an unread-count badge on it
 * and a glow image that shows while a finger is down. During a drag, touches on this strip move
 * container.parentView directly through layout(). On release a TranslateAnimation takes over: a
 * short one back to rest, or a longer one off screen whose end launches the app. slideBounds holds
 * the rest position captured at ACTION_DOWN, and every later move and the release are measured
 * against it. release() frees the two bitmaps this view loaded, but not the box bitmap it borrows
 * from the container.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.cjpfirework.R;
import com.evrotia.goscreenlock.theme.cjpfirework.util.DeviceUtil;

/**
 * CallUnlockView's mirror: a right-edge handle one sixth of the screen wide. Dragging it left
 * moves container.parentView; releasing past a third of the screen width slides it off to the
 * left and opens the messaging app.
 */
final class SmsUnlockView extends FrameLayout implements Animation.AnimationListener, Releasable, Refreshable {
    final UnlockContainer container;
    private TextView smsCountText;
    /**
     * Holds the rest position of container.parentView, recorded at each press; ACTION_MOVE offsets
     * the view from it, and release restores it before animating.
     */
    Rect slideBounds = new Rect();
    /**
     * Holds the raw screen X of the press, so the drag distance does not depend on where any view
     * has been moved.
     */
    int touchStartX;
    private Bitmap rightBitmap;
    /**
     * Counts move events since the drag last went past a third of the width; zero means the next
     * crossing vibrates.
     */
    int moveCount;
    private View lightView;
    private Bitmap lightBitmap;

    public SmsUnlockView(UnlockContainer unlockContainer, Context context) {
        super(context);
        container = unlockContainer;
        // The strip is one sixth of the width, full height and pinned right, so only touches
        // inside it reach onTouchEvent.
        setLayoutParams(new FrameLayout.LayoutParams(ScreenConfig.screenWidth / 6, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        FrameLayout handleFrame = new FrameLayout(context);
        addView(handleFrame);
        rightBitmap = BitmapLoader.loadScaledBitmap(context, R.drawable.unlock_right);
        // 10 scaled px from the right, level with the call handle.
        FrameLayout.LayoutParams handleParams = new FrameLayout.LayoutParams(rightBitmap.getWidth(), rightBitmap.getHeight(), Gravity.TOP | Gravity.RIGHT);
        handleParams.rightMargin = (int) (10.0F * unlockContainer.scale);
        // The handle's top sits at 60% of the screen height, for example 768 px on a 1280 px
        // screen.
        handleParams.topMargin = (int) (ScreenConfig.screenHeight * 0.6);
        handleFrame.setLayoutParams(handleParams);
        handleFrame.setBackgroundDrawable(new BitmapDrawable(rightBitmap));
        // The badge shares the box bitmap that CallUnlockView loaded, on the handle's top-left.
        smsCountText = new TextView(context);
        smsCountText.setLayoutParams(new FrameLayout.LayoutParams(unlockContainer.boxBitmap.getWidth(), unlockContainer.boxBitmap.getHeight(), Gravity.TOP | Gravity.LEFT));
        smsCountText.setBackgroundDrawable(new BitmapDrawable(unlockContainer.boxBitmap));
        // This is placeholder text: setSmsCount replaces it with the count or hides the badge.
        smsCountText.setText("Slide to unlock");
        smsCountText.setTextColor(Color.BLACK);
        smsCountText.setGravity(Gravity.CENTER);
        smsCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.0F * unlockContainer.scale);
        handleFrame.addView(smsCountText);
        lightBitmap = BitmapLoader.loadScaledBitmap(getContext(), R.drawable.light_right);
        lightView = new View(getContext());
        lightView.setLayoutParams(new FrameLayout.LayoutParams(lightBitmap.getWidth(), lightBitmap.getHeight(), Gravity.RIGHT));
        addView(lightView);
        lightView.setBackgroundDrawable(new BitmapDrawable(lightBitmap));
        // The glow stays hidden until ACTION_DOWN and is hidden again on release or cancel.
        lightView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only the off-screen slide has this listener, so only a release past the threshold opens
        // messaging.
        DeviceUtil.launchApp(getContext(), "sms");
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void refresh() {
        // Drops any slide animation, including the fillAfter one that would otherwise keep
        // parentView drawn off screen.
        container.parentView.clearAnimation();
    }

    @Override
    public final void release() {
        // Children are removed before their bitmaps are recycled, and the fields are nulled so a
        // second call recycles nothing twice.
        removeAllViews();
        if (rightBitmap != null) {
            rightBitmap.recycle();
            rightBitmap = null;
        }
        if (lightBitmap != null) {
            lightBitmap.recycle();
            lightBitmap = null;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Stays 0 unless the release comes after a leftward drag.
        int offset = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchStartX = (int) event.getRawX();
                slideBounds.left = container.parentView.getLeft();
                slideBounds.right = container.parentView.getRight();
                slideBounds.top = container.parentView.getTop();
                slideBounds.bottom = container.parentView.getBottom();
                lightView.setVisibility(View.VISIBLE);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                lightView.setVisibility(View.INVISIBLE);
                moveCount = 0;
                // Rightward drags count as zero.
                int distance = (int) (touchStartX - event.getRawX());
                if (distance > 0) {
                    offset = distance;
                }
                // Puts parentView back at rest before animating; the animation starts at -offset
                // so the view does not jump. For example, a 300 px drag animates from -300 back to
                // 0.
                container.parentView.layout(slideBounds.left, slideBounds.top, slideBounds.right, slideBounds.bottom);
                // The threshold is a third of the width, 240 px on a 720 px screen: a 239 px
                // release springs back in 100 ms, while 240 px slides off.
                if (offset < ScreenConfig.screenWidth / 3) {
                    TranslateAnimation animation = new TranslateAnimation(-offset, 0.0F, 0.0F, 0.0F);
                    animation.setDuration(100L);
                    container.parentView.startAnimation(animation);
                    break;
                }
                // Slides from the release point to a full width left in 200 ms; fillAfter holds it
                // there until refresh() clears it, and the listener then opens messaging.
                TranslateAnimation animation = new TranslateAnimation(-offset, -ScreenConfig.screenWidth, 0.0F, 0.0F);
                animation.setDuration(200L);
                animation.setAnimationListener(this);
                animation.setFillAfter(true);
                container.parentView.startAnimation(animation);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int distance = (int) (touchStartX - event.getRawX());
                if (distance <= 0) {
                    distance = 0;
                }
                // Moves parentView live by the drag distance; rightward drags keep it at rest.
                container.parentView.layout(slideBounds.left - distance, slideBounds.top, slideBounds.right - distance, slideBounds.bottom);
                if (distance > ScreenConfig.screenWidth / 3) {
                    // moveCount++ == 0 vibrates only on the first move past the third; moving back
                    // under it resets the count, so each new crossing vibrates once.
                    if (moveCount++ == 0 && ScreenConfig.vibrateOnUnlock) {
                        DeviceUtil.vibrate(getContext());
                    }
                    break;
                }
                moveCount = 0;
                break;
            }
            default:
                break;
        }
        // Consumes every event, so this strip keeps receiving the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * Zero or negative counts hide the badge, and any positive count replaces the placeholder
     * text.
     */
    public final void setSmsCount(int count) {
        if (count > 0) {
            smsCountText.setVisibility(View.VISIBLE);
            smsCountText.setText("" + count);
        } else {
            smsCountText.setVisibility(View.GONE);
        }
    }
}
