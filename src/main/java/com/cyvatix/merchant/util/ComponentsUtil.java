/*
 * Builds the widgets of a bilingual form in code, choosing English or Arabic text, gravity and
 * layout direction from a language code that each factory expects to be non-null. Each factory
 * returns a configured view for the caller to place, and every text size comes from font(), which
 * reads the user's font-size preference. The radio-group and spinner factories parse a JSON array
 * of objects with value, en and ar strings and preselect the entry whose value equals the selected
 * argument. Inputs of type "D" send taps through hideKeyboard and then datepicker, which writes
 * the chosen date back into the same field.
 */
package com.cyvatix.merchant.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.MultipleModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds form components (buttons, inputs, text views, radio groups and spinners) at runtime.
 */

public class ComponentsUtil extends AppCompatActivity {

    private static String TAG = "ElementsUtil";
    public Context _context;


    /**
     * Generate a button that reports clicks to the given listener.
     */

    public static Button CreateButton(Context _contxt, String lang, LinearLayout.LayoutParams layoutParams
            , int textRes, int backgroundRes, int colorText, int colorAccent, int gravity, @Nullable ButtonClickInterface mButtonListener) {
        // The label comes from the textRes string resource and its color from colorAccent. A null
        // listener leaves the button clickable but with no effect, and a non-null listener is
        // always passed true.
        Button button = new Button(_contxt);
        button.setText(textRes);
        button.setLayoutParams(layoutParams);
        button.setGravity(gravity);
        button.setTextColor(colorAccent);
        button.setBackgroundResource(backgroundRes);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mButtonListener != null) {
                    mButtonListener.onClick(true);
                }
            }
        });

        // The int cast truncates the size from font(), so 14.7 becomes 14; a font preference other
        // than 0, 1 or 2 gives 0.
        button.setTextSize((int) font(_contxt));
        return button;
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static EditText CreateEditText(Context _context, Activity activity,
                                          String lang,
                                          LinearLayout.LayoutParams layoutParams,
                                          String hint_en,
                                          String hint_ar,
                                          int id,
                                          String type,
                                          String parameter,
                                          int mandatory,
                                          int background,
                                          int maxLength,
                                          int isHint) {
        EditText mEditText = new EditText(_context);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEditText.setLayoutParams(layoutParams);
        mEditText.setMaxLines(1);
        mEditText.setBackgroundResource(R.drawable.bg_white_with_stroke);
        mEditText.setHintTextColor(_context.getResources().getColor(android.R.color.darker_gray));
        mEditText.setPadding(15, 15, 15, 15);


        // The drawable and padding above are fixed, and background only chooses alignment: 0
        // centers the text and any other value aligns it to the start edge.
        if (background == 0) {
            mEditText.setGravity(Gravity.CENTER);
        } else {
            mEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        // A hint is set only when isHint is 1. lang "en" gets the English prefix before hint_en,
        // while every other code, not only "ar", gets the Arabic prefix before hint_ar.
        if (isHint == 1) {
            if (lang.equals("en")) {
                mEditText.setHint("Please enter " + hint_en);
            } else {
                mEditText.setHint(" يرجي ادخال " + hint_ar);
            }
        }

        mEditText.setId(id);
        mEditText.setTag(parameter);

        // A null type keeps the one-line limit set above and adds no input type. "N" accepts
        // signed decimal numbers, and "T" makes a 200-pixel tall, top-aligned area of up to 100
        // lines. Any other code, including "D", gives a single line whose keyboard action moves to
        // the next field.
        if (type != null) {
            if (type.equals("N")) {
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mEditText.setMaxLines(1);
                mEditText.setSingleLine(true);
                mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            } else if (type.equals("T")) {
                mEditText.setHeight(200);
                mEditText.setGravity(Gravity.TOP);
                mEditText.setMaxLines(100);
            } else {
                mEditText.setMaxLines(1);
                mEditText.setSingleLine(true);
                mEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }

        // Both focus and click are handled because the first tap on a field only gives it focus,
        // and later taps on a focused field cause no focus change. Only gaining focus (b true)
        // opens the picker, and only for type "D".
        mEditText.setOnFocusChangeListener((view, b) -> {
            if ("D".equals(type)) {
                if (b) {
                    hideKeyboard(activity);
                    datepicker(_context, mEditText);
                }
            }
        });


        mEditText.setOnClickListener(v -> {
            if ("D".equals(type)) {
                hideKeyboard(activity);
                datepicker(_context, mEditText);
            }
        });
        mEditText.setTextSize((int) font(_context));
        return mEditText;
    }

    /**
     * Generate text view
     */
    public static TextView CreateTextView(Context _context, String lang, LinearLayout.LayoutParams layoutParams,
                                          String en, String ar, int code, int colorAccent, int gravity, int useLanguageGravity) {
        // When useLanguageGravity is 0 the caller's gravity is used; any other value ignores it
        // and aligns left for "en" and right for every other code. Either way "en" shows the en
        // text and other codes show ar, so lang "ar" with useLanguageGravity 1 gives right-aligned
        // ar text.
        TextView mTextView = new TextView(_context);
        mTextView.setLayoutParams(layoutParams);

        if (useLanguageGravity == 0) {
            mTextView.setGravity(gravity);
            if (lang.equals("en")) {
                mTextView.setText(en);
            } else {
                mTextView.setText(ar);
            }
        } else {
            if (lang.equals("en")) {
                mTextView.setGravity(Gravity.LEFT);
                mTextView.setText(en);
            } else {
                mTextView.setGravity(Gravity.RIGHT);
                mTextView.setText(ar);
            }
        }
        mTextView.setMaxLines(2);
        mTextView.setTextColor(colorAccent);
        mTextView.setTextSize((int) font(_context));
        return mTextView;
    }

    /**
     * Builds a radio group from a JSON array of options (value, ar, en) and checks
     * the first option whose value matches the selected one.
     */
    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static RadioGroup createRadioButton(Context _context,
                                               Activity activity,
                                               String lang,
                                               LinearLayout.LayoutParams layoutParams,
                                               String hint_en,
                                               String hint_ar,
                                               int id,
                                               String type,
                                               String parameter,
                                               int mandatory,
                                               int background,
                                               int maxLength,
                                               int isHint,
                                               String options,
                                               String selected,
                                               boolean isDisplayed) {

        // The group's own layout is built here, full width with 15-pixel side and bottom margins.
        RadioGroup radioGroup = new RadioGroup(_context);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(15, 0, 15, 15);
        radioGroup.setLayoutParams(mLayoutParams);
        List<MultipleModel> models = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        // Each element must carry string value, ar and en keys. A missing key or malformed JSON
        // throws JSONException, which is caught below; buttons added before the failure stay in
        // the group, and nothing is preselected because the matching pass is skipped.
        try {
            JSONArray jsonArray_features = new JSONArray(options);
            for (int f = 0; f < jsonArray_features.length(); f++) {
                JSONObject mJsonObject_feature = jsonArray_features.getJSONObject(f);
                String value = mJsonObject_feature.getString("value");
                String ar = mJsonObject_feature.getString("ar");
                String en = mJsonObject_feature.getString("en");
                models.add(new MultipleModel(value, en, ar));
                if (lang.equals("en")) {
                    stringList.add(en);
                } else {
                    stringList.add(ar);
                }
                // Each option becomes one button labeled en for "en" and ar otherwise, and every
                // button carries the same parameter tag.
                AppCompatRadioButton mRadioButton = new AppCompatRadioButton(_context);
                mRadioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The unchecked and checked states get the same color, so the circle keeps one
                // tint either way.
                mRadioButton.setSupportButtonTintList(new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}
                        , new int[]{android.R.attr.state_checked}}
                        , new int[]{Color.rgb(21, 67, 90), Color.rgb(21, 67, 90)}));
                mRadioButton.setTag(parameter);
                if (lang.equals("en")) {
                    mRadioButton.setText(en);
                } else {
                    mRadioButton.setText(ar);
                }
                mRadioButton.setTextSize((int) font(_context));
                radioGroup.addView(mRadioButton);
            }


            // Matching works from each button's label back to a model. A button is checked when
            // some model with that en or ar label has a value equal to selected, and the labeled
            // break stops at the first hit, so at most one button is checked. With options
            // ("1","Yes") and ("2","Yes") and selected "2", button 0's "Yes" matches the second
            // model, so button 0 is checked. A null or unmatched selected checks nothing.
            outer:
            for (int r = 0; r < radioGroup.getChildCount(); r++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(r);
                String txt = radioButton.getText().toString();
                for (int i = 0; i < models.size(); i++) {
                    MultipleModel multipleModel = models.get(i);
                    if (multipleModel.getAr().equals(txt) || multipleModel.getEn().equals(txt)) {
                        String value = multipleModel.getValue();
                        if (value.equals(selected)) {
                            radioButton.setChecked(true);
                            break outer;
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both branches use START gravity, and the layout direction decides which side start is:
        // "ar" lays buttons out right to left and every other code left to right.
        if (lang.equals("ar")) {
            radioGroup.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            radioGroup.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            radioGroup.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            radioGroup.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }


        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton mRadioButton = group.findViewById(group.getCheckedRadioButtonId());
        });


        // Disabling a ViewGroup does not disable its children, so each button is set as well to
        // make isDisplayed false block selection.
        radioGroup.setEnabled(isDisplayed);
        for (int c = 0; c < radioGroup.getChildCount(); c++) {
            radioGroup.getChildAt(c).setEnabled(isDisplayed);
        }
        return radioGroup;
    }

    public static Spinner createSpinner(Context _context,
                                        Activity activity,
                                        String lang,
                                        LinearLayout.LayoutParams layoutParams,
                                        String hint_en,
                                        String hint_ar,
                                        int id,
                                        String type,
                                        String parameter,
                                        int mandatory,
                                        int background,
                                        int maxLength,
                                        int isHint,
                                        String options,
                                        String selected,
                                        boolean isDisplayed) {
        // MODE_DIALOG shows the options in a dialog rather than a dropdown.
        Spinner spinner = new Spinner(_context, Spinner.MODE_DIALOG);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spinner.setLayoutParams(layoutParams);
        spinner.setBackgroundResource(R.drawable.bg_white_with_stroke_spinner);
        spinner.setPadding(15, 15, 15, 15);
        // Here background 1 centers, the reverse of CreateEditText where 0 centers; otherwise "en"
        // aligns left and other codes align right.
        if (background == 1) {
            spinner.setGravity(Gravity.CENTER);
        } else if (lang.equals("en")) {
            spinner.setGravity(Gravity.LEFT);
        } else {
            spinner.setGravity(Gravity.RIGHT);
        }

        spinner.setId(id);
        spinner.setTag(parameter);
        // isDisplayed false both disables the spinner and stops it reacting to clicks.
        spinner.setEnabled(isDisplayed);
        spinner.setClickable(isDisplayed);

        final ArrayAdapter<String> adp;
        List<MultipleModel> models = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        // Same options format as createRadioButton. If parsing throws before the adapter is set,
        // the spinner is returned with no entries.
        try {
            JSONArray jsonArray_features = new JSONArray(options);
            for (int f = 0; f < jsonArray_features.length(); f++) {
                JSONObject mJsonObject_feature = jsonArray_features.getJSONObject(f);
                String value = mJsonObject_feature.getString("value");
                String ar = mJsonObject_feature.getString("ar");
                String en = mJsonObject_feature.getString("en");
                models.add(new MultipleModel(value, en, ar));
                if (lang.equals("en")) {
                    stringList.add(en);
                } else {
                    stringList.add(ar);
                }
            }
            // Labels are added in the same order as models, so one index names the same option in
            // both lists.
            adp = new ArrayAdapter<String>(_context, R.layout.spinner_row, stringList);
            spinner.setAdapter(adp);
            // There is no break, so when several options share the selected value the last one
            // wins: values "a","b","a" with selected "a" end at index 2. With no match the spinner
            // keeps its first entry.
            for (int i = 0; i < models.size(); i++) {
                MultipleModel multipleModel = models.get(i);
                String value = multipleModel.getValue();
                if (value.equals(selected)) {
                    spinner.setSelection(i);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return spinner;
    }


    /**
     * To show a date picker to user
     */
    public static void datepicker(Context _context, EditText editText) {
        // The calendar starts at the current date, which is also where the dialog opens. The
        // listener copies the picked year, month and day into that same calendar; the dialog's
        // month is zero-based like Calendar.MONTH, so it passes straight through.
        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "yyyy-MM-dd";
            // Locale.ENGLISH keeps Western digits in the yyyy-MM-dd text even on a device set to
            // an Arabic locale.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
            editText.setText(sdf.format(myCalendar.getTime()));
        };

        android.app.DatePickerDialog d = new android.app.DatePickerDialog(_context, android.R.style.Theme_Holo_Light_Dialog,
                date, myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        d.show();
    }


    /**
     * Picks the text size for every generated widget from the saved font preference, where 0 is
     * small, 1 medium and 2 large. On SDK 19 and lower the Font helper's M value is returned as
     * is. Above 19 the D value is divided by screen density, so a D value of 42 on a 3.0-density
     * screen gives 14.
     */
    private static float font(Context _context) {
        String version = android.os.Build.VERSION.RELEASE;
        int sdk = Build.VERSION.SDK_INT;
        DisplayMetrics logicalDensity = _context.getResources().getDisplayMetrics();
        int pixelsX = logicalDensity.widthPixels;
        int pixelsY = logicalDensity.heightPixels;
        final float scale = _context.getResources().getDisplayMetrics().density;
        int font = PreferencesHelper.getFont(_context);
        float txt = 0;
        if (sdk <= 19) {
            switch (font) {
                case 0:
                    txt = Font.getM_small(_context);
                    break;
                case 1:
                    txt = Font.getM_meduim(_context);
                    break;
                case 2:
                    txt = Font.getM_large(_context);
                    break;
            }
        } else {
            switch (font) {
                case 0:
                    txt = Font.getD_small(_context) / scale;
                    break;
                case 1:
                    txt = Font.getD_meduim(_context) / scale;
                    break;
                case 2:
                    txt = Font.getD_large(_context) / scale;
                    break;

            }
        }
        return txt;


    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();

        // For a focused EditText, or any subclass since isAssignableFrom is used, its window token
        // lets the input method manager hide the keyboard directly. With no focus, no token or
        // another kind of view, the activity's soft input mode is set to always hidden, which
        // stays in effect for that window.
        if (view != null && view.getWindowToken() != null && EditText.class.isAssignableFrom(view.getClass())) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
}
