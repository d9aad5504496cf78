/*
 * Gives a button a font named in its layout attributes and semi-transparent feedback when pressed
 * or selected. The two layout constructors read the CustomFont attribute, load the typeface
 * through FontCache and set it. They then swap the background for a StateListDrawable that wraps
 * the old one and changes its alpha as the button's state changes. setBackgroundResource wraps
 * each new background the same way, so the feedback survives later background changes.
 */
package com.pelneto.sample.custom_ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.pelneto.sample.R;

/**
 * Buttons that use a custom font.
 */
public class FontButton extends Button {
    /**
     * Code-only constructor: no attributes are read, so the default font and the plain background
     * stay.
     */
    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(this, context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(this, context, attrs);
    }


    /**
     * Reads the custom font attribute from the layout, and applies the
     * right font.
     */
    private void setCustomFont(Button p_TextView, Context p_Context,
                               AttributeSet p_Attrs) {
        try {
            // Index 0 of the returned array is the first entry of the CustomFont styleable, read
            // below as the font's asset name.
            TypedArray arr = p_Context.obtainStyledAttributes(p_Attrs, R.styleable.CustomFont);

            setCustomFont(p_TextView, arr.getString(0), p_Context);

            // TypedArrays are pooled by the framework, so the array is handed back once the name
            // has been read.
            arr.recycle();
        } catch (Exception e) {
            // Any failure while reading attributes is only printed, leaving the default font and
            // the unwrapped background.
            e.printStackTrace();
        }
    }


    /**
     * Applies the given font to the button if it can be loaded, and wraps the
     * background in a state drawable. Takes no action if no font name is given.
     */
    private void setCustomFont(Button p_TextView, String p_TypefaceName, Context context) {
        // A missing attribute gives null here, and the early return also skips wrapping the
        // background.
        if (p_TypefaceName == null) {
            return;
        }

        Typeface _Typeface = FontCache.get(p_TypefaceName, context);
        // A font that fails to load comes back as null, so the default typeface stays, but the
        // background is still wrapped below.
        if (_Typeface != null) {
            p_TextView.setTypeface(_Typeface);
        }

        p_TextView.setBackgroundDrawable(getDrawable());
    }


    /**
     * Each call builds a new wrapper around whatever background the button has at that moment.
     */
    public Drawable getDrawable() {
        StateListDrawable _Drawable = new StateListDrawable() {
            @Override
            protected boolean onStateChange(int[] states) {
                boolean pressed = false;
                boolean selected = false;
                for (int state : states) {
                    if (state == android.R.attr.state_pressed) {
                        pressed = true;
                    }
                    if (state == android.R.attr.state_selected) {
                        selected = true;
                    }
                }
                // Pressed wins over selected, so the state set {pressed, selected} gives alpha
                // 200, selected alone gives 155 and any other state is fully opaque at 255.
                // getBackground() here is the button's, which after wrapping is this drawable.
                if (pressed) {
                    getBackground().setAlpha(200);
                } else if (selected) {
                    getBackground().setAlpha(155);
                } else {
                    getBackground().setAlpha(255);
                }
                return super.onStateChange(states);
            }
        };

        Drawable _Background = getBackground();
        // All three entries hold the same drawable, so states differ only by the alpha set above.
        // The empty state set matches every state, so it must come last, because a
        // StateListDrawable uses the first entry that matches.
        _Drawable.addState(new int[]{android.R.attr.state_pressed}, _Background);
        _Drawable.addState(new int[]{android.R.attr.state_selected}, _Background);
        _Drawable.addState(new int[]{}, _Background);

        return _Drawable;
    }

    /**
     * The superclass sets the new resource first, so getDrawable() wraps that new background
     * rather than the old one.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        setBackgroundDrawable(getDrawable());
    }
}
