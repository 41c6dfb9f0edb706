/*
 * Shows the given text as a short-duration toast.
 */
package com.obviren.frame.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context,String text){
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
