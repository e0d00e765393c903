/*
 * Builds StateListDrawable selectors that show one drawable while pressed and another otherwise.
 * Most constructors load the same SVG file twice through SvgDrawable, tint one copy with a click
 * color and the other with a default color using a SRC_IN filter, register the first for the
 * pressed and focused states and the second for the empty state set, and then set 500 ms fades.
 * The constructors differ in where the file and colors come from: a File, a SchemaItem
 * description, an icon name resolved by AppConfig, explicit ints, or the app-wide
 * InteractionColors from ThisApplication settings.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.svg.SvgDrawable;
import mobi.telvonia.demo.start_section.model.InteractionColors;
import mobi.telvonia.demo.start_section.model.config.AppConfig;

public class PressedEffectDrawable extends StateListDrawable {


    /**
     * Wraps two ready drawables: pressedBack is shown while pressed or hovered, and defaultBack in
     * every other state.
     */
    public PressedEffectDrawable(Drawable defaultBack, Drawable pressedBack) {
        super();
        // The 500 ms fades blend the old and new drawable when the view's state changes, so the
        // switch is not instant.
        setExitFadeDuration(500);
        setEnterFadeDuration(500);
        addState(new int[]{
                android.R.attr.state_pressed
        }, pressedBack);
        addState(new int[]{
                android.R.attr.state_hovered
        }, pressedBack);
        // The empty state set matches any state, and StateListDrawable uses the first matching
        // entry, so this entry must stay last or it would hide the pressed and hovered ones.
        addState(new int[]{}, defaultBack);
    }

    /**
     * Takes its colors from the app-wide settings: getClickColorInt for pressed or focused and
     * getPictogramColorInt for the default state. A null file gives a selector with no states, but
     * the fades are still set.
     */
    public PressedEffectDrawable(Context context, File iconFile) {
        super();
        try {
            if (iconFile != null ) {
                // This is read inside the try, yet only OutOfMemoryError is caught, so any other
                // exception from the settings lookup reaches the caller.
                InteractionColors mInteractionColors = ThisApplication.getSettings().getAppInfo().getOthersElements();
                //Icon pressed state
                Drawable svgIcon = new SvgDrawable(iconFile.getAbsolutePath()).getDrawable(context);
                if (svgIcon != null) {
                    // SRC_IN keeps the icon's alpha shape and fills it with the filter color, so a
                    // single-color SVG becomes a solid icon in the click color.
                    svgIcon.setColorFilter(mInteractionColors.getClickColorInt(), PorterDuff.Mode.SRC_IN);
                    // get() still returns the drawable here because the local variable holds a
                    // strong reference to it.
                    WeakReference<Drawable> svgIconSelected = new WeakReference<>(svgIcon);
                    addState(new int[]{
                            android.R.attr.state_pressed
                    }, svgIconSelected.get());
                    addState(new int[]{
                            android.R.attr.state_focused
                    }, svgIconSelected.get());
                }
                //Icon default state
                Drawable svgIconNormal = new SvgDrawable(iconFile.getAbsolutePath()).getDrawable(context);
                // A second, separate load is needed because the color filter is set on the
                // drawable object itself; one shared instance would give both states the same
                // color.
                if (svgIconNormal != null) {
                    svgIconNormal.setColorFilter(mInteractionColors.getPictogramColorInt(), PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconDefault = new WeakReference<>(svgIconNormal);
                    // Added after the pressed and focused entries so those are matched first; a
                    // view that is neither pressed nor focused falls through to this one.
                    addState(new int[]{}, svgIconDefault.get());
                }
            }
            setEnterFadeDuration(500);
            setExitFadeDuration(500);
        } catch (OutOfMemoryError err) {
            // Only OutOfMemoryError is caught; the message is logged and construction finishes
            // with the states added before the failure, so the view may show a partial selector or
            // none.
            Log.e("PressedEffectStateList", "LOW MEMORY, CANT LOAD SELECTOR!");
        }
    }

    /**
     * Same as the settings-based constructor, but the caller supplies the InteractionColors, so no
     * global settings are read.
     */
    public PressedEffectDrawable(Context context, File iconFile, InteractionColors interactionColors) {
        super();
        try {
            if (iconFile != null ) {
                //Icon pressed state
                Drawable svgIcon = new SvgDrawable(iconFile.getAbsolutePath()).getDrawable(context);
                if (svgIcon != null) {
                    svgIcon.setColorFilter(interactionColors.getClickColorInt(), PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconSelected = new WeakReference<>(svgIcon);
                    addState(new int[]{
                            android.R.attr.state_pressed
                    }, svgIconSelected.get());
                    addState(new int[]{
                            android.R.attr.state_focused
                    }, svgIconSelected.get());
                }
                //Icon default state
                Drawable svgIconNormal = new SvgDrawable(iconFile.getAbsolutePath()).getDrawable(context);
                if (svgIconNormal != null) {
                    svgIconNormal.setColorFilter(interactionColors.getPictogramColorInt(), PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconDefault = new WeakReference<>(svgIconNormal);
                    addState(new int[]{}, svgIconDefault.get());
                }
            }
            setEnterFadeDuration(500);
            setExitFadeDuration(500);
        } catch (OutOfMemoryError err) {
            Log.e("PressedEffectStateList", "LOW MEMORY, CANT LOAD SELECTOR!");
        }
    }

    /**
     * Like the previous constructor, but sizes both SVG copies first; setSize receives width then
     * height, the reverse of this constructor's parameter order.
     */
    public PressedEffectDrawable(Context context, File iconFile, int height, int width, InteractionColors mInteractionColors) {
        super();
        try {
            if (iconFile != null ) {
                //Icon pressed state
                SvgDrawable drawable = new SvgDrawable(iconFile.getAbsolutePath());
                drawable.setSize(width, height);
                Drawable svgIcon = drawable.getDrawable(context);
                if (svgIcon != null) {
                    svgIcon.setColorFilter(mInteractionColors.getClickColorInt(), PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconSelected = new WeakReference<>(svgIcon);
                    addState(new int[]{
                            android.R.attr.state_pressed
                    }, svgIconSelected.get());

                    addState(new int[]{
                            android.R.attr.state_focused
                    }, svgIconSelected.get());

                }
                //Icon default state
                SvgDrawable drawableNormal = new SvgDrawable(iconFile.getAbsolutePath());
                drawableNormal.setSize(width, height);
                Drawable svgIconNormal = drawableNormal.getDrawable(context);
                if (svgIconNormal != null) {
                    svgIconNormal.setColorFilter(mInteractionColors.getPictogramColorInt(), PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconDefault = new WeakReference<>(svgIconNormal);
                    addState(new int[]{}, svgIconDefault.get());
                }
            }
            setEnterFadeDuration(500);
            setExitFadeDuration(500);
        } catch (OutOfMemoryError err) {
            Log.e("PressedEffectStateList", "LOW MEMORY, CANT LOAD SELECTOR!");
        }
    }

    /**
     * Finds the SVG by the item's description through AppConfig and tints it with the given
     * InteractionColors.
     */
    public PressedEffectDrawable(Context context, SchemaItem item, InteractionColors interactionColors, int height, int width) {
        super();
        try {
            // A null result from getSvgFile skips both blocks, leaving no states but still setting
            // the fades.
            File iconDefaultFile = AppConfig.getSvgFile(item.getDescription());
            if (iconDefaultFile != null) {
                SvgDrawable drawable = new SvgDrawable(iconDefaultFile.getAbsolutePath());
                Drawable svgIcon = drawable.getDrawable(context);
                if (svgIcon != null) {
                    svgIcon.setColorFilter(interactionColors.getClickColorInt(), PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconSelected = new WeakReference<>(svgIcon);
                    addState(new int[]{
                            android.R.attr.state_pressed
                    }, svgIconSelected.get());

                    addState(new int[]{
                            android.R.attr.state_focused
                    }, svgIconSelected.get());
                } else {
                    // Returning here ends the constructor early: no default state is added and the
                    // fade durations keep their defaults.
                    return;
                }
            }
            if (iconDefaultFile != null) {
                SvgDrawable pressedBack = new SvgDrawable(iconDefaultFile.getAbsolutePath());
                Drawable svgIconDefault = pressedBack.getDrawable(context);
                if (svgIconDefault != null) {
                    svgIconDefault.setColorFilter(interactionColors.getPictogramColorInt(), PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconDefault1 = new WeakReference<>(svgIconDefault);
                    addState(new int[]{}, svgIconDefault1.get());
                } else {
                    // A failed second load returns after the pressed and focused entries were
                    // added, so the selector has no entry for the default state.
                    return;
                }
            }


            setEnterFadeDuration(500);
            setExitFadeDuration(500);
        } catch (OutOfMemoryError err) {
            Log.e("PressedEffectStateList", "LOW MEMORY, CANT LOAD SELECTOR!");
        }
    }

    /**
     * Uses two different files, one for pressed or focused and one for the default state, and
     * applies no color filter; both are sized with setSize(width, height).
     */
    public PressedEffectDrawable(Context context, File hintDefault, File hintPressed, int height, int width) {
        super();
        try {
            // Either file may be null and its states are then left out; for example a null
            // hintPressed gives a selector that only has the default entry.
            if (hintPressed != null) {
                SvgDrawable drawable = new SvgDrawable(hintPressed.getAbsolutePath());
                drawable.setSize(width, height);
                Drawable svgIcon = drawable.getDrawable(context);
                WeakReference<Drawable> svgIconSelected = new WeakReference<>(svgIcon);
                addState(new int[]{
                        android.R.attr.state_pressed
                }, svgIconSelected.get());

                addState(new int[]{
                        android.R.attr.state_focused
                }, svgIconSelected.get());
            }
            if (hintDefault != null) {
                SvgDrawable pressedBack = new SvgDrawable(hintDefault.getAbsolutePath());
                pressedBack.setSize(width, height);
                Drawable ico = pressedBack.getDrawable(context);
                WeakReference<Drawable> icoSelected = new WeakReference<>(ico);
                addState(new int[]{}, icoSelected.get());
            }
            setEnterFadeDuration(500);
            setExitFadeDuration(500);
        } catch (OutOfMemoryError err) {
            Log.e("PressedEffectStateList", "LOW MEMORY, CANT LOAD SELECTOR!");
        }

    }

    /**
     * Same as the previous constructor, without resizing the SVGs.
     */
    public PressedEffectDrawable(Context context, File hintDefault, File hintPressed) {
        super();
        try {
            if (hintPressed != null) {
                SvgDrawable drawable = new SvgDrawable(hintPressed.getAbsolutePath());
                Drawable svgIcon = drawable.getDrawable(context);
                WeakReference<Drawable> svgIconSelected = new WeakReference<>(svgIcon);
                addState(new int[]{
                        android.R.attr.state_pressed
                }, svgIconSelected.get());

                addState(new int[]{
                        android.R.attr.state_focused
                }, svgIconSelected.get());
            }
            if (hintDefault != null) {
                SvgDrawable pressedBack = new SvgDrawable(hintDefault.getAbsolutePath());
                Drawable ico = pressedBack.getDrawable(context);
                WeakReference<Drawable> icoSelected = new WeakReference<>(ico);
                addState(new int[]{}, icoSelected.get());
            }
            setEnterFadeDuration(500);
            setExitFadeDuration(500);
        } catch (OutOfMemoryError err) {
            Log.e("PressedEffectStateList", "LOW MEMORY, CANT LOAD SELECTOR!");
        }

    }

    /**
     * The icon is named by a string and resolved through AppConfig; tintPressed colors the pressed
     * and focused copy and tint colors the default copy, both passed to setColorFilter as color
     * values.
     */
    public PressedEffectDrawable(Context context, String ico, int tintPressed, int tint) {
        super();
        try {
            File iconFile = AppConfig.getSvgFile(ico);
            if (iconFile != null) {
                SvgDrawable drawable = new SvgDrawable(iconFile.getAbsolutePath());
                Drawable svgIcon = drawable.getDrawable(context);
                if (svgIcon != null) {
                    svgIcon.setColorFilter(tintPressed, PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconSelected = new WeakReference<>(svgIcon);
                    addState(new int[]{
                            android.R.attr.state_pressed
                    }, svgIconSelected.get());

                    addState(new int[]{
                            android.R.attr.state_focused
                    }, svgIconSelected.get());
                } else {
                    // As in the SchemaItem constructor, a failed load returns before the remaining
                    // states and the fade setup.
                    return;
                }
            }
            if (iconFile != null) {
                SvgDrawable pressedBack = new SvgDrawable(iconFile.getAbsolutePath());
                Drawable svgIconDefault = pressedBack.getDrawable(context);
                if (svgIconDefault != null) {
                    svgIconDefault.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconDefault1 = new WeakReference<>(svgIconDefault);
                    addState(new int[]{}, svgIconDefault1.get());
                } else {
                    return;
                }
            }


            setEnterFadeDuration(500);
            setExitFadeDuration(500);
        } catch (OutOfMemoryError err) {
            Log.e("PressedEffectStateList", "LOW MEMORY, CANT LOAD SELECTOR!");
        }

    }

    /**
     * Colors come from the item itself: the value of getTextColorResId tints the pressed and
     * focused copy and getIconResId tints the default copy, each passed straight to setColorFilter
     * as a color value.
     */
    public PressedEffectDrawable(Context context, SchemaItem item) {
        super();
        try {
            File iconFile = AppConfig.getSvgFile(item.getDescription());
            if (iconFile != null) {
                SvgDrawable drawable = new SvgDrawable(iconFile.getAbsolutePath());
                Drawable svgIcon = drawable.getDrawable(context);
                if (svgIcon != null) {
                    svgIcon.setColorFilter(item.getTextColorResId(), PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconSelected = new WeakReference<>(svgIcon);
                    addState(new int[]{
                            android.R.attr.state_pressed
                    }, svgIconSelected.get());

                    addState(new int[]{
                            android.R.attr.state_focused
                    }, svgIconSelected.get());
                } else {
                    return;
                }
            }
            if (iconFile != null) {
                SvgDrawable pressedBack = new SvgDrawable(iconFile.getAbsolutePath());
                Drawable svgIconDefault = pressedBack.getDrawable(context);
                if (svgIconDefault != null) {
                    svgIconDefault.setColorFilter(item.getIconResId(), PorterDuff.Mode.SRC_IN);
                    WeakReference<Drawable> svgIconDefault1 = new WeakReference<>(svgIconDefault);
                    addState(new int[]{}, svgIconDefault1.get());
                } else {
                    return;
                }
            }


            setEnterFadeDuration(500);
            setExitFadeDuration(500);
        } catch (OutOfMemoryError err) {
            Log.e("PressedEffectStateList", "LOW MEMORY, CANT LOAD SELECTOR!");
        }
    }
}
