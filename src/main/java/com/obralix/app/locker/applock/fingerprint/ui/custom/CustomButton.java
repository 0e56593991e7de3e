/*
 * A plain AppCompatButton subclass with no added behaviour.
 */
package com.obralix.app.locker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CustomButton extends AppCompatButton {

    /**
     * Only the attribute-set constructor exists, the one layout inflation uses.
     */
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
