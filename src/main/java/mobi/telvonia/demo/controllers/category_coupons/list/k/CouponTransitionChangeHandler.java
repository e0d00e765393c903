/*
 * Drives Conductor screen changes for coupons. Views whose transition names are in the list move
 * between screens as shared elements, while the rest of each screen fades in or out. The names
 * come from the constructor or from a saved Bundle, and saveToBundle and restoreFromBundle keep
 * them across recreation under one key. It targets Lollipop because it relies on the
 * android.transition framework.
 */
package mobi.telvonia.demo.controllers.category_coupons.list.k;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.changehandler.SharedElementTransitionChangeHandler;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CouponTransitionChangeHandler extends SharedElementTransitionChangeHandler {

    /**
     * Transition names of the shared views, held as a copy so later changes to the caller's list
     * do not reach the handler.
     */
    private final ArrayList<String> sharedElementNames;

    /**
     * A public no-argument constructor lets the handler be recreated empty before
     * restoreFromBundle adds the saved names.
     */
    public CouponTransitionChangeHandler() {
        this.sharedElementNames = new ArrayList<>();
    }

    public CouponTransitionChangeHandler(@NonNull List<String> sharedElementNames) {
        this.sharedElementNames = new ArrayList<>(sharedElementNames);
    }

    @Override
    public void configureSharedElements(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean isPush) {
        // Each name is registered as a shared element and marked as one the transition waits for,
        // so the transition waits until that view is ready.
        for (String sharedElementName : sharedElementNames) {
            addSharedElement(sharedElementName);
            waitOnSharedElementNamed(sharedElementName);
        }
    }

    @Override
    public Transition getEnterTransition(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean isPush) {
        // Push and pop alike fade the entering screen in; getExitTransition does the same with a
        // fade out.
        if (isPush) {
            return new Fade(Fade.IN);
        } else {
            return new Fade(Fade.IN);
        }
    }

    @Override
    public Transition getExitTransition(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean isPush) {
        if (isPush) {
            return new Fade(Fade.OUT);
        } else {
            return new Fade(Fade.OUT);
        }
    }

    @NonNull
    @Override
    public Transition getSharedElementTransition(@NonNull ViewGroup container, @NonNull View from, @NonNull View to, boolean isPush) {
        // Shared views animate their size and position, their clip bounds and their scale or
        // rotation together.
        return new TransitionSet()
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeClipBounds())
                .addTransition(new ChangeTransform());
    }

    @Override
    public void restoreFromBundle(@NonNull Bundle bundle) {
        ArrayList<String> names = bundle.getStringArrayList("CouponSharedElementTransitionChangeHandler.names");
        if (names != null) {
            // Adds to, rather than replaces, whatever names the handler already holds.
            sharedElementNames.addAll(names);
        }
    }

    @Override
    public void saveToBundle(@NonNull Bundle bundle) {
        bundle.putStringArrayList("CouponSharedElementTransitionChangeHandler.names", sharedElementNames);
    }
}
