// Stand-in for the form validation library: where AwesomeValidation shows its errors.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    UNDERLABEL, TEXT_INPUT_LAYOUT
}
