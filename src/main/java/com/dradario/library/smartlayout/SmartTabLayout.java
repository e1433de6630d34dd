package com.dradario.library.smartlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The served SmartTabLayout under the name the screens and {@link TabStrip} use.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the indicator and divider colour for each tab; the served layout's own colorizer type.
     */
    public interface TabColorProvider extends TabColorizer {
    }
}
