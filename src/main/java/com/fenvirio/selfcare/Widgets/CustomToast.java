/*
 * Shows a custom toast pinned to the top of the screen, with a background colour chosen by a type
 * string and its fonts replaced from an asset. Both overloads inflate custom_toast_layout, colour
 * it, set the message, apply the font and show it. The three-argument overload uses different
 * colours and a different font, and takes a duration string. ctx must be an Activity, because both
 * overloads cast it to get the layout inflater and to look up views.
 */
package com.fenvirio.selfcare.Widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvirio.selfcare.R;
import app.util.FontApplier;

public class CustomToast {

    public Context ctx;

    public CustomToast(Context ctx) {
        this.ctx = ctx;
    }

    public void showToast(String msg, String type){

        LayoutInflater inflater = ((Activity)ctx).getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,(ViewGroup) ((Activity)ctx).findViewById(R.id.lo_customToast));
        LinearLayout loToast=layout.findViewById(R.id.lo_customToast);
        // type must not be null. "SUCCESS" and any unrecognised value both give green, and "ERROR"
        // gives red.
        if (type.equals("SUCCESS")){
            loToast.setBackgroundColor(ctx.getResources().getColor(R.color.green));
        } else if (type.equals("ERROR")){
            loToast.setBackgroundColor(ctx.getResources().getColor(R.color.red));
        } else {
            loToast.setBackgroundColor(ctx.getResources().getColor(R.color.green));
        }

        TextView text = layout.findViewById(R.id.text);
        text.setText(msg);

        FontApplier fontChanger = new FontApplier(ctx.getAssets(), "Arimo-Regular.ttf");
        fontChanger.replaceFonts((ViewGroup)layout);

        Toast toast = new Toast(ctx);
        // FILL_HORIZONTAL with TOP stretches the toast across the full screen width at the top
        // edge, with no offset.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public void showToast(String msg, String duration, String type){

        LayoutInflater inflater = ((Activity)ctx).getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,(ViewGroup) ((Activity)ctx).findViewById(R.id.lo_customToast));
        LinearLayout loToast=layout.findViewById(R.id.lo_customToast);
        // In this overload "SUCCESS" uses colorPrimaryDark and unrecognised types use
        // colorPrimary, unlike the two-argument overload.
        if (type.equals("SUCCESS")){
            loToast.setBackgroundColor(ctx.getResources().getColor(R.color.colorPrimaryDark));
        } else if (type.equals("ERROR")){
            loToast.setBackgroundColor(ctx.getResources().getColor(R.color.red));
        } else {
            loToast.setBackgroundColor(ctx.getResources().getColor(R.color.colorPrimary));
        }

        TextView text = layout.findViewById(R.id.text);
        text.setText(msg);

        FontApplier fontChanger = new FontApplier(ctx.getAssets(), "Roboto-Regular.ttf");
        fontChanger.replaceFonts((ViewGroup)layout);

        Toast toast = new Toast(ctx);
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        // Only "short" and "long" set a duration. Any other string leaves the duration unset, and
        // a null string throws.
        if (duration.equals("short")){
            toast.setDuration(Toast.LENGTH_SHORT);
        } else if (duration.equals("long")){
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setView(layout);
        toast.show();

    }


}
