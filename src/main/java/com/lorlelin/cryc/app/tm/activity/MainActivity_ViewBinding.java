/*
 * Connects MainActivity's view fields and tab click handlers to the views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id, assigns it to the matching
 * field and, for the three tabs, installs a debouncing listener that forwards to
 * navigationFragment. unbind nulls the fields and listeners, and can succeed only once.
 */
package com.lorlelin.cryc.app.tm.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlelin.cryc.app.tm.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Tab views are kept here only so unbind can detach their listeners.
     */
    private View mStudentView;
    private View mWarnView;
    private View mMyView;

    public MainActivity_ViewBinding(MainActivity mainActivity) {
        // Uses the window's decor view as the root for every id lookup.
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View view) {
        this.target = target;
        // findRequiredView throws with this field and method description if txt_student is missing
        // from the layout.
        View view2 = Utils.findRequiredView(view, R.id.txt_student, "field 'mStudent' and method 'navigationFragment'");
        target.mStudent = Utils.castView(view2, R.id.txt_student, "field 'mStudent'", TextView.class);
        mStudentView = view2;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // navigationFragment.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.navigationFragment(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.txt_warn, "field 'mWarn' and method 'navigationFragment'");
        target.mWarn = Utils.castView(view3, R.id.txt_warn, "field 'mWarn'", TextView.class);
        mWarnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.navigationFragment(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.txt_my, "field 'mMy' and method 'navigationFragment'");
        target.mMy = Utils.castView(view4, R.id.txt_my, "field 'mMy'", TextView.class);
        mMyView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.navigationFragment(view);
            }
        });
        // The bottom bar has no click handler, so only its field is set.
        target.mNavigationBottom = Utils.findRequiredViewAsType(view, R.id.frm_bn, "field 'mNavigationBottom'", FrameLayout.class);
    }

    /**
     * Clears the fields and detaches the three listeners. A second call throws because target is
     * already null.
     */
    public void unbind() {
        MainActivity mainActivity = this.target;
        if (mainActivity != null) {
            this.target = null;
            mainActivity.mStudent = null;
            mainActivity.mWarn = null;
            mainActivity.mMy = null;
            mainActivity.mNavigationBottom = null;
            this.mStudentView.setOnClickListener(null);
            this.mStudentView = null;
            this.mWarnView.setOnClickListener(null);
            this.mWarnView = null;
            this.mMyView.setOnClickListener(null);
            this.mMyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
