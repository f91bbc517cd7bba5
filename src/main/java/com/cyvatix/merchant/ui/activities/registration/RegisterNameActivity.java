/*
 * First step of sign-up. It reads name, mobile, store and address from four text inputs, checks
 * them against patterns, and passes them to RegisterActivity.start only when all four pass. The
 * validation rules are attached in onCreate, and the next button trims the texts before
 * validating.
 */
package com.cyvatix.merchant.ui.activities.registration;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;

public class RegisterNameActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText _Name;
    @BindView(R.id.name_wrapper)
    TextInputLayout nameWrapper;
    @BindView(R.id.mobile)
    EditText _mobile;
    @BindView(R.id.mobile_wrapper)
    TextInputLayout mobileWrapper;
    @BindView(R.id.store)
    EditText _store;
    @BindView(R.id.store_wrapper)
    TextInputLayout storeWrapper;
    @BindView(R.id.address)
    EditText _address;
    @BindView(R.id.address_wrapper)
    TextInputLayout addressWrapper;
    @BindView(R.id.btn_next)
    Button next;
    @BindView(R.id.img_back)
    ImageView imgBack;
    AwesomeValidation validation;

    String name, mobile, store, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_name);
        ButterKnife.bind(this);
        // Resizes the layout when the keyboard opens, so the lower inputs and the button stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Order matters: addFormValidation replaces the validator built here, so its
        // TEXT_INPUT_LAYOUT style is the one that shows the errors.
        setFormValidationStyle();
        addFormValidation();
    }

    public void setFormValidationStyle() {
        validation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validation.setContext(this);
    }

    @OnClick({R.id.btn_next, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                name = _Name.getText().toString().trim();
                mobile = _mobile.getText().toString().trim();
                store = _store.getText().toString().trim();
                address = _address.getText().toString().trim();
                // validate checks the contents of the inputs themselves, while the trimmed copies
                // are what gets handed on.
                if (validation.validate())
                    RegisterActivity.start(this, name, mobile, store, address);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }

    }

    public void addFormValidation() {
        validation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        // Accepts any text that contains at least one non-space character, so blank or all-space
        // input fails.
        validation.addValidation(this, R.id.name_wrapper, "^(?=\\s*\\S).*$", R.string.err_name);
        // Exactly eleven digits starting with 010, 011, 012 or 015. For example, 01012345678
        // passes, while 0101234567 (ten digits) and 01312345678 fail.
        validation.addValidation(this, R.id.mobile_wrapper, "^(010|011|012|015)\\d{8}$", R.string.err_phone);
        validation.addValidation(this, R.id.store_wrapper, "^(?=\\s*\\S).*$", R.string.err_store);
        validation.addValidation(this, R.id.address_wrapper, "^(?=\\s*\\S).*$", R.string.err_address);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
