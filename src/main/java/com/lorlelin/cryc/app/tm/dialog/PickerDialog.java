/*
 * Dialog that hosts a pickerview picker. The constructor builds the frame with title, cancel and
 * confirm. The picker library then calls onCreate, which stores the picker and inserts its view,
 * and showDialog when it wants the dialog shown. Confirm relies on onCreate having run first,
 * because it calls the stored picker.
 */
package com.lorlelin.cryc.app.tm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlelin.cryc.app.tm.R;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.picker.BasePicker;

/**
 * The time picker's dialog: a title between cancel and confirm, the picker's columns below.
 * Confirm hands the selected time to the picker's listener and closes the dialog.
 */
public class PickerDialog extends Dialog implements IPickerDialog {

    private TextView mTitle;
    private BasePicker mPicker;

    public PickerDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_picker);
        mTitle = findViewById(R.id.txt_picker_title);
        findViewById(R.id.txt_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.txt_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPicker is set only in onCreate, so confirm works only after the picker has
                // attached itself.
                mPicker.onConfirm();
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(BasePicker picker) {
        mPicker = picker;
        ((FrameLayout) findViewById(R.id.frm_picker)).addView(picker.view());
    }

    @Override
    public void showDialog() {
        show();
    }

    /**
     * Lets the picker's owner set or style the title after construction.
     */
    public TextView getTitleView() {
        return mTitle;
    }
}
