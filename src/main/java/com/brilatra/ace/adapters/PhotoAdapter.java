/*
 * Shows image files from a list of paths as a grid, loading each through Glide at a square size of
 * one third of the screen width. The width is computed once in the constructor from the default
 * display and reused for every bind.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brilatra.ace.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter
{
    private final Context context;
    private final ArrayList< String > paths;
    private int columnWidth;

    public PhotoAdapter( Context context, ArrayList< String > paths )
    {

        this.context = context;
        this.paths = paths;
        computeColumnWidth( context, 3 );

    }

    /**
     * Divides the display width in pixels by rowWidth, so 3 on a 1080 px screen gives 360 px
     * cells. The value is fixed at construction and does not follow a later rotation.
     */
    private void computeColumnWidth( Context context, int rowWidth )
    {

        WindowManager wm = ( WindowManager ) context.getSystemService( Context.WINDOW_SERVICE );
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics( displayMetrics );
        this.columnWidth = displayMetrics.widthPixels / rowWidth;
    }

    public PhotoViewHolder inflateHolder( ViewGroup parent, int viewType )
    {

        View view = LayoutInflater.from( parent.getContext() )
                .inflate( R.layout.item_layout, parent, false );
        return new PhotoViewHolder( view );
    }

    public void bindHolder( PhotoViewHolder holder, final int position )
    {

        String currentPath = paths.get( position );
        // Each path is read as a local File. The image is scaled to fit inside a columnWidth
        // square, the placeholder shows while it loads, and a half-size thumbnail loads alongside
        // so that something appears sooner.
        com.bumptech.glide.Glide.with( context ).load( new File( currentPath ) )
                .apply( com.bumptech.glide.request.RequestOptions.a().centerInside().override( columnWidth, columnWidth ).placeholder( R.drawable.image_placeholder ) )
                .thumbnail( 0.5f ).into( holder.photoView );
        holder.photoView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {

                Context context = view.getContext();

            }
        } );


    }

    @Override
    public int getItemCount()
    {

        return paths.size();
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position )
    {

        PhotoViewHolder viewHolder = ( PhotoViewHolder ) holder;
        bindHolder( viewHolder, position );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {

        return inflateHolder( parent, viewType );
    }

    /**
     * The cast needs iv_photo in item_layout to be an AppCompatImageView.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatImageView photoView;

        public PhotoViewHolder( View view )
        {

            super( view );
            photoView = ( AppCompatImageView ) view.findViewById( R.id.iv_photo );

        }
    }
}
