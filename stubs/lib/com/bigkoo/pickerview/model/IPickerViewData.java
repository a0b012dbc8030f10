// Stand-in for Android-PickerView 3.x's IPickerViewData (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.model;

/** An option that names itself in the picker; other options show their toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
