package app.common.ui;

import android.content.Context;
import android.widget.EditText;

/**
 * Takes a context and keeps nothing.
 */
public class InputValidator {

    public InputValidator(Context context) {

    }

    // True when the field holds some text other than blanks.
    public boolean isNotEmpty(EditText editText) {
        // Blanks are trimmed first, so a field holding only spaces counts as empty.
        return editText.getText().toString().trim().length() > 0;
    }

    // True when the field holds a number above zero.
    public boolean isGreaterThanZero(EditText editText) {
        // For example, "0" and "-1" fail, and " 2.5 " passes.
        return floatValidator(editText, 0F);
    }

    /**
     * This is the same check as isNotEmpty, kept under a second name.
     */
    public boolean emptyEditTextValidator(EditText editText) {
        return isNotEmpty(editText);
    }

    // True when the field holds a number above min; text that is no number fails.
    public boolean floatValidator(EditText editText, float min) {
        try {
            // Text that parses to NaN fails, because NaN is never greater than min.
            return Float.parseFloat(editText.getText().toString().trim()) > min;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
