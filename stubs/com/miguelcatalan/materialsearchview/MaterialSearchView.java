// Stand-in for MaterialSearchView: a search bar over the toolbar, opened from its menu item through AnimationHelper.
package com.miguelcatalan.materialsearchview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.utils.AnimationHelper;

public class MaterialSearchView extends FrameLayout {
    private final EditText edit;
    private final ImageButton voice;
    private boolean open;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchListener;

    // onQueryTextSubmit(query) on submit, onQueryTextChange(text) on each change.
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    // onSearchViewShown() when shown, onSearchViewClosed() when closed.
    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });
        row.addView(close);
        edit = new EditText(context);
        edit.setHint("Search");
        edit.setSingleLine(true);
        edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) queryListener.onQueryTextChange(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
        row.addView(edit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        voice = new ImageButton(context);
        voice.setImageResource(android.R.drawable.ic_btn_speak_now);
        voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host's onActivityResult takes request 9999 as the spoken query.
                Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                ((Activity) getContext()).startActivityForResult(i, 9999);
            }
        });
        row.addView(voice);
    }

    private void submit() {
        // When there is no listener or it returns false, the library closes the search and clears
        // its text; here only the keyboard is hidden and the search stays open.
        if (queryListener != null && queryListener.onQueryTextSubmit(edit.getText().toString())) return;
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                show();
                return true;
            }
        });
    }

    private void show() {
        if (open) return;
        open = true;
        AnimationHelper.ViewCondition condition = new AnimationHelper.ViewCondition() {
            public boolean keepCacheOnStart(View view) {
                return false;
            }

            public boolean keepCacheOnEnd(View view) {
                return false;
            }

            public boolean isCancelHandled(View view) {
                return false;
            }
        };
        if (Build.VERSION.SDK_INT >= 21) AnimationHelper.circularReveal(this, condition);
        else AnimationHelper.fadeIn(this, AnimationHelper.mediumDuration, condition);
        edit.requestFocus();
        if (searchListener != null) searchListener.onSearchViewShown();
    }

    // Sets the query text; submit also sends it as submitted.
    public void setQuery(CharSequence query, boolean submit) {
        edit.setText(query);
        edit.setSelection(edit.length());
        if (submit && !TextUtils.isEmpty(query)) submit();
    }

    // Whether the search is open.
    public boolean isSearchOpen() {
        return open;
    }

    // Closes the search, clearing its text.
    public void closeSearch() {
        if (!open) return;
        open = false;
        edit.setText(null);
        edit.clearFocus();
        setVisibility(GONE);
        if (searchListener != null) searchListener.onSearchViewClosed();
    }

    public void setVoiceSearch(boolean on) {
        // The library also keeps the voice button hidden when no speech recognizer is installed;
        // here it is shown whenever on is true.
        voice.setVisibility(on ? VISIBLE : GONE);
    }

    public void setCursorDrawable(int drawable) {
        edit.setTextCursorDrawable(drawable);
    }

    public void setEllipsize(boolean on) {
        edit.setEllipsize(on ? TextUtils.TruncateAt.END : null);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchListener = listener;
    }
}
