// Stand-in for IPickerViewData of Android-PickerView, written from the app's call sites.
package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView's IPickerViewData: an entry of a picker wheel.
 */
public interface IPickerViewData {

    /** The text the wheel shows for this entry. */
    String getPickerViewText();
}
