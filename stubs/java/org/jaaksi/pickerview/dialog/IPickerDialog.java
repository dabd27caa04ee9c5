// Stand-in for pickerview's IPickerDialog (the picker library is not served here): the dialog that
// holds a picker's view; its confirm calls BasePicker.onConfirm.
package org.jaaksi.pickerview.dialog;

import org.jaaksi.pickerview.picker.BasePicker;

public interface IPickerDialog {

    /**
     * Called once by the picker that the dialog was made for.
     */
    void onCreate(BasePicker picker);

    void showDialog();
}
