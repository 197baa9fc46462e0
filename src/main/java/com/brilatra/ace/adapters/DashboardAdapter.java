/*
 * Shows dashboard tiles, each a title and an icon, and opens a screen when a tile is tapped. The
 * screen depends only on the tile's adapter position, not on its DashboardItem, so the order of
 * the items list must match the switch in bindHolder. Icons are loaded through Glide from a
 * resource id. View creation and binding go through inflateHolder and bindHolder.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatra.ace.Activities.MyDependentsActivity;
import com.brilatra.ace.Activities.MyPolicyActivity;
import com.brilatra.ace.Activities.NewsActivity;
import com.brilatra.ace.Activities.NotificationInboxActivity;
import com.brilatra.ace.Activities.ProviderActivity;
import com.brilatra.ace.Activities.ReportsActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.DashboardItem;

import java.util.List;
import java.util.Random;

public class DashboardAdapter extends RecyclerView.Adapter
{
    private List< DashboardItem > items;
    private int[] colors;
    private static final Random random = new Random();
    private Context context;
    Typeface typeface;

    public DashboardAdapter( Context context, List< DashboardItem > items )
    {

        this.context = context;
        this.items = items;
        colors = context.getResources().getIntArray( R.array.colors_array );
        // Loaded from assets once per adapter. createFromAsset throws if the font file is missing
        // from the app's assets.
        typeface = Typeface.createFromAsset( context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf" );
    }

    public DashboardViewHolder inflateHolder( ViewGroup parent, int viewType )
    {

        View view = LayoutInflater.from( parent.getContext() )
                .inflate( R.layout.dashboard_item_view, parent, false );
        return new DashboardViewHolder( view );
    }

    public void bindHolder( DashboardViewHolder holder, final int position )
    {

        final DashboardItem item = items.get( position );
        holder.titleText.setTypeface( typeface );
        holder.titleText.setText( items.get( position ).getTitle() );

        // Glide decodes the icon at 190 by 190 pixels and fits it inside that box without
        // cropping.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .fitCenter().override( 190, 190 );
        // A new into() on a recycled view replaces that view's earlier request, so a tile does not
        // keep another tile's icon.
        com.bumptech.glide.Glide.with( holder.labelIcon.getContext() )
                .load( items.get( position ).getIconResId() )
                .apply( options )
                .into( holder.labelIcon );
        holder.rootView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {

                Context context = view.getContext();
                Intent intent = null;
                // Uses the position captured at bind time: 0 opens policy, 1 dependents, 2 news, 3
                // reports, 4 the notification inbox and 5 providers. Any other position sets no
                // intent, so a seventh tile at position 6 is shown but a tap does nothing.
                switch ( position ) {
                    case 0:
                        intent = new Intent( context, MyPolicyActivity.class );
                        break;
                    case 1:
                        intent = new Intent( context, MyDependentsActivity.class );
                        break;
                    case 2:
                        intent = new Intent( context, NewsActivity.class );
                        break;
                    case 3:
                        intent = new Intent( context, ReportsActivity.class );
                        break;
                    case 4:
                        intent = new Intent( context, NotificationInboxActivity.class );
                        break;
                    case 5:
                        intent = new Intent( context, ProviderActivity.class );
                        break;
                    default:
                        intent = null;
                }
                if ( intent != null ) {
                    context.startActivity( intent );
                }

            }
        } );


    }

    @Override
    public int getItemCount()
    {

        return items.size();
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position )
    {

        DashboardViewHolder viewHolder = ( DashboardViewHolder ) holder;
        bindHolder( viewHolder, position );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {

        return inflateHolder( parent, viewType );
    }

    /**
     * A non-static class, so each holder keeps a reference to its adapter. card and cardView both
     * point at the same card_view view.
     */
    public class DashboardViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleText;
        ImageView labelIcon;
        public CardView card;
        public View rootView;
        public View cardView;

        public DashboardViewHolder( View view )
        {

            super( view );
            rootView = view;
            cardView = view.findViewById( R.id.card_view );
            titleText = ( TextView ) view.findViewById( R.id.title );
            card = ( CardView ) view.findViewById( R.id.card_view );
            labelIcon = ( ImageView ) view.findViewById( R.id.label );

        }


    }
}
