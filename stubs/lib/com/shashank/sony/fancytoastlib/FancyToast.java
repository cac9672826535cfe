// Stand-in for com.shashank.sony.fancytoastlib.FancyToast: a Toast whose type sets its colour.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public class FancyToast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int INFO = 4;
    public static final int DEFAULT = 5;
    public static final int CONFUSING = 6;

    public static Toast makeText(Context context, CharSequence message, int duration, int type, boolean androidIcon) {
        // makeText keeps the text on the Toast itself; the view is then replaced by the coloured one.
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;

        GradientDrawable background = new GradientDrawable();
        background.setColor(colorOf(type));
        background.setCornerRadius(8 * density);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * density);
        text.setPadding(pad, pad, pad, pad);
        text.setBackground(background);
        if (androidIcon) {
            text.setCompoundDrawablesWithIntrinsicBounds(context.getApplicationInfo().icon, 0, 0, 0);
            text.setCompoundDrawablePadding(pad);
        }
        toast.setView(text);
        return toast;
    }

    private static int colorOf(int type) {
        switch (type) {
            case SUCCESS:
                return Color.parseColor("#388E3C");
            case WARNING:
                return Color.parseColor("#F57C00");
            case ERROR:
                return Color.parseColor("#D32F2F");
            case INFO:
                return Color.parseColor("#1976D2");
            case CONFUSING:
                return Color.parseColor("#7B1FA2");
            default:
                return Color.parseColor("#424242");
        }
    }
}
