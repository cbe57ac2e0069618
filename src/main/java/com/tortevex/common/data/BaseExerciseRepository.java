/*
 * Base for exercise catalogs: a subclass supplies the exercise map through createExercises, and
 * this class stamps each exercise with its map key, picks exercises for a workout, and can export
 * the catalog and its sets as JSON. Picking reads the stored skill for the set, keeps set
 * exercises whose skill range covers it, then hands them to ExerciseScheduler according to the
 * set's scheduler, with the get-ready time in seconds. Several interface methods return fixed
 * defaults such as null, 0 or false for subclasses to override.
 */
package com.tortevex.common.data;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.tortevex.common.util.PreferenceUtils;
import com.tortevex.common.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseExerciseRepository implements IExerciseRepository {

    private static final String TAG = "BaseExerciseRepository";
    protected SparseArray<Exercise> mExercises;
    private Context mContext;
    private ExerciseScheduler mExerciseScheduler;
    private PreferenceUtils mPreferenceUtils;

    protected BaseExerciseRepository(Context context) {
        mContext = context;
        mPreferenceUtils = new PreferenceUtils(context);
        mExerciseScheduler = new ExerciseScheduler();
        // createExercises is called from this constructor, so a subclass override runs before the
        // subclass's own fields are initialized and cannot rely on them.
        mExercises = createExercises();
        // Writes each key into its exercise's id, so code that holds only an Exercise, such as
        // saving custom workouts, can map it back to its key.
        for (int i = 0; i < mExercises.size(); i++) {
            mExercises.valueAt(i).id = mExercises.keyAt(i);
        }
    }

    /**
     * Splits a string into 3000-character pieces for separate log calls; for 6500 characters it
     * logs 0-3000, 3000-6000 and 6000-6500.
     */
    private void logLongString(String str) {
        int maxLogSize = 3000;
        for (int i = 0; i <= str.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > str.length() ? str.length() : end;
            Log.v(TAG, str.substring(start, end));
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // write exercises
        JSONArray exercisesJson = new JSONArray();
        for (int i = 0; i < mExercises.size(); i++) {
            Exercise e = mExercises.valueAt(i);
            JSONObject jo = new JSONObject();
            int id = mExercises.keyAt(i);
            // Resource IDs become entry names, so the JSON carries names rather than numeric
            // resource IDs.
            String video = mContext.getResources().getResourceEntryName(e.getVideo());
            String title = mContext.getResources().getString(e.getTitleRes());
            String catPrimary = mContext.getResources().getResourceEntryName(e.getCategoryPrimary());
            // Secondary category and pose are optional: a value of 0 or less becomes null, and
            // JSONObject.put with a null value removes the key, so those fields are left out.
            String catSecondary = e.getCategorySecondary() > 0 ? mContext.getResources().getResourceEntryName(e.getCategorySecondary()) : null;
            String pose = e.getPose() > 0 ? mContext.getResources().getResourceEntryName(e.getPose()) : null;
            jo.put("id", id);
            jo.put("code", video);
            jo.put("title", title);
            jo.put("category_primary", catPrimary);
            jo.put("category_secondary", catSecondary);
            jo.put("pose", pose);
            jo.put("duration", e.getDuration());
            jo.put("change_sides", e.isChangeSides());
            jo.put("sexyness", e.getSexyness());
            exercisesJson.put(jo);
        }
        json.put("exercises", exercisesJson);

        // write sets
        JSONArray setsJson = new JSONArray();
        List<ExerciseSet> sets = getSets();
        for (int i = 0; i < sets.size(); i++) {
            ExerciseSet set = sets.get(i);
            JSONObject jo = new JSONObject();

            jo.put("code", mContext.getResources().getResourceEntryName(set.getTitle()));
            jo.put("premium", set.isPremium());
            jo.put("calorie_coef", set.getCalorieCoef());
            jo.put("difficulty_support", set.isDifficultySupported());
            jo.put("scheduler", set.getScheduler().toString().toLowerCase());
            JSONArray exercisesJo = new JSONArray();
            for (SetExercise e : getExercises(set)) {
                JSONObject exerciseJo = new JSONObject();
                // indexOfValue compares references, so the SetExercise must hold the very Exercise
                // object stored in the catalog for its key to be found.
                int exerciseIndex = mExercises.indexOfValue(e.getExercise());
                exerciseJo.put("id", mExercises.keyAt(exerciseIndex));
                exerciseJo.put("priority", e.getPriority());
                exerciseJo.put("min_skill", e.getMinSkill());
                exerciseJo.put("max_skill", e.getMaxSkill());
                exercisesJo.put(exerciseJo);
            }
            jo.put("exercises", exercisesJo);
            setsJson.put(jo);
        }
        json.put("sets", setsJson);

        return json;
    }

    @Override
    public List<WorkoutExercise> getExercises(ExerciseSet exerciseSet, int workoutDuration, boolean createChallenge) {
        // Skill is stored per set id, so each set keeps its own level.
        int skill = mPreferenceUtils.getSkill(exerciseSet.getId());
        List<WorkoutExercise> exercises = null;
        List<SetExercise> setExercises = getSetExercisesBySkill(exerciseSet, skill);
        // Only PRIORITY and STRETCHING are handled; any other scheduler value returns null.
        switch (exerciseSet.getScheduler()) {
            case PRIORITY:
                // getReadyTime is in milliseconds, so dividing by 1000 passes seconds; only the
                // priority path also gets the rest exercise and a skill-based rest span.
                exercises = mExerciseScheduler.getExercisesByPriority(setExercises, workoutDuration,
                        getReadyTime() / 1000, getRestExercise(), getRestSpan(skill), createChallenge);
                break;
            case STRETCHING:
                exercises = mExerciseScheduler.getExercisesForStretching(setExercises, workoutDuration,
                        getReadyTime() / 1000, createChallenge);
                break;
        }
        return exercises;
    }

    protected List<SetExercise> getSetExercisesBySkill(ExerciseSet set, int skill) {
        List<SetExercise> res = new ArrayList<>();
        List<SetExercise> setExercises = getExercises(set);
        for (SetExercise se : setExercises) {
            // Keeps an exercise when skill is at least its minimum and at most its maximum, with a
            // maximum of 0 meaning no upper bound; e.g. skill 5 passes min 3/max 0 but fails min
            // 0/max 4.
            if (skill >= se.getMinSkill() && (skill <= se.getMaxSkill() || se.getMaxSkill() == 0))
                res.add(se);
        }
        return res;
    }

    /**
     * Maps skill 0-10 to a rest span from 2 to 8; e.g. skill 5 gives 5, skill 9 gives 7, and any
     * value outside 0-10 falls back to 5.
     */
    protected int getRestSpan(int skill) {
        switch (skill) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
            case 3:
                return 4;
            case 4:
            case 5:
            case 6:
                return 5;
            case 7:
            case 8:
                return 6;
            case 9:
                return 7;
            case 10:
                return 8;
        }
        return 5;
    }

    @Override
    public List<Challenge> getChallenges() {
        // Default with no challenges: null is returned rather than an empty list.
        return null;
    }

    @Override
    public Exercise getRestExercise() {
        // Null by default; this value is passed to the priority scheduler as the rest exercise.
        return null;
    }

    protected Context getContext() {
        return mContext;
    }

    protected void addSetExercise(List<SetExercise> setExercises, int id, int priority) {
        // The default range 0-10 covers every skill getRestSpan distinguishes, so the exercise is
        // kept at any stored skill in that range.
        addSetExercise(setExercises, id, priority, 0, 10);
    }

    protected void addSetExercise(List<SetExercise> setExercises, int id, int priority, int minSkill, int maxSkill) {
        // An unknown id is logged and skipped instead of throwing, so only that exercise is
        // missing from the list.
        Exercise e = mExercises.get(id);
        if (e != null)
            setExercises.add(new SetExercise(e, priority, minSkill, maxSkill));
        else
            Log.e(TAG, "Exercise #" + id + " does not exist!");
    }

    @Override
    public int getReadyTime() {
        // The stored get-ready time is in seconds and is converted to milliseconds here;
        // getExercises divides it back.
        return PreferenceUtils.getGetReadyTime(getContext()) * 1000;
    }

    protected abstract SparseArray<Exercise> createExercises();

    @Override
    public SparseArray<Exercise> getExercises() {
        return mExercises;
    }

    @Override
    public Map<Integer, Set<Exercise>> getExercisesByCategory() {
        return Utils.getExercisesByCategory(mExercises);
    }

    @Override
    public List<ChallengeExercise> getExercises(Challenge challenge, int totalMinutes) {
        return null;
    }

    @Override
    public int getFreeCustomCount() {
        return 0;
    }

    @Override
    public boolean hasChallenges() {
        return false;
    }

    public String getGoogleFitActivity() {
        return "strength_training";
    }

    public int getTestExerciseFirst() {
        return 0;
    }

    public int getTestExerciseSecond() {
        return 1;
    }

    public boolean isRandomizable() {
        return true;
    }
}
