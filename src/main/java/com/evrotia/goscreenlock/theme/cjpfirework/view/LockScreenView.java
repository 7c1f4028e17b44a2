/*
 * Builds the lock screen as four stacked children, added in this order: background, clock, unlock
 * container, and a control panel linked to the background. It also fans lifecycle calls and data
 * out over the whole view tree. Each lifecycle method and data setter passes an event code to
 * dispatchToChildren, which visits every descendant depth first, each parent before its own
 * children. The weather and unlock Bundles are kept in fields before dispatch, so a weather update
 * also re-delivers the last unlock Bundle.
 */
package com.evrotia.goscreenlock.theme.cjpfirework.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class LockScreenView extends FrameLayout implements ScreenLifecycle {
    private Bundle weatherBundle;
    private Bundle unlockBundle;

    public LockScreenView(Context context) {
        super(context);
        BackgroundPanel backgroundPanel = new BackgroundPanel(context);
        addView(backgroundPanel);
        addView(new ClockPanel(context));
        // Passes this view as the container's parentView; that is the view the call strip's drag
        // moves and animates.
        addView(new UnlockContainer(context, this));
        ControlPanel controlPanel = new ControlPanel(context);
        controlPanel.setBackgroundPanel(backgroundPanel);
        addView(controlPanel);
    }

    /**
     * Codes are 1 start, 2 stop, 3 pause, 4 destroy, 5 weather plus unlock, and 6 unlock. A child
     * that implements ScreenLifecycle gets only the lifecycle call, never the Startable,
     * Refreshable or Releasable fallback. The root itself is not called, because the walk begins
     * with its children.
     */
    private void dispatchToChildren(ViewGroup viewGroup, int event) {
        for (int j = 0; j < viewGroup.getChildCount(); j++) {
            View child = viewGroup.getChildAt(j);
            try {
                switch (event) {
                    case 1:
                        if (child instanceof ScreenLifecycle) {
                            ((ScreenLifecycle) child).onStart();
                        } else if (child instanceof Startable) {
                            ((Startable) child).start();
                        }
                        break;
                    case 2:
                        if (child instanceof ScreenLifecycle) {
                            ((ScreenLifecycle) child).onStop();
                        } else if (child instanceof Marker) {
                            // nothing to do for marked views
                        }
                        break;
                    case 3:
                        if (child instanceof ScreenLifecycle) {
                            ((ScreenLifecycle) child).onPause();
                        } else if (child instanceof Refreshable) {
                            ((Refreshable) child).refresh();
                        }
                        break;
                    case 4:
                        if (child instanceof ScreenLifecycle) {
                            ((ScreenLifecycle) child).onDestroy();
                        } else if (child instanceof Releasable) {
                            ((Releasable) child).release();
                        }
                        break;
                    case 5:
                        if (child instanceof WeatherUpdatable) {
                            // Nothing is delivered while the stored Bundle is null, that is,
                            // before the matching setter has run.
                            if (weatherBundle != null) {
                                ((WeatherUpdatable) child).updateWeather(weatherBundle);
                            }
                        }
                        // falls through: the unlock data is delivered as well
                    case 6:
                        if (child instanceof BundleReceiver) {
                            if (unlockBundle != null) {
                                ((BundleReceiver) child).updateUnlock(unlockBundle);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception exception) {
                // a failing child must not stop the dispatch
            }
            // Recursion comes after the catch, so the children of a child whose call threw are
            // still visited.
            if (child instanceof ViewGroup) {
                dispatchToChildren((ViewGroup) child, event);
            }
        }
    }

    @Override
    public final void onDestroy() {
        dispatchToChildren(this, 4);
    }

    @Override
    public final void onPause() {
        dispatchToChildren(this, 3);
    }

    @Override
    public final void onStart() {
        dispatchToChildren(this, 1);
    }

    @Override
    public final void onStop() {
        dispatchToChildren(this, 2);
        // After the children stop, this drops any animation on this view, such as a committed
        // slide's fill-after, and makes it fill its parent again.
        clearAnimation();
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setUnlockData(Bundle bundle) {
        // Stored before dispatch so a later weather dispatch can send it again.
        unlockBundle = bundle;
        dispatchToChildren(this, 6);
    }

    public final void setWeatherData(Bundle bundle) {
        weatherBundle = bundle;
        // Code 5 falls through to 6, so BundleReceivers also get the stored unlock Bundle.
        dispatchToChildren(this, 5);
    }
}
