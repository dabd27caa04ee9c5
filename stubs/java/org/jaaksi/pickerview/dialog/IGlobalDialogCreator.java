// Stand-in for pickerview's IGlobalDialogCreator (the picker library is not served here): makes the
// dialog of every picker.
package org.jaaksi.pickerview.dialog;

import android.content.Context;

public interface IGlobalDialogCreator {

    IPickerDialog create(Context context);
}
