/*
 * Provides a tag editor. A FlowLayout holds one TextView per tag, and while the view is editable
 * it also holds an MEditText input as its last child. Tags are added from the input's Done action
 * or from setTagList. They are removed by tapping a tag, by DEL on an empty input, or through
 * removeSelectedTag. tagList is kept in the same order as the tag views, so a child index is also
 * a list index. Callers learn of changes through TagAddCallback and TagDeletedCallback.
 */
package com.lorritor.blood.thremometer_diary.intouch.bloodpressure.Tag_Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AttrIds;
import app.report.layout.FlowLayout;

import com.lorritor.blood.thremometer_diary.intouch.R;

import java.util.ArrayList;
import java.util.List;

public class EditTag extends FrameLayout implements View.OnClickListener, TextView.OnEditorActionListener, View.OnKeyListener {

    public FlowLayout tagContainer;

    public int tagLayoutId;
    public int deleteBackgroundId;
    public int inputLayoutId;
    public MEditText inputText;
    /**
     * The tag view currently shown with the delete background, or null; at most one is highlighted
     * at a time.
     */
    public TextView selectedTag;
    /**
     * Background of the first tag view created, reused to un-highlight any tag.
     */
    public Drawable defaultBackground;
    public boolean editable = true;
    public List<String> tagList = new ArrayList<String>();

    /**
     * Set when DEL, rather than a tap, highlighted the last tag; onKey reads it to decide whether
     * a further DEL removes a tag directly.
     */
    public boolean lastTagSelectedByKey = false;
    public TagAddCallback tagAddCallback;
    public TagDeletedCallback tagDeletedCallback;
    /**
     * Read by onClick; false makes every tap ignored.
     */
    public boolean clickable = true;

    public EditTag(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read by index into AttrIds.editTag: 2 is the tag layout, 1 the input
        // layout and 0 the delete background, each with a default from this module's resources.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.editTag);
        tagLayoutId = a.getResourceId(2, R.layout.view_default_tag);
        inputLayoutId = a.getResourceId(1, R.layout.view_default_input_tag);
        deleteBackgroundId = a.getResourceId(0, R.drawable.bg_delete_tag);
        a.recycle();

        tagContainer = new FlowLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagContainer.setLayoutParams(params);
        this.addView(tagContainer);

        // Inflated against tagContainer to get its layout params but not attached, so it can be
        // added as the last child below.
        inputText = (MEditText) LayoutInflater.from(getContext()).inflate(this.inputLayoutId, this.tagContainer, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inputText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tag_drawablel_left, 0, 0, 0);
        }
        // A non-null tag marks the input view; onClick treats any view whose tag is non-null as
        // the input.
        inputText.setTag(new Object());
        inputText.setOnClickListener(this);
        inputText.setThreshold(1);
        inputText.setOnEditorActionListener(this);
        inputText.setOnKeyListener(this);
        tagContainer.addView(inputText);
        editable = true;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Actions other than Done are not consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        String tagText = this.inputText.getText().toString();
        // Example: "  fever " becomes "fever", which is shown as "#fever" and stored as "fever".
        tagText = tagText.trim();
        if (TextUtils.isEmpty(tagText)) {
            return false;
        }

        // A duplicate is not added. The input is cleared, the callback gets an empty string, and
        // the action still counts as consumed.
        if (this.tagList.contains(tagText)) {
            this.inputText.getText().clear();
            this.inputText.performClick();
            if (this.tagAddCallback != null)
                this.tagAddCallback.onTagAdded("");
            return true;
        }

        // tag added callback && cancel
        if (this.tagAddCallback == null) {
            // Without a callback nothing is added and the typed text stays in the input.
            return false;
        }

        TextView textView = this.createTagView(this.tagContainer, tagText);

        if (this.defaultBackground == null) {
            this.defaultBackground = textView.getBackground();
        }

        textView.setOnClickListener(this);
        // Inserting at childCount - 1 places the tag just before the input, keeping the input last
        // and child indexes equal to tagList indexes.
        this.tagContainer.addView(textView, this.tagContainer.getChildCount() - 1);
        this.tagList.add(tagText.trim());
        this.inputText.getText().clear();
        this.inputText.performClick();
        lastTagSelectedByKey = false;
        this.tagAddCallback.onTagAdded(tagText.trim());
        return true;
    }

    /**
     * Appends the given tags after any existing ones, skipping null or empty strings but not
     * duplicates; the view shows each label as given while tagList stores it trimmed.
     */
    public void setTagList(List<String> tagList) {
        int lenght = tagList.size();
        String tag;
        for (int i = 0; i < lenght; i++) {
            tag = tagList.get(i);
            if (TextUtils.isEmpty(tag)) {
                continue;
            }

            TextView textView = this.createTagView(this.tagContainer, tag);

            if (this.defaultBackground == null) {
                this.defaultBackground = textView.getBackground();
            }

            textView.setOnClickListener(this);
            // When the view is not editable there is no input child, so the tag goes at the end.
            if (editable)
                this.tagContainer.addView(textView, this.tagContainer.getChildCount() - 1);
            else
                this.tagContainer.addView(textView);
            this.tagList.add(tag.trim());
            this.inputText.getText().clear();
            this.inputText.performClick();
            lastTagSelectedByKey = false;
        }
    }

    public final TextView createTagView(ViewGroup viewGroup, String label) {
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(this.tagLayoutId, viewGroup, false);
        textView.setText("#" + label);
        return textView;
    }

    public final Drawable loadDrawable(int resId) {
        return getContext().getResources().getDrawable(resId);
    }

    /**
     * The highlighted view's index in tagContainer is used directly as its tagList index, and the
     * delete callback receives the text before it is removed.
     */
    public final void removeSelectedTag() {
        if (tagList.size() <= 0)
            return;
        if (selectedTag != null) {
            int pos = tagContainer.indexOfChild(selectedTag);
            if (this.tagDeletedCallback != null)
                this.tagDeletedCallback.onTagDeleted(tagList.get(pos));
            tagList.remove(pos);
            tagContainer.removeView(selectedTag);
            selectedTag = null;
            lastTagSelectedByKey = false;
        }

    }

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * A tap on a tag while nothing is selected highlights it and at once deletes it. A tap on the
     * input, or any tap while the view is not editable, only clears the highlight.
     */
    @Override
    public void onClick(View v) {
        if (!clickable) {
            return;
        }
        if (v.getTag() != null || !this.editable) {
            if (selectedTag != null) {
                selectedTag.setBackgroundDrawable(defaultBackground);
                selectedTag.setSelected(false);
                selectedTag = null;
            }
            return;
        }

        if (selectedTag == null) {
            selectedTag = (TextView) v;
            v.setBackgroundDrawable(loadDrawable(deleteBackgroundId));
            v.setSelected(true);
            removeSelectedTag();
        } else if (selectedTag.equals(v)) {
            selectedTag.setBackgroundDrawable(defaultBackground);
            v.setSelected(false);
            selectedTag = null;
        } else {
            selectedTag.setBackgroundDrawable(defaultBackground);
            selectedTag.setSelected(false);
            selectedTag = (TextView) v;
            v.setBackgroundDrawable(loadDrawable(deleteBackgroundId));
            v.setSelected(true);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only DEL key-down is handled.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        String tagText = inputText.getText().toString();
        if (TextUtils.isEmpty(tagText)) {
            // With an empty input, count > 1 means at least one tag precedes the input, and count
            // - 2 is the last tag. Example: tags a and b plus the input give count 3, so index 1
            // is tag b.
            int count = tagContainer.getChildCount();
            if (selectedTag == null && count > 1) {
                // If a tap cleared a highlight that DEL had made, the flag is still set, so this
                // DEL removes the last tag without highlighting it first.
                if (lastTagSelectedByKey) {
                    tagContainer.removeViewAt(count - 2);
                    if (this.tagDeletedCallback != null)
                        this.tagDeletedCallback.onTagDeleted(tagList.get(count - 2));
                    tagList.remove(count - 2);
                    return true;
                }

                // The first DEL on an empty input only highlights the last tag; the next DEL finds
                // selectedTag set and removes it through removeSelectedTag.
                TextView textView = (TextView) tagContainer.getChildAt(count - 2);
                textView.setBackgroundDrawable(loadDrawable(deleteBackgroundId));
                textView.setSelected(true);
                selectedTag = textView;
                lastTagSelectedByKey = true;
            } else {
                removeSelectedTag();
            }
        } else {
            int length = tagText.length();
            inputText.getText().delete(length, length);
        }
        // Returning false leaves the key to the input itself, so typed characters are still
        // deleted normally.
        return false;
    }

    public void setContext(Activity context) {
    }

    /**
     * Turning editing off removes the last child, which is the input, and restores the highlighted
     * tag's background. Turning it back on appends the input again at the end.
     */
    public void setEditable(boolean editable) {
        if (!editable) {
            int count = tagContainer.getChildCount();
            if (this.editable && count > 0) {
                tagContainer.removeViewAt(count - 1);
                if (selectedTag != null) {
                    selectedTag.setBackgroundDrawable(defaultBackground);
                    selectedTag.setSelected(false);
                    lastTagSelectedByKey = false;
                    this.inputText.getText().clear();
                }
            }
        } else if (!this.editable)
            tagContainer.addView(inputText);
        this.editable = editable;
    }

    public void setTagAddCallBack(TagAddCallback tagAddCallback) {
        this.tagAddCallback = tagAddCallback;
    }

    public void setTagDeletedCallback(TagDeletedCallback tagDeletedCallback) {
        this.tagDeletedCallback = tagDeletedCallback;
    }

    /**
     * Only stores the flag read by onClick; the superclass's clickable state is not changed.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Called with the trimmed new tag, or with an empty string when the entered tag was a
     * duplicate.
     */
    public interface TagAddCallback {
        boolean onTagAdded(String tag);
    }

    /**
     * Called with the tag text before it leaves tagList.
     */
    public interface TagDeletedCallback {
        void onTagDeleted(String tag);
    }
}
