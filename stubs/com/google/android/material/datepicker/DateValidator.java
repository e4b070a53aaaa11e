// Stands in for the material date picker's date validator: a parcelable rule a calendar's
// constraints carry.
package com.google.android.material.datepicker;

import android.os.Parcelable;

/**
 * Lacks the library's isValid(long) check.
 */
public interface DateValidator extends Parcelable {
}
