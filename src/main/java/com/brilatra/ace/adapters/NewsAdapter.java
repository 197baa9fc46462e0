/*
 * Shows news items, held as Visit records, as rows with a title, article text, a time label and an
 * optional image. A tap opens a detail screen. The tap handler passes the chosen item to
 * BlogDetailActivity through SharedPreferences instead of the intent: it writes four values with
 * savePreference before starting the activity. View creation and binding go through inflateHolder
 * and bindHolder.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatra.ace.Activities.BlogDetailActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Visit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsAdapter extends RecyclerView.Adapter
{
    Typeface typeface;
    private final TypedValue outValue = new TypedValue();
    private int backgroundResId;
    private int[] colors;

    private List< Visit > newsItems;
    private int displayMode;
    private static final Random random = new Random();

    public NewsAdapter( Context context, ArrayList< Visit > newsItems, int displayMode )
    {

        context.getTheme().resolveAttribute( R.attr.selectableItemBackground, outValue, true );
        colors = context.getResources().getIntArray( R.array.colors_array );
        backgroundResId = outValue.resourceId;
        this.newsItems = newsItems;
        this.displayMode = displayMode;
        typeface = Typeface.createFromAsset( context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf" );
    }

    public NewsViewHolder inflateHolder( ViewGroup parent, int viewType )
    {

        View view = LayoutInflater.from( parent.getContext() )
                .inflate( R.layout.filla_item_view, parent, false );

        view.setBackgroundResource( backgroundResId );
        return new NewsViewHolder( view );
    }

    /**
     * Writes one string into a preferences file named after the key itself, in private mode 0, so
     * each value lives in its own file. A reader must use the same name as both the file name and
     * the key. apply() saves to disk later, but the in-memory value is visible at once to reads in
     * this process.
     */
    void savePreference( Context context, String key, String value )
    {

        SharedPreferences sharedPreferences = context.getSharedPreferences( key, 0 );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString( key, value );
        editor.apply();

    }

    public void bindHolder( NewsViewHolder holder, final int position )
    {

        holder.titleText.setTypeface( typeface );
        holder.articleText.setTypeface( typeface );
        holder.timeText.setTypeface( typeface );

        // reason is the title, diagnosis the article, admittedTimeAgo the time text, and provider
        // the image source given to Glide.
        holder.titleText.setText( newsItems.get( position ).getReason() );
        holder.articleText.setText( newsItems.get( position ).getDiagnosis() );
        holder.timeText.setText( newsItems.get( position ).getAdmittedTimeAgo() );
        // When provider is null nothing is loaded and the image view is emptied, as the layout
        // leaves it, so a recycled row shows no earlier picture.
        if ( newsItems.get( position ).getProvider() != null ) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .centerCrop();
            // centerCrop fills the view and crops any overflow.
            com.bumptech.glide.Glide.with( holder.imageView.getContext() ).load( newsItems.get( position ).getProvider() ).apply( options ).into( holder.imageView );
        } else {
            holder.imageView.setImageDrawable( null );
        }
        holder.rootView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {

                Context context = view.getContext();
                // Stores outcome, reason, diagnosis and provider under the filla_news keys, all
                // before startActivity, so the detail screen finds them at start. putString with a
                // null provider removes that key, so no earlier photo value is left behind.
                // position is the one captured when the row was bound.
                savePreference( context, "filla_news_id", newsItems.get( position ).getOutcome() );
                savePreference( context, "filla_news_title", newsItems.get( position ).getReason() );
                savePreference( context, "filla_news_article", newsItems.get( position ).getDiagnosis() );
                savePreference( context, "filla_news_photo", newsItems.get( position ).getProvider() );
                Intent intent = new Intent( context, BlogDetailActivity.class );
                context.startActivity( intent );

            }
        } );


    }

    @Override
    public int getItemCount()
    {

        return newsItems.size();
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position )
    {

        NewsViewHolder viewHolder = ( NewsViewHolder ) holder;
        bindHolder( viewHolder, position );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {

        return inflateHolder( parent, viewType );
    }


    /**
     * Finds the four views once by id in filla_item_view. The casts need them to be TextViews and
     * an ImageView.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder
    {
        public final View rootView;
        public final TextView titleText;
        public final TextView articleText;
        public final TextView timeText;
        public final ImageView imageView;

        public NewsViewHolder( View view )
        {

            super( view );
            rootView = view;
            titleText = ( TextView ) view.findViewById( R.id.news_title );
            articleText = ( TextView ) view.findViewById( R.id.news_article );
            imageView = ( ImageView ) view.findViewById( R.id.news_image );
            timeText = ( TextView ) view.findViewById( R.id.news_time );
        }

        @Override
        public String toString()
        {

            // Appends the article text after the default ViewHolder description.
            return super.toString() + " '" + articleText.getText();
        }

    }
}
