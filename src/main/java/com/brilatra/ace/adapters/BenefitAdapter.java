/*
 * Shows MemberInfo records as rows with a letter icon, two text lines and a coloured status strip.
 * onCreateViewHolder and onBindViewHolder delegate to inflateHolder and bindHolder. The holder
 * caches each row's views so that binding only sets values. The theme background, colour palette
 * and typeface are resolved once in the constructor and reused for every row.
 */
package com.brilatra.ace.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.brilatra.ace.Activities.ViewClaimsActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.MemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BenefitAdapter extends RecyclerView.Adapter
{
    private final TypedValue outValue = new TypedValue();
    private int backgroundResId;
    Typeface typeface;

    private List< MemberInfo > benefits;
    private int displayMode;
    private int[] colors;
    /**
     * Shared by all instances. It picks the icon colour anew on every bind, so a row's colour can
     * change when the row is scrolled back into view.
     */
    private static final Random random = new Random();

    /**
     * Resolves the theme's selectableItemBackground to a resource id. The list is held by
     * reference, so later changes to it appear only after the adapter is notified.
     */
    public BenefitAdapter( Context context, ArrayList< MemberInfo > benefits, int displayMode )
    {

        context.getTheme().resolveAttribute( R.attr.selectableItemBackground, outValue, true );
        colors = context.getResources().getIntArray( R.array.colors_array );
        backgroundResId = outValue.resourceId;
        this.benefits = benefits;
        this.displayMode = displayMode;
        typeface = Typeface.createFromAsset( context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf" );
    }

    public BenefitViewHolder inflateHolder( ViewGroup parent, int viewType )
    {

        View view = LayoutInflater.from( parent.getContext() )
                .inflate( R.layout.benefit_view, parent, false );

        // Gives each row the theme's touch-feedback background.
        view.setBackgroundResource( backgroundResId );
        return new BenefitViewHolder( view );
    }

    public void bindHolder( BenefitViewHolder holder, final int position )
    {

        // Only mode 0 switches the icon to a single initial at letter size 18. Other modes keep
        // the icon's own settings.
        if ( this.displayMode == 0 ) {
            holder.icon.setInitials( true );
            holder.icon.setInitialsNumber( 1 );
            holder.icon.setLetterSize( 18 );
        }
        holder.benefitText.setTypeface( typeface );
        holder.limitText.setTypeface( typeface );
        holder.icon.setShapeColor( colors[ random.nextInt( colors.length ) ] );
        // memberNo is the main text and also feeds the icon letter; memberType fills the second
        // line.
        holder.benefitText.setText( benefits.get( position ).getMemberNo() );
        holder.limitText.setText( benefits.get( position ).getMemberType() );
        holder.icon.setLetter( benefits.get( position ).getMemberNo() ); //get the first letter of the txt

        // getMemberName() must not be null here. A value of "NC" tints the status strip red; other
        // rows get the layout's green back, also on a recycled row.
        Context context = holder.rootView.getContext();
        if ( benefits.get( position ).getMemberName().equals( "NC" ) ) {
            holder.statusView.setBackgroundColor( ContextCompat.getColor( context, R.color.red_A200 ) );
        } else {
            holder.statusView.setBackgroundColor( ContextCompat.getColor( context, R.color.green_700 ) );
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

        return benefits.size();
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position )
    {

        BenefitViewHolder viewHolder = ( BenefitViewHolder ) holder;
        bindHolder( viewHolder, position );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {

        return inflateHolder( parent, viewType );
    }


    /**
     * Finds each view once by id in benefit_view. The casts need icon to be a MaterialLetterIcon
     * and the two text ids to be TextViews.
     */
    public static class BenefitViewHolder extends RecyclerView.ViewHolder
    {
        public final View rootView;
        public final View statusView;
        public final TextView benefitText;
        public final TextView limitText;
        public final MaterialLetterIcon icon;

        public BenefitViewHolder( View view )
        {

            super( view );
            rootView = view;
            icon = ( MaterialLetterIcon ) view.findViewById( R.id.icon );
            statusView = view.findViewById( R.id.benefit_status );
            benefitText = ( TextView ) view.findViewById( R.id.member_benefit );
            limitText = ( TextView ) view.findViewById( R.id.member_limit );

        }

        @Override
        public String toString()
        {

            // Appends the benefit text after the default ViewHolder description.
            return super.toString() + " '" + benefitText.getText();
        }

    }
}
