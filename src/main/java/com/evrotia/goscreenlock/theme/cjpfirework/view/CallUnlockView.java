/*
 * Builds a strip on the left of the screen. The strip holds a handle image with a call-count badge
 * and a hidden glow view, and it turns horizontal drags into moves of the container's parentView.
 * On touch down it records the start X and parentView's bounds. Each move shifts parentView right
 * by the non-negative drag distance. Release or cancel restores the bounds and then animates
 * parentView either back or off to the right. A slide past one third of the screen width commits,
 * and the end of that animation passes "phone" to DeviceUtil.launchApp. release() recycles the two
 * bitmaps this view loads itself.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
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

final class CallUnlockView extends FrameLayout implements Animation.AnimationListener, Releasable, Refreshable {
    final UnlockContainer container;
    private TextView callCountText;
    /**
     * Bounds of parentView captured at touch down; moves and releases lay parentView out relative
     * to these, so a gesture without a down uses whatever they last held.
     */
    Rect slideBounds = new Rect();
    /**
     * Raw screen X at touch down; every drag distance is measured from it.
     */
    int touchStartX;
    private Bitmap leftBitmap;
    /**
     * Counts move events past the threshold so the vibration fires only on the first of them; it
     * goes back to 0 when the drag falls under the threshold or the touch ends.
     */
    int moveCount;
    private View lightView;
    private Bitmap lightBitmap;

    public CallUnlockView(UnlockContainer unlockContainer, Context context) {
        super(context);
        container = unlockContainer;
        // One sixth of the screen wide and full height, e.g. a 480 px wide screen gives an 80 px
        // strip.
        setLayoutParams(new FrameLayout.LayoutParams(ScreenConfig.screenWidth / 6, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        FrameLayout handleFrame = new FrameLayout(context);
        addView(handleFrame);
        leftBitmap = BitmapLoader.loadScaledBitmap(context, R.drawable.unlock_left);
        // The handle frame takes the loaded image's exact size.
        FrameLayout.LayoutParams handleParams = new FrameLayout.LayoutParams(leftBitmap.getWidth(), leftBitmap.getHeight(), Gravity.TOP | Gravity.LEFT);
        handleParams.leftMargin = (int) (10.0F * unlockContainer.scale);
        // The handle's top sits at 60% of screen height, e.g. 480 px on an 800 px screen.
        handleParams.topMargin = (int) (ScreenConfig.screenHeight * 0.6);
        handleFrame.setLayoutParams(handleParams);
        handleFrame.setBackgroundDrawable(new BitmapDrawable(leftBitmap));
        // The box bitmap belongs to the container, which recycles it in onDestroy, so it is
        // reloaded here only when missing or already recycled.
        if (unlockContainer.boxBitmap == null || unlockContainer.boxBitmap.isRecycled()) {
            unlockContainer.boxBitmap = BitmapLoader.loadScaledBitmap(context, R.drawable.box);
        }
        callCountText = new TextView(context);
        callCountText.setLayoutParams(new FrameLayout.LayoutParams(unlockContainer.boxBitmap.getWidth(), unlockContainer.boxBitmap.getHeight(), Gravity.TOP | Gravity.RIGHT));
        callCountText.setBackgroundDrawable(new BitmapDrawable(unlockContainer.boxBitmap));
        callCountText.setText("Slide to unlock");
        callCountText.setTextColor(Color.BLACK);
        callCountText.setGravity(Gravity.CENTER);
        // Raw pixels scaled by the container's scale (screenHeight/1280), e.g. 18 × 0.625 = 11.25
        // px on an 800 px tall screen.
        callCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.0F * unlockContainer.scale);
        handleFrame.addView(callCountText);
        lightBitmap = BitmapLoader.loadScaledBitmap(getContext(), R.drawable.light_left);
        lightView = new View(getContext());
        lightView.setLayoutParams(new FrameLayout.LayoutParams(lightBitmap.getWidth(), lightBitmap.getHeight(), Gravity.LEFT));
        addView(lightView);
        lightView.setBackgroundDrawable(new BitmapDrawable(lightBitmap));
        // Hidden until a touch begins, but still taking its layout space.
        lightView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Only the commit animation has this listener, and its fill-after keeps parentView off to
        // the right when this call runs.
        DeviceUtil.launchApp(getContext(), "phone");
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void refresh() {
        // Removes any animation left on parentView, including the fill-after of a committed slide,
        // so it draws at its laid-out place again.
        container.parentView.clearAnimation();
    }

    @Override
    public final void release() {
        // Children are detached first, so the recycled images are no longer drawn as their
        // backgrounds; boxBitmap is left for the container to recycle.
        removeAllViews();
        if (leftBitmap != null) {
            leftBitmap.recycle();
            leftBitmap = null;
        }
        if (lightBitmap != null) {
            lightBitmap.recycle();
            lightBitmap = null;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Stays 0 for a release left of the start point, so a leftward drag always slides back.
        int offset = 0;
        // A cancel ends like a release and can still unlock.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw X is screen-relative; this view sits inside parentView and moves with it, so
                // view-local X would shift during the drag.
                touchStartX = (int) event.getRawX();
                slideBounds.left = container.parentView.getLeft();
                slideBounds.right = container.parentView.getRight();
                slideBounds.top = container.parentView.getTop();
                slideBounds.bottom = container.parentView.getBottom();
                Log.e("ddd", "showLightView: UnlockLeftView");
                lightView.setVisibility(View.VISIBLE);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                lightView.setVisibility(View.INVISIBLE);
                moveCount = 0;
                // Only the rightward distance counts, e.g. a release 100 px right of the start
                // gives offset 100.
                int distance = (int) (event.getRawX() - touchStartX);
                if (distance > 0) {
                    offset = distance;
                }
                // Restores the saved bounds first, so each animation starts from offset and
                // visually continues from the dragged position.
                container.parentView.layout(slideBounds.left, slideBounds.top, slideBounds.right, slideBounds.bottom);
                // The threshold is screenWidth/3, e.g. 160 px at 480 wide: a release at 150 slides
                // back in 100 ms, while one at 160 or more commits.
                if (offset < ScreenConfig.screenWidth / 3) {
                    // not dragged far enough: slide back
                    TranslateAnimation animation = new TranslateAnimation(offset, 0.0F, 0.0F, 0.0F);
                    animation.setDuration(100L);
                    container.parentView.startAnimation(animation);
                    break;
                }
                // Commit: animate from the current offset to a full screen width right over 200
                // ms, then stay there and notify onAnimationEnd.
                TranslateAnimation animation = new TranslateAnimation(offset, ScreenConfig.screenWidth, 0.0F, 0.0F);
                animation.setDuration(200L);
                animation.setAnimationListener(this);
                animation.setFillAfter(true);
                container.parentView.startAnimation(animation);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int distance = (int) (event.getRawX() - touchStartX);
                // Clamped so parentView never moves left of where it started.
                if (distance <= 0) {
                    distance = 0;
                }
                // Both edges shift by the same distance, so parentView keeps its width.
                container.parentView.layout(slideBounds.left + distance, slideBounds.top, slideBounds.right + distance, slideBounds.bottom);
                // A move must be strictly past a third to vibrate, while a release at exactly a
                // third already commits.
                if (distance > ScreenConfig.screenWidth / 3) {
                    // notify only once when the threshold is first crossed
                    if (moveCount++ == 0 && ScreenConfig.vibrateOnUnlock) {
                        DeviceUtil.vibrate(getContext());
                    }
                    break;
                }
                // Dropping back under the threshold re-arms the vibration for the next crossing.
                moveCount = 0;
                break;
            }
            default:
                break;
        }
        // Every event is consumed, so the whole gesture after a down comes to this view.
        return true;
    }

    public final void setCallCount(int count) {
        // Zero or less uses GONE, which also removes the badge from layout.
        if (count > 0) {
            callCountText.setVisibility(View.VISIBLE);
            // Replaces the initial "Slide to unlock" label with the number, e.g. 3 shows "3".
            callCountText.setText("" + count);
        } else {
            callCountText.setVisibility(View.GONE);
        }
    }
}
