/*
 * Collects up to four pieces of input through one EditText and shows them in four TextViews. Each
 * text change is moved into the codes list and the field is emptied again, while a delete key
 * press removes the last entry. Both paths end in refreshViews, which redraws the boxes, shifts
 * the edit field's start padding, sets the cursor and tells the listener whether the code is
 * complete. getPhoneCode joins the entries in order.
 */
package com.drabenix.wawaji.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends RelativeLayout {

    private Context context;
    /**
     * Entries in input order, at most four; one entry is whatever text arrived in a single change,
     * so pasted text becomes one entry.
     */
    private List<String> codes = new ArrayList<>();
    private TextView code1View, code2View, code3View, code4View;
    private EditText codeEdit;
    private OnInputListener inputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Empties the boxes and the list and reports onIncomplete directly, without going through
     * refreshViews, so the edit field's padding and cursor are not updated here.
     */
    public void clearInput() {
        code1View.setText("");
        code2View.setText("");
        code3View.setText("");
        code4View.setText("");
        codes.clear();
        if (inputListener != null) {
            inputListener.onIncomplete();
        }
    }

    /**
     * Casts the context to Activity, so this only works when the view was created with an Activity
     * context; the soft input mode asks the window to keep the keyboard shown.
     */
    public void requestInputFocus() {
        codeEdit.setFocusable(true);
        codeEdit.setFocusableInTouchMode(true);
        codeEdit.requestFocus();
        ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.inputListener = listener;
    }

    /**
     * Returns the empty string when nothing has been entered.
     */
    public String getPhoneCode() {
        StringBuilder builder = new StringBuilder();
        for (String code: codes) {
            builder.append(code);
        }
        return builder.toString();
    }

    private void init() {
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.phone_code_new, this);

        bindViews(view);
        setupListeners();

    }

    private void bindViews(View parent) {
        code1View = parent.findViewById(R.id.tv_code1);
        code2View = parent.findViewById(R.id.tv_code2);
        code3View = parent.findViewById(R.id.tv_code3);
        code4View = parent.findViewById(R.id.tv_code4);
        codeEdit = parent.findViewById(R.id.et_code);
    }

    private void setupListeners() {

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field re-enters this callback with empty text, which the length
                // check skips; input after the fourth entry is dropped.
                if (s != null && s.length() > 0) {
                    codeEdit.setText("");
                    if (codes.size() < 4) {
                        codes.add(s.toString());
                        refreshViews();
                    }
                }
            }
        });
        codeEdit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of delete is handled; with an empty list it returns false so
                // the EditText keeps its normal handling.
                if (keyCode == KeyEvent.KEYCODE_DEL &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        refreshViews();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void refreshViews() {
        String code1 = (codes.size() >= 1)? codes.get(0): "";
        String code2 = (codes.size() >= 2)? codes.get(1): "";
        String code3 = (codes.size() >= 3)? codes.get(2): "";
        String code4 = (codes.size() >= 4)? codes.get(3): "";


        code1View.setText(code1);
        code2View.setText(code2);
        code3View.setText(code3);
        code4View.setText(code4);

        setEditPaddingStart(codes.size());

        dispatchResult();
    }

    private void dispatchResult() {
        if (inputListener == null) return;
        // onComplete fires only at exactly four entries, with the joined code; every other
        // refresh, including a deletion from four, reports onIncomplete.
        if (codes.size() == 4) {
            inputListener.onComplete(getPhoneCode());
        } else {
            inputListener.onIncomplete();
        }
    }

    private void setEditPaddingStart(int sourceSize) {
            if (codeEdit == null) return;


        int startDp = 22;

        // The cursor shows only while one to three entries exist; it is hidden both when empty and
        // when full.
        if (sourceSize > 0 && sourceSize < 4){
            codeEdit.setCursorVisible(true);
        } else {
            codeEdit.setCursorVisible(false);
        }

        // Example: two entries give 22 + 75 * 2 = 172 dp of start padding, so the field's start
        // moves 75 dp per entry.
        startDp += 75 * sourceSize;
        int pad = DensityUtils.dp2px(getContext(), startDp);
        codeEdit.setPadding(pad, 0, 0, 0);

    }

    public interface OnInputListener {

        void onComplete(String code);

        void onIncomplete();
    }
}
