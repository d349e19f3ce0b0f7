// Stand-in for the cancel callback of the customised Android-PickerView copy the app was built
// with (its three-argument OptionsPickerBuilder; not served here): called when the picker's
// cancel button is pressed.
package com.bigkoo.pickerview.listener;

public interface OnCancelListener {
    void onCancel();
}
