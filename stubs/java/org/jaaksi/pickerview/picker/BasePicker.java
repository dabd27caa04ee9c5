// Stand-in for pickerview's BasePicker (the picker library is not served here): holds the columns
// of a picker and makes its dialog through sDefaultDialogCreator.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dialog.IGlobalDialogCreator;
import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {

    public static IGlobalDialogCreator sDefaultDialogCreator;

    protected final Context mContext;
    protected final LinearLayout mPickerContainer;
    protected Interceptor mInterceptor;
    private IPickerDialog mIPickerDialog;

    public BasePicker(Context context) {
        mContext = context;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Adds a column tagged with tag; the interceptor may change it before it is added.
     */
    protected PickerView createPickerView(Object tag) {
        PickerView pickerView = new PickerView(mContext);
        pickerView.setTag(tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (mInterceptor != null) {
            mInterceptor.intercept(pickerView, params);
        }
        mPickerContainer.addView(pickerView, params);
        return pickerView;
    }

    protected void createDialog() {
        mIPickerDialog = sDefaultDialogCreator.create(mContext);
        mIPickerDialog.onCreate(this);
    }

    public View view() {
        return mPickerContainer;
    }

    public IPickerDialog dialog() {
        return mIPickerDialog;
    }

    public void show() {
        mIPickerDialog.showDialog();
    }

    /**
     * Called by the dialog's confirm: hands the selection to the listener.
     */
    public abstract void onConfirm();

    public interface Interceptor {

        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }
}
