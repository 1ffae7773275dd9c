/*
 * Reads the device's SDK level once, when the class is initialized.
 */
package util;

import android.os.Build;

public final class Platform {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
