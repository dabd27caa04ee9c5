/*
 * Binds ProtocolActivity's title field and routes taps on the back image to clickBack through a
 * debouncing listener. unbind clears both and throws if called a second time.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
    private ProtocolActivity target;
    /**
     * Kept only so unbind can detach the back listener, since the image has no field in the
     * activity.
     */
    private View mBackView;

    public ProtocolActivity_ViewBinding(ProtocolActivity protocolActivity) {
        // Looks up views under the window's decor view.
        this(protocolActivity, protocolActivity.getWindow().getDecorView());
    }

    public ProtocolActivity_ViewBinding(final ProtocolActivity target, View view) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTitle'", TextView.class);
        // Throws with the method named if img_back is missing from the layout.
        this.mBackView = Utils.findRequiredView(view, R.id.img_back, "method 'clickBack'");
        this.mBackView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.clickBack(view);
            }
        });
    }

    public void unbind() {
        ProtocolActivity protocolActivity = this.target;
        if (protocolActivity != null) {
            this.target = null;
            protocolActivity.mTitle = null;
            // Detaching the listener drops its reference to the activity.
            this.mBackView.setOnClickListener(null);
            this.mBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
