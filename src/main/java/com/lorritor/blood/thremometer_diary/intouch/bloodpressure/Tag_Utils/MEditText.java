/*
 * Provides the tag input: an AutoCompleteTextView whose input connection is wrapped so that a
 * one-character delete from a soft keyboard reaches key listeners as DEL key events, which
 * EditTag's onKey uses to remove tags.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.Tag_Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.AutoCompleteTextView;

public class MEditText extends AutoCompleteTextView {
    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The wrapper gets the connection the superclass built, with mutable set to true.
        return new DeleteAwareInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public class DeleteAwareInputConnection extends InputConnectionWrapper {
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A delete of one character before the cursor and none after, as a backspace produces,
            // becomes a DEL down and up pair. Because of the &&, the up event is sent only if the
            // down event was accepted, and the result is true only when both were.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                }
            }
            return super.sendKeyEvent(event);
        }

        public DeleteAwareInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }
    }
}
