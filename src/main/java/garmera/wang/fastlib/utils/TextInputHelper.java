/*
 * Adds itself as a TextWatcher to each field it is given. After any edit, it enables the main view
 * only when every field has some text. addViews runs the check right away, so the starting state
 * matches the text already in the fields.
 */
package garmera.wang.fastlib.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a button enabled only while every added field has text.
 */
public class TextInputHelper implements TextWatcher {

    private final View mMainView;
    private final List<TextView> mViews = new ArrayList<>();

    public TextInputHelper(View view) {
        mMainView = view;
    }

    public void addViews(TextView... views) {
        for (TextView view : views) {
            view.addTextChangedListener(this);
            mViews.add(view);
        }
        // Passes null, which the check never reads, so the state is set before any typing. With no
        // fields added, the view is enabled.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = true;
        for (TextView view : mViews) {
            // Whitespace counts as text, so a field holding only a space passes the check.
            if (view.getText().toString().isEmpty()) {
                filled = false;
                break;
            }
        }
        mMainView.setEnabled(filled);
    }
}
