/*
 * Builds the dashboard grid of exercise sets and decides for each set whether it is locked.
 * onCreate reads the sets and the premium flag once; after that, only setPremium changes the flag,
 * and it rebinds every row. Each bind checks the lock again through isLocked, and the click
 * handler checks it once more at click time. A locked set starts the purchase activity named by
 * Utils, and any other set starts TimePickerActivity with the set as an extra.
 */
package com.tortevex.common.ui.sets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.common.R;
import com.tortevex.common.data.ExerciseSet;
import com.tortevex.common.ui.time.TimePickerActivity;
import com.tortevex.common.util.PremiumHelperFactory;
import com.tortevex.common.util.Utils;
import com.tortevex.data.ExerciseRepository;

import java.util.List;

/**
 * Dashboard: a grid of the exercise sets. A free set (or any set with premium) opens the workout
 * length picker; a locked premium set opens the purchase screen.
 */
public class ExerciseSetsFragment extends Fragment {

    private List<ExerciseSet> mSets;
    private boolean mPremium;
    private RecyclerView.Adapter<SetViewHolder> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSets = ExerciseRepository.getInstance(requireContext()).getSets();
        // A snapshot taken once; a later purchase shows up only through setPremium.
        mPremium = PremiumHelperFactory.getInstance(requireContext()).hasPremium();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_exercise_sets, container, false);
        // Column count, spacing and minimum item height come from resources, so they can differ by
        // configuration.
        recyclerView.setLayoutManager(new SpanningGridLayoutManager(requireContext(),
                getResources().getInteger(R.integer.sets_columns),
                getResources().getDimensionPixelSize(R.dimen.sets_spacing),
                getResources().getDimensionPixelSize(R.dimen.sets_min_item_height)));
        mAdapter = new RecyclerView.Adapter<SetViewHolder>() {
            @NonNull
            @Override
            public SetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SetViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_exercise_set, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull SetViewHolder holder, int position) {
                ExerciseSet set = mSets.get(position);
                holder.image.setImageResource(set.getImage());
                holder.title.setText(set.getTitle());
                holder.lock.setVisibility(isLocked(set) ? View.VISIBLE : View.GONE);
                // Attaches a fresh listener on each bind, capturing this position's set, so a
                // recycled holder never keeps the previous set.
                holder.itemView.setOnClickListener(v -> onSetClick(set));
            }

            @Override
            public int getItemCount() {
                return mSets.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    public void setPremium(boolean premium) {
        mPremium = premium;
        // setPremium can run before onCreateView has built the adapter. The flag is still stored,
        // and the first bind uses it.
        if (mAdapter != null) {
            // Rebinds every row, since the lock icon on any premium set may change.
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean isLocked(ExerciseSet set) {
        // A free set is never locked. For example, a premium set with mPremium false is locked,
        // and after setPremium(true) it opens.
        return set.isPremium() && !mPremium;
    }

    private void onSetClick(ExerciseSet set) {
        if (isLocked(set)) {
            startActivity(new Intent(requireContext(), Utils.getPremiumPurchaseActivity()));
            return;
        }
        Intent intent = new Intent(requireContext(), TimePickerActivity.class);
        // WorkoutFragment reads an ExerciseSet under this same key.
        intent.putExtra("exercise_set", set);
        startActivity(intent);
    }

    /**
     * Holds the three child views, found once per holder, so binding does no view lookups.
     */
    static class SetViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final View lock;

        SetViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            lock = itemView.findViewById(R.id.lock);
        }
    }
}
