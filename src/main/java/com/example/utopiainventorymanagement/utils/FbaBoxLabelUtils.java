package com.example.utopiainventorymanagement.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class FbaBoxLabelUtils {
    public static Bitmap getFbaLabelImage(Context context){
        // getIdentifier returns 0 when no drawable matches this name, and decodeResource then
        // returns null, so the copy call would throw.
        int resId = context.getResources().getIdentifier("fba_label/us.png", "drawable", context.getPackageName());

        // Decode the label and create a mutable copy of the bitmap
        Bitmap workingBitmap = BitmapFactory.decodeResource(context.getResources(), resId)
                .copy(Bitmap.Config.ARGB_8888, true);

        // The canvas draws onto the mutable copy but is not kept, and the method always returns
        // null.
        new Canvas(workingBitmap);

        return null;
    }

}
