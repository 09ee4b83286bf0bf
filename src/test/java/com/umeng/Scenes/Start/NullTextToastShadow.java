/*
 * Robolectric shadow registered by StartActivityTest's @Config. It replaces Toast.makeText and
 * swaps null text for an empty string before ShadowToast builds the toast.
 */
package com.umeng.Scenes.Start;

import android.content.Context;
import android.widget.Toast;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Lets Toast.makeText take null text, as Android does (PrivacyReport.showLong). */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
