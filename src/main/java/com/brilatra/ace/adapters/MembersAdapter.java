/*
 * Lists PlanDetails entries as member rows in a RecyclerView and opens ViewClaimsActivity when a
 * row is tapped. The theme background, palette and font are resolved once in the constructor.
 * bindMember fills the name, number and relationship text. It shows either a coloured two-letter
 * icon or a Glide-loaded round avatar, depending on whether the plan-period value holds an image
 * source. A tap saves the member number, name and that image source under three preference keys
 * before starting the activity.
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
import android.widget.TextView;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.brilatra.ace.Activities.ViewClaimsActivity;
import com.brilatra.ace.R;
import com.brilatra.ace.model.PlanDetails;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MembersAdapter extends RecyclerView.Adapter {

    private final TypedValue typedValue = new TypedValue();
    /**
     * A single static generator; each bind picks a fresh palette colour, so a member's icon colour
     * is not stable across rebinding.
     */
    private static final Random random = new Random();
    private int[] colors;
    private int selectableBackground;
    Typeface typeface;
    /**
     * The caller's list, kept by reference; getItemCount and bindMember read it directly.
     */
    private List<PlanDetails> members;
    /**
     * Only 0 changes anything: the letter-icon setup in bindMember.
     */
    private int mode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemberViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createMemberViewHolder always returns a MemberViewHolder, which is what makes this cast
        // hold.
        bindMember((MemberViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * The letter icon and the avatar are separate views, so binding decides per row which one is
     * visible.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final MaterialLetterIcon letterIcon;
        public final CircleImageView avatar;
        public final TextView memberName;
        public final TextView memberNumber;
        public final TextView memberRelationship;

        public MemberViewHolder(View v) {
            super(v);
            itemView = v;
            // The letter icon uses icon1 while the avatar uses icon, so the two can be shown or
            // hidden independently.
            letterIcon = (MaterialLetterIcon) v.findViewById(R.id.icon1);
            avatar = (CircleImageView) v.findViewById(R.id.icon);
            memberName = (TextView) v.findViewById(R.id.member_name);
            memberNumber = (TextView) v.findViewById(R.id.member_number);
            memberRelationship = (TextView) v.findViewById(R.id.member_relationship);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + memberName.getText();
        }
    }

    public MembersAdapter(Context context, ArrayList<PlanDetails> members, int mode) {
        // true resolves through theme references, leaving a drawable id in resourceId for the row
        // background.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        colors = context.getResources().getIntArray(R.array.colors_array);
        selectableBackground = typedValue.resourceId;
        this.members = members;
        this.mode = mode;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/open-sans/OpenSans-Regular.ttf");
    }

    public MemberViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params only; RecyclerView attaches the row.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_view, parent, false);
        view.setBackgroundResource(selectableBackground);
        return new MemberViewHolder(view);
    }

    void saveSharedPreference(Context context, String key, String value) {
        // The key names both the preferences file and the entry, so the three keys written on a
        // tap go to three separate files.
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void bindMember(final MemberViewHolder holder, final int position) {

        //show two initials at a fixed letter size
        if(this.mode == 0) {
            holder.letterIcon.setInitials(true);
            holder.letterIcon.setInitialsNumber(2);
            holder.letterIcon.setLetterSize(24);
        }

        //set typeface
        holder.memberName.setTypeface(typeface);
        holder.memberNumber.setTypeface(typeface);
        holder.memberRelationship.setTypeface(typeface);

        // The palette index runs from 0 to colors.length minus 1; an empty palette makes nextInt
        // throw IllegalArgumentException.
        int color = colors[random.nextInt(colors.length)];
        holder.letterIcon.setShapeColor(color);
        holder.memberName.setText(members.get(position).getPlanName());
        holder.memberNumber.setText(members.get(position).getPlanCode());

        // A status holding the literal text "null" is shown as blank instead of the word; a real
        // null fails the equals check and is passed to setText.
        if ("null".equals(members.get(position).getPlanStatus())) {
            holder.memberRelationship.setText("");
        } else {
            holder.memberRelationship.setText(members.get(position).getPlanStatus());
        }

        //set profile image for member
        if (members.get(position).getPlanPeriod().isEmpty() || members.get(position).getPlanPeriod().equals("null")) {
            holder.letterIcon.setLetter(members.get(position).getPlanName());
            holder.letterIcon.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.INVISIBLE);
        } else {
            // Shown again on a recycled row that showed letters; it covers the letter icon.
            holder.avatar.setVisibility(View.VISIBLE);
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .fitCenter()
                    .override(190, 190);
            // The plan-period value is loaded as the image source, fitted inside a 190 by 190
            // pixel box.
            com.bumptech.glide.Glide.with(holder.avatar.getContext())
                    .load(members.get(position).getPlanPeriod())
                    .apply(options)
                    .into(holder.avatar);
        }

        // A tap reads the member at the position captured at bind time. It writes number, name and
        // picture source to preferences before startActivity, so the values are already in memory
        // when the next screen opens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                Intent intent = new Intent(context, ViewClaimsActivity.class);
                saveSharedPreference(context, "claim_member_no", members.get(position).getPlanCode());
                saveSharedPreference(context, "claim_member_name", members.get(position).getPlanName());
                saveSharedPreference(context, "profile_url", members.get(position).getPlanPeriod());
                context.startActivity(intent);
            }
        });
    }
}
