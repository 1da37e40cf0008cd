/*
 * Wraps an inflated layout of a text field, optional title, bottom line, password-visibility
 * checkbox and clear button into one view configured from XML attributes. The constructor inflates
 * the layout, binds the children, registers this object as every listener and then applies the
 * attributes, in that order because init configures the bound children. afterTextChanged and
 * onFocusChange follow one rule: the clear button shows while the field has text (and, for focus
 * changes, has focus), and the eye checkbox shows under the same rule only for password types.
 * Each edit is forwarded to a single AfterTextWatcher along with this view's id.
 */
package com.yx.zhulongdinggou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.utils.TimeCount;

public class MyEditText extends RelativeLayout implements TextWatcher, CompoundButton.OnCheckedChangeListener, View.OnClickListener, View.OnFocusChangeListener {

    private EditText et_content;
    private TextView tv_title;
    private CheckBox cb_eyes;
    private ImageView iv_clear;
    private View view_bottom_line;
    /**
     * True only for attribute input types 3 and 4; it decides whether the eye checkbox can ever
     * become visible.
     */
    private boolean isPwdEditText;

    /**
     * Receives onAfterText after every edit; holds at most one watcher, replaced by
     * addTextWatcher, and may be null.
     */
    public AfterTextWatcher mWatcher;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this layout as root with attach set to true makes the inflated children direct
        // content of this RelativeLayout, so the returned view is this same object.
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_edit_text, this, true);
        findViews(view);
        setListeners();
        // init must come after findViews because it writes to the bound children.
        init(context, attrs);
    }

    /**
     * view & controller
     */
    private void setListeners() {
        et_content.addTextChangedListener(this);
        et_content.setOnFocusChangeListener(this);
        cb_eyes.setOnCheckedChangeListener(this);
        iv_clear.setOnClickListener(this);
    }

    /**
     *
     * controller getId by view
     */
    private void findViews(View view) {
        et_content = view.findViewById(R.id.et_content);
        tv_title = view.findViewById(R.id.tv_title);
        cb_eyes = view.findViewById(R.id.cb_eyes);
        iv_clear = view.findViewById(R.id.iv_clear);
        view_bottom_line = view.findViewById(R.id.view_bottom_line);
    }

    /**
     * controller getAttribute by Attrs
     */
    private void init(final Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        // Attributes are read by index into the MyEditText styleable; the defaults are no max
        // length (0), no drawable (0), plain text type (0) and a visible line.
        String hint = a.getString(2);
        String title = a.getString(5);
        int maxLength = a.getInt(4, 0);
        int drawableId = a.getResourceId(1, 0);
        int inputType = a.getInt(3, 0);
        boolean showLine = a.getBoolean(0, true);
        //EditText的提示语
        if (hint != null) {
            et_content.setHint(hint);
        }

        //EditText的Title
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        //EditText的字符长度
        if (maxLength != 0) {
            // Replaces any filters set in the layout XML with one length cap; for example, 11
            // blocks a twelfth character.
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        //EditText是否显示下划线
        if (showLine) {
            view_bottom_line.setVisibility(View.VISIBLE);
        } else {
            view_bottom_line.setVisibility(View.GONE);
        }
        //EditText的StartDrawble
        et_content.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

        //EditText的InputType  0文字  1数字   2身份证 3文本密码   4 数字密码
        switch (inputType) {
            // Any value outside 0 to 4 matches no case and keeps the input type from the inflated
            // layout.
            case 0:
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case 3:
                et_content.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                break;
            case 4:
                et_content.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                break;
        }

        isPwdEditText = inputType == 3 || inputType == 4;//判断是不是密码EditText

        a.recycle();

        // Both extras start hidden and appear only through the text and focus callbacks.
        cb_eyes.setVisibility(GONE);
        iv_clear.setVisibility(GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text shows the clear button, and also the eye for password fields; an
        // empty field hides both.
        if (s.length() > 0) {
            if (isPwdEditText)
                cb_eyes.setVisibility(VISIBLE);
            iv_clear.setVisibility(VISIBLE);
        } else {
            cb_eyes.setVisibility(GONE);
            iv_clear.setVisibility(GONE);
        }
        if (mWatcher != null) {
            // Passes this compound view's id rather than the inner EditText's, so one watcher can
            // tell several MyEditText fields apart; the text here is untrimmed, unlike getText().
            mWatcher.onAfterText(getId(), s.toString());
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides both extras even when text is present, and gaining focus on an empty
        // field keeps them hidden.
        if (hasFocus && et_content.getText().length() > 0) {
            if (isPwdEditText)
                cb_eyes.setVisibility(VISIBLE);
            iv_clear.setVisibility(VISIBLE);
        } else {
            cb_eyes.setVisibility(GONE);
            iv_clear.setVisibility(GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Both branches use the text class; only the variation decides whether characters are
            // masked.
            et_content.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            et_content.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Changing the input type can move the caret, so it is put back after the last character.
        et_content.setSelection(et_content.getText().length());
    }

    @Override
    public void onClick(View v) {
        // Clearing fires afterTextChanged, which hides the extras and notifies the watcher with an
        // empty string.
        et_content.setText("");
    }

    public void setText(CharSequence text) {
        et_content.setText(text);
    }

    public void setEnable(boolean enable) {
        et_content.setEnabled(enable);
        // Enabling shows the clear button even when the field is empty, independent of the
        // text-length rule used by the callbacks.
        if (enable) {
            iv_clear.setVisibility(VISIBLE);
        } else {
            iv_clear.setVisibility(GONE);
        }
    }

    public void setShowDeleteBtn(int visibility) {
        // Takes a View visibility constant; a later text or focus change can override it.
        iv_clear.setVisibility(visibility);
    }

    public void setHint(CharSequence text) {
        et_content.setHint(text);
    }

    public void setText(int id) {
        et_content.setText(id);
    }

    public String getText() {
        // Leading and trailing whitespace is dropped, so "  a " comes back as "a".
        return et_content.getText().toString().trim();
    }

    /**
     * 显示编辑框的键盘
     */
    public void showSoftKeyboard() {
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        // The keyboard request runs in onFinish of this TimeCount(300, 300), so it is delayed
        // instead of following requestFocus at once.
        TimeCount countTimer = new TimeCount(300, 300) {
            @Override
            public void onFinish() {
                InputMethodManager inputManager = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flag 0 requests the keyboard without the implicit or forced show flags.
                inputManager.showSoftInput(et_content, 0);
            }
        };
        countTimer.start();//开启计时器
    }

    public void addTextWatcher(AfterTextWatcher watcher) {
        // Replaces any earlier watcher; passing null stops notifications.
        mWatcher = watcher;
    }

    public interface AfterTextWatcher {
        void onAfterText(int id, String text);
    }
}
