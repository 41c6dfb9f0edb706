/*
 * Loads a typeface from the asset at the given path and applies it to the text view, creating a
 * new Typeface on every call.
 */
package com.obviren.frame.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {
    public static void setFonts(Context ctx,String path,TextView textView){
        Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), path);
        textView.setTypeface(typeface);
    }
}
