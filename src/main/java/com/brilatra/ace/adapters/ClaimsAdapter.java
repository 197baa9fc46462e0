/*
 * Shows Referral records as claim rows with a letter icon, service, item, quantity, price and
 * status lines, plus an optional notes line. onCreateViewHolder and onBindViewHolder delegate to
 * inflateHolder and bindHolder. The holder caches each row's views, so binding only sets text,
 * typeface and visibility. The background, palette and typeface are resolved once in the
 * constructor and reused on every bind.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.brilatra.ace.Activities.ViewClaimsActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.Referral;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ClaimsAdapter extends RecyclerView.Adapter
{
    private final TypedValue outValue = new TypedValue();
    private int backgroundResId;
    Typeface typeface;

    private List< Referral > claims;
    private int displayMode;
    private int[] colors;
    /**
     * Shared by all instances. It picks the icon colour on every bind, so a row's colour can
     * change when the row is rebound.
     */
    private static final Random random = new Random();

    /**
     * The list is kept by reference. The row background is the theme's selectableItemBackground,
     * resolved to a resource id.
     */
    public ClaimsAdapter( Context context, ArrayList< Referral > claims, int displayMode )
    {

        context.getTheme().resolveAttribute( R.attr.selectableItemBackground, outValue, true );
        colors = context.getResources().getIntArray( R.array.colors_array );
        backgroundResId = outValue.resourceId;
        this.claims = claims;
        this.displayMode = displayMode;
        typeface = Typeface.createFromAsset( context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf" );
    }

    public ClaimViewHolder inflateHolder( ViewGroup parent, int viewType )
    {

        View view = LayoutInflater.from( parent.getContext() )
                .inflate( R.layout.auth_treatment_view, parent, false );

        // Gives each row the theme's touch-feedback background.
        view.setBackgroundResource( backgroundResId );
        return new ClaimViewHolder( view );
    }

    public void bindHolder( ClaimViewHolder holder, final int position )
    {

        // Only mode 0 switches the icon to a single initial at letter size 18. Other modes keep
        // the icon's own settings.
        if ( this.displayMode == 0 ) {
            holder.icon.setInitials( true );
            holder.icon.setInitialsNumber( 1 );
            holder.icon.setLetterSize( 18 );
        }
        // Applied on every bind, including to doseText when it ends up hidden.
        holder.serviceText.setTypeface( typeface );
        holder.itemText.setTypeface( typeface );
        holder.quantityText.setTypeface( typeface );
        holder.priceText.setTypeface( typeface );
        holder.doseText.setTypeface( typeface );

        holder.icon.setShapeColor( colors[ random.nextInt( colors.length ) ] );
        // specialty is the item line. referralReason plus " service" is the service line and the
        // icon letter source, so "Dental" reads "Dental service". providerName follows "Qty: ",
        // urgency follows "Price: GHC ", and city is the status text.
        holder.itemText.setText( claims.get( position ).getSpecialty() );
        holder.serviceText.setText( claims.get( position ).getReferralReason() + " service" );
        // String concatenation turns a null value into the text "null", so the line shows "Qty:
        // null".
        holder.quantityText.setText( "Qty: " + claims.get( position ).getProviderName() );
        holder.priceText.setText( "Price: GHC " + claims.get( position ).getUrgency() );
        holder.icon.setLetter( claims.get( position ).getReferralReason() ); //get the first letter of the txt
        holder.statusText.setText( claims.get( position ).getCity() );

        // The literal text "null" is treated as absent, just like null and empty. Without notes
        // doseText is hidden again, as the layout has it.
        String notes = claims.get( position ).getNotes();
        if ( notes != null && !notes.equals( "null" ) && !notes.isEmpty() ) {
            Context context = holder.rootView.getContext();
            holder.doseText.setVisibility( View.VISIBLE );
            holder.doseText.setText( notes );
        } else {
            holder.doseText.setVisibility( View.GONE );
        }

        holder.rootView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {

                Context context = view.getContext();
                Intent intent = new Intent( context, ViewClaimsActivity.class );

            }
        } );


    }

    @Override
    public int getItemCount()
    {

        return claims.size();
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position )
    {

        ClaimViewHolder viewHolder = ( ClaimViewHolder ) holder;
        bindHolder( viewHolder, position );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {

        return inflateHolder( parent, viewType );
    }


    /**
     * Finds each view once by id in auth_treatment_view. The casts need icon to be a
     * MaterialLetterIcon and the six text ids to be TextViews.
     */
    public static class ClaimViewHolder extends RecyclerView.ViewHolder
    {
        public final View rootView;
        public final View statusView;
        public final TextView serviceText;
        public final TextView itemText;
        public final TextView priceText;
        public final TextView quantityText;
        public final TextView doseText;
        public final TextView statusText;
        public final MaterialLetterIcon icon;

        public ClaimViewHolder( View view )
        {

            super( view );
            rootView = view;
            icon = ( MaterialLetterIcon ) view.findViewById( R.id.icon );
            statusView = view.findViewById( R.id.benefit_status );
            serviceText = ( TextView ) view.findViewById( R.id.item_service );
            itemText = ( TextView ) view.findViewById( R.id.item );
            priceText = ( TextView ) view.findViewById( R.id.price );
            quantityText = ( TextView ) view.findViewById( R.id.item_quantity );
            doseText = ( TextView ) view.findViewById( R.id.item_dose );
            statusText = ( TextView ) view.findViewById( R.id.item_status );

        }

        @Override
        public String toString()
        {

            // Appends the item text after the default ViewHolder description.
            return super.toString() + " '" + itemText.getText();
        }

    }
}
