package com.briratec.humanchain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group built on LinearLayout that also manages RadioButtons nested inside child layouts,
 * so each button can sit in its own container (for example beside a badge view). Checking one
 * button unchecks the previously checked one, and the listener is told the new checked id.
 */
public class NestRadioGroup extends LinearLayout {

    /**
     * Called when the checked button changes; checkedId is -1 when the selection is cleared.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    /**
     * -1 means no button is checked.
     */
    private int mCheckedId = -1;
    /**
     * Set while the group itself changes a button's state, so the button's callback is ignored.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Uncheck events are ignored, because the group unchecks the previous button
                    // itself. Events caused by the group's own changes are also ignored.
                    if (mProtectFromCheckedChange || !isChecked) {
                        return;
                    }
                    // Muted so that unchecking the old button does not come back into this
                    // callback.
                    mProtectFromCheckedChange = true;
                    if (mCheckedId != -1) {
                        setCheckedStateForView(mCheckedId, false);
                    }
                    mProtectFromCheckedChange = false;
                    // The listener is told only after the flag is cleared.
                    setCheckedId(buttonView.getId());
                }
            };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every RadioButton in the added subtree joins the group. The inflater adds a child only after
     * its own children are inflated, so nested buttons are already there.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only subtrees added through this group's addView are scanned. A button added later into
        // a nested container is not attached.
        attachRadioButtons(child);
    }

    private void attachRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // The group tracks buttons by id and finds them with findViewById, so every button
            // needs one.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // A button that is already checked becomes the group's choice. Among several checked
            // buttons, the last one scanned wins.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
            // Replaces any checked-change listener the button had.
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with this id and unchecks the others; -1 clears the selection. Checking
     * the already checked id does nothing.
     */
    public void check(int id) {
        // check(-1) with nothing checked still reaches setCheckedId, so the listener hears -1.
        if (id != -1 && id == mCheckedId) {
            return;
        }
        // The buttons' own callbacks are muted here, so the listener hears this change once.
        mProtectFromCheckedChange = true;
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        mProtectFromCheckedChange = false;
        setCheckedId(id);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are found. If the id is not a
        // RadioButton, nothing is checked, but check() still records the id.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }
}
