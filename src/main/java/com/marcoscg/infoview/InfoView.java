/*
 * A compound view that inflates a layout with a title, message, icon and a try-again button. It
 * forwards button clicks to an optional RetryListener. Each constructor runs init, which finds the
 * child views and then applies any styled XML attributes over the layout's defaults. The setters
 * return the view itself, so calls can be chained.
 */
package com.marcoscg.infoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class InfoView extends RelativeLayout {
    // Views
    private TextView titleView;
    private TextView messageView;
    private ImageView iconView;
    private Button tryAgainButton;

    // Retry button listener
    private RetryListener listener;

    public InfoView(Context context) {
        super(context);
        init(null, 0);
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Inflate the view
        inflate(getContext(), R.layout.info_view_layout, this);

        titleView = (TextView) findViewById(R.id.iv_title);
        messageView = (TextView) findViewById(R.id.iv_message);
        iconView = (ImageView) findViewById(R.id.iv_image);
        tryAgainButton = (Button) findViewById(R.id.iv_try_again);
        // The listener is read at click time, so setTryAgainListener may be called before or after
        // this handler is set.
        tryAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onTryAgain();
            }
        });

        // A view built in code has no attributes, so the layout's own texts and icon stay.
        if(attrs == null)
            return;

        // Load values from XML attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.InfoView, defStyle, 0);

        // Default values
        String title = null;
        String message = null;
        Drawable icon = null;
        String buttonText = null;
        int textColor = 0;

        // recycle in finally hands the TypedArray back even if a read throws; it must not be read
        // after that.
        try {
            title = typedArray.getString(R.styleable.InfoView_iv_title);
            message = typedArray.getString(R.styleable.InfoView_iv_message);
            icon = typedArray.getDrawable(R.styleable.InfoView_iv_icon);
            buttonText = typedArray.getString(R.styleable.InfoView_iv_buttonText);
            // Here 0 doubles as "not set", so an attribute that resolves to fully transparent
            // (0x00000000) is ignored as well.
            textColor = typedArray.getColor(R.styleable.InfoView_iv_buttonTextColor, 0);
        } finally {
            typedArray.recycle();
        }

        // Update views. Only a title, message, icon or button text that is present replaces the
        // layout's.
        if(title != null)
            titleView.setText(title);
        if(message != null)
            messageView.setText(message);
        if(icon != null)
            iconView.setImageDrawable(icon);
        if(buttonText != null)
            tryAgainButton.setText(buttonText);
        if(textColor != 0)
            tryAgainButton.setTextColor(textColor);
    }



    public interface RetryListener{
        void onTryAgain();
    }

    /**
     * Takes a colour resource id, resolved through ContextCompat, unlike the XML attribute, which
     * holds an actual colour. Passing a raw colour value such as 0xFF000000 throws
     * Resources.NotFoundException.
     */
    public InfoView setButtonTextColor(int color){
        if(tryAgainButton != null)
            tryAgainButton.setTextColor(ContextCompat.getColor(getContext(), color));
        return InfoView.this;
    }

    /**
     * Passing null clears the listener, and clicks then do nothing.
     */
    public InfoView setTryAgainListener(RetryListener listener){
        this.listener = listener;
        return InfoView.this;
    }

    public InfoView setTitle(String title){
        if(titleView != null)
            titleView.setText(title);
        return InfoView.this;
    }
    public InfoView setMessage(String message){
        if(messageView != null)
            messageView.setText(message);
        return InfoView.this;
    }
    public InfoView setButtonText(String buttonText){
        if(tryAgainButton != null)
            tryAgainButton.setText(buttonText);
        return InfoView.this;
    }
}
