// Stand-in for the form validation library: checks registered fields against a regex (full match)
// or against another field's text, and shows the error on the field (EditText) or, for
// TEXT_INPUT_LAYOUT, on its TextInputLayout.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final ValidationStyle style;
    private Context context;
    private final List<Object[]> rules = new ArrayList<>(); // {field view, Pattern or other field view, message}

    public AwesomeValidation(ValidationStyle style) {
        this.style = style;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgResId) {
        add(activity, viewId, Pattern.compile(regex), errMsgResId);
    }

    /** The field viewId must hold the same text as the field confirmedViewId. */
    public void addValidation(Activity activity, int viewId, int confirmedViewId, int errMsgResId) {
        add(activity, viewId, activity.findViewById(confirmedViewId), errMsgResId);
    }

    private void add(Activity activity, int viewId, Object check, int errMsgResId) {
        if (context == null) context = activity;
        rules.add(new Object[]{activity.findViewById(viewId), check, context.getString(errMsgResId)});
    }

    public boolean validate() {
        for (Object[] rule : rules) setError((View) rule[0], null);
        boolean valid = true;
        for (Object[] rule : rules) {
            String text = text((View) rule[0]);
            boolean ok = rule[1] instanceof Pattern ? ((Pattern) rule[1]).matcher(text).matches()
                    : text.equals(text((View) rule[1]));
            if (!ok) {
                setError((View) rule[0], (String) rule[2]);
                valid = false;
            }
        }
        return valid;
    }

    private static String text(View view) {
        EditText edit = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        return edit.getText().toString();
    }

    private void setError(View view, String msg) {
        if (style == ValidationStyle.TEXT_INPUT_LAYOUT) ((TextInputLayout) view).setError(msg);
        else ((EditText) view).setError(msg);
    }
}
