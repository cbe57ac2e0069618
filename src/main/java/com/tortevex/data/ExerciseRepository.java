/*
 * Builds the exercise catalog and the six workout sets for the app's data layer on top of
 * BaseExerciseRepository. One process-wide instance is created lazily from the first Context it is
 * given. createExercises fills a SparseArray keyed by the private int constants, and getSets and
 * getExercises describe the sets as lists that name exercises by those same constants.
 * getRestExercise and getReadyTime read user preferences through PreferenceUtils on every call, so
 * changed settings apply to the next call. The two test-exercise getters hand out catalog keys
 * rather than Exercise objects.
 */
package com.tortevex.data;

import android.content.Context;
import android.util.SparseArray;

import com.tortevex.common.R;
import com.tortevex.common.data.BaseExerciseRepository;
import com.tortevex.common.data.Exercise;
import com.tortevex.common.data.ExerciseScheduler;
import com.tortevex.common.data.ExerciseSet;
import com.tortevex.common.data.IExerciseRepository;
import com.tortevex.common.data.SetExercise;
import com.tortevex.common.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete repository that supplies catalog data through the hooks of BaseExerciseRepository and
 * the IExerciseRepository contract. It keeps no mutable state of its own after construction. Each
 * public method builds and returns fresh objects on every call, so callers may change the returned
 * lists without affecting later calls.
 */
public class ExerciseRepository extends BaseExerciseRepository implements IExerciseRepository{

    /**
     * Lazily created singleton, set by the first getInstance call and never cleared or replaced
     * afterward.
     */
    private static ExerciseRepository INSTANCE;

    /**
     * Catalog keys for the 63 exercises. The same ints key the SparseArray in createExercises and
     * name exercises in the set lists of getExercises, so the two methods must stay in step. The
     * values are distinct, so no put in createExercises overwrites another. Because they are
     * compile-time constants they can also serve as switch labels.
     */
    private final static int PLANK_INS = 1;
    private final static int WEIGHTED_ROTATION = 3;
    private final static int ELEVATED_CRUNCHES = 2;
    private final static int CRUNCHED_TOSS = 4;
    private final static int HAND_TO_FEET_PASS = 5;
    private final static int ONE_ARM_PUSH_UPS = 6;
    /**
     * Declaration order does not follow numeric order here (REAR_LUNGES is 8 and
     * TWISTED_MOUNTAIN_CLIMBERS is 7), and nothing depends on that order: only each constant's
     * value matters, both as a SparseArray key and as a set-list reference.
     */
    private final static int REAR_LUNGES = 8;
    private final static int FLOATING_LEG_ROW = 9;
    private final static int TWISTED_MOUNTAIN_CLIMBERS = 7;
    private final static int CURL_CATCHES = 10;
    private final static int SINGLE_LEG_DEAD_LIFT = 11;
    private final static int BALL_SLAMS = 13;
    private final static int SQUAT_PASSES = 12;
    private final static int SINGLE_LEG_CROSSOVER = 14;
    private final static int THREE_POINT_SQUAT = 15;
    private final static int BALL_JUMP = 16;
    private final static int TRICEP_TOSS = 17;
    private final static int FIGURE_8S = 18;
    private final static int LUNGE_AND_KICK = 19;
    private final static int SKULL_CRUSHERS = 20;
    private final static int AB_ROTATION_RESISTANCE = 21;
    private final static int SKATERS = 22;
    private final static int HIGH_KNEE_WALK = 23;
    private final static int BALL_RUNNER = 24;
    private final static int HIGH_KNEE_RUN = 25;
    private final static int JUMPING_LUNGE = 26;
    private final static int KNEE_LIFTS = 27;
    private final static int REVERSE_PLANK = 28;
    private final static int MOUNTAIN_CLIMBERS = 29;
    private final static int INCLINE_PLANK = 30;
    private final static int DECLINE_PLANK = 31;
    private final static int ALTERNATING_LEG_PLANK = 32;
    private final static int V_SIT = 33;
    private final static int SIT_UPS = 34;
    private final static int MASON_TWIST = 35;
    private final static int RUSSIAN_TWIST = 36;
    private final static int TOE_TOUCHES = 37;
    private final static int CHEST_TOSS = 38;
    /**
     * Numbering resumes at 40 after CHEST_TOSS at 38, and the constants run on to 64 from here.
     */
    private final static int SIDE_TO_SIDE_SQUAT = 40;
    private final static int SINGLE_LEG_BRIDGES = 41;
    private final static int BRIDGES = 42;
    private final static int DEADLIFT = 43;
    private final static int WARRIOR_3 = 44;
    private final static int TRICEP_DIPS = 45;
    private final static int PISTOL_SQUATS = 46;
    private final static int ROLLING_PUSHUPS = 47;
    private final static int INCLINE_PUSHUPS = 48;
    private final static int SHOULDER_PRESS = 49;
    private final static int SHOULDER_FRONT_RAISE = 50;
    private final static int BENT_OVER_ROW = 51;
    private final static int UPPER_BACK_RAISES = 52;
    private final static int TRICEP_CURLS = 53;
    private final static int STAND_UPS = 54;
    private final static int OVER_HEAD_LUNGES = 55;
    private final static int LUNGE_AND_TWIST = 56;
    private final static int SQUAT_AND_TOSS = 57;
    private final static int FAST_SLAM = 58;
    private final static int PADDLE_LUNGE = 59;
    private final static int JUMPING_JACKS = 60;
    private final static int SIDE_STEP = 61;
    private final static int CIRCLE_SQUAT = 62;
    private final static int DISBALANCED_JOGGING = 63;
    private final static int JUMP_SQUATS = 64;

    /**
     * Workout-set IDs, placed in the 990 range so they never collide with the exercise keys, which
     * stay between 1 and 64. getSets stores them in each ExerciseSet, and getExercises switches on
     * them. Since they are case labels, a second constant with an equal value would stop the
     * switch from compiling.
     */
    private final static int FULL_BODY = 990;
    private final static int CORE_STRENGTHENING = 991;
    private final static int SHOULDER_AND_BACK = 992;
    private final static int UPPER_BODY = 993;
    private final static int LOWER_BODY = 994;
    private final static int CARDIO = 995;

    private ExerciseScheduler mExerciseScheduler;
    private PreferenceUtils mPreferenceUtils;
    /**
     * Context kept from construction. getRestExercise and getReadyTime pass it to the static
     * PreferenceUtils readers on each call.
     */
    private Context mContext;

    /**
     * Private so that getInstance is the only way to obtain a repository. The Context goes first
     * to the base class and is then kept here for preference reads.
     */
    private ExerciseRepository(Context context) {
        super(context);
        mContext = context;
        mExerciseScheduler = new ExerciseScheduler();
        mPreferenceUtils = new PreferenceUtils(context);
    }

    /**
     * Returns the one shared repository and creates it on the first call. A later call with a
     * different Context gets the existing instance, and its argument is ignored. The repository
     * therefore keeps the Context from the very first call for as long as the static field lives.
     */
    public static ExerciseRepository getInstance(Context context){
        // Only a null field triggers construction. Once INSTANCE is set, this check is the only
        // work done on later calls.
        if(INSTANCE == null){
            INSTANCE = new ExerciseRepository(context);
        }
        return INSTANCE;
    }

    /**
     * Fills the exercise catalog through the protected hook declared by BaseExerciseRepository.
     * Every call builds a fresh SparseArray with 63 new Exercise objects, one per constant, using
     * the ten-argument constructor. That constructor takes a name string, a raw resource and a
     * drawable from the md0xx family, then three more string resources, then 30 in every entry, a
     * boolean, and two small ints that vary per exercise.
     */
    @Override
    protected SparseArray<Exercise> createExercises(){
        // SparseArray maps primitive int keys to objects without boxing and keeps its keys sorted,
        // using a binary search on put and get. The out-of-order puts below, such as
        // WEIGHTED_ROTATION (3) placed after ELEVATED_CRUNCHES (2), therefore end up in key order
        // whatever order they are written in.
        SparseArray<Exercise> exercises = new SparseArray<>();
        // Worked example of one entry: key 1 maps to an Exercise whose name, raw and drawable
        // resources all share the md001 prefix, with R.string.ccore and R.string.ccardio as the
        // next two strings, R.string.pkneeling as the third, then 30, false, 6 and 6.
        exercises.put(PLANK_INS,
                new Exercise(R.string.md001_plank_ins, R.raw.md001_plank_ins, R.drawable.md001_plank_ins, R.string.ccore, R.string.ccardio, R.string.pkneeling, 30, false, 6, 6));
        // The fifth argument is 0 here, while PLANK_INS passes R.string.ccardio in that slot. Zero
        // is never a valid Android resource ID, so entries written this way carry no resource in
        // that position. The same 0 appears for several core, arm and cardio entries below.
        exercises.put(ELEVATED_CRUNCHES,
                new Exercise(R.string.md002_elevated_crunches, R.raw.md002_elevated_crunches, R.drawable.md002_elevated_crunches, R.string.ccore, 0, R.string.pstanding, 30, false, 6, 7));
        exercises.put(WEIGHTED_ROTATION, new Exercise(R.string.md003_weighted_rotation, R.raw.md003_weighted_rotation, R.drawable.md003_weighted_rotation, R.string.ccore, 0, R.string.psupine, 30, false, 6, 5));
        exercises.put(CRUNCHED_TOSS, new Exercise(R.string.md004_crunched_toss, R.raw.md004_crunched_toss, R.drawable.md004_crunched_toss, R.string.ccore, 0, R.string.psupine, 30, false, 9, 4));
        exercises.put(HAND_TO_FEET_PASS, new Exercise(R.string.md005_hand_to_feet_pass, R.raw.md005_hand_to_feet_pass, R.drawable.md005_hand_to_feet_pass, R.string.ccore, 0, R.string.psupine, 30, false, 7, 7));
        // The boolean is true for this entry and for eleven others: REAR_LUNGES,
        // SINGLE_LEG_DEAD_LIFT, SINGLE_LEG_CROSSOVER, THREE_POINT_SQUAT, LUNGE_AND_KICK,
        // KNEE_LIFTS, SINGLE_LEG_BRIDGES, WARRIOR_3, PISTOL_SQUATS, LUNGE_AND_TWIST and
        // PADDLE_LUNGE. Every other entry in the table passes false.
        exercises.put(ONE_ARM_PUSH_UPS, new Exercise(R.string.md006_one_arm_push_ups, R.raw.md006_one_arm_push_ups, R.drawable.md006_one_arm_push_ups, R.string.cchest, R.string.ccomplex, R.string.pkneeling, 30, true, 6, 6));
        exercises.put(TWISTED_MOUNTAIN_CLIMBERS, new Exercise(R.string.md007_twisted_mountain_climbers, R.raw.md007_twisted_mountain_climbers, R.drawable.md007_twisted_mountain_climbers, R.string.ccore, R.string.ccomplex, R.string.pkneeling, 30, false, 6, 6));
        exercises.put(REAR_LUNGES, new Exercise(R.string.md008_rear_lunges, R.raw.md008_rear_lunges, R.drawable.md008_rear_lunges, R.string.clegs, R.string.cbutt, R.string.pstanding, 30, true, 6, 7));
        exercises.put(FLOATING_LEG_ROW, new Exercise(R.string.md009_floating_leg_row, R.raw.md009_floating_leg_row, R.drawable.md009_floating_leg_row, R.string.cupper_back, R.string.ccomplex, R.string.pstanding, 30, false, 5, 7));
        exercises.put(CURL_CATCHES, new Exercise(R.string.md010_curl_catches, R.raw.md010_curl_catches, R.drawable.md010_curl_catches, R.string.carms, R.string.cshoulders, R.string.pstanding, 30, false, 7, 5));
        exercises.put(SINGLE_LEG_DEAD_LIFT, new Exercise(R.string.md011_single_leg_dead_lift, R.raw.md011_single_leg_dead_lift, R.drawable.md011_single_leg_dead_lift, R.string.cbutt, R.string.ccomplex, R.string.pstanding, 30, true, 7, 6));
        exercises.put(SQUAT_PASSES, new Exercise(R.string.md012_squat_passes, R.raw.md012_squat_passes, R.drawable.md012_squat_passes, R.string.clegs, R.string.cbutt, R.string.pstanding, 30, false, 7, 6));
        exercises.put(BALL_SLAMS, new Exercise(R.string.md013_ball_slams, R.raw.md013_ball_slams, R.drawable.md013_ball_slams, R.string.ccore, R.string.ccomplex, R.string.pstanding, 30, false, 9, 3));
        exercises.put(SINGLE_LEG_CROSSOVER, new Exercise(R.string.md014_single_leg_crossover, R.raw.md014_single_leg_crossover, R.drawable.md014_single_leg_crossover, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, true, 4, 7));
        exercises.put(THREE_POINT_SQUAT, new Exercise(R.string.md015_three_point_squat, R.raw.md015_three_point_squat, R.drawable.md015_three_point_squat, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, true, 4, 7));
        exercises.put(BALL_JUMP, new Exercise(R.string.md016_ball_jump, R.raw.md016_ball_jump, R.drawable.md016_ball_jump, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, false, 8, 5));
        exercises.put(TRICEP_TOSS, new Exercise(R.string.md017_tricep_toss, R.raw.md017_tricep_toss, R.drawable.md017_tricep_toss, R.string.carms, 0, R.string.pstanding, 30, false, 7, 1));
        exercises.put(FIGURE_8S, new Exercise(R.string.md018_figure_8s, R.raw.md018_figure_8s, R.drawable.md018_figure_8s, R.string.clower_back, R.string.ccomplex, R.string.pstanding, 30, false, 6, 4));
        exercises.put(LUNGE_AND_KICK, new Exercise(R.string.md019_lunge_and_kick, R.raw.md019_lunge_and_kick, R.drawable.md019_lunge_and_kick, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, true, 5, 7));
        exercises.put(SKULL_CRUSHERS, new Exercise(R.string.md020_skull_crushers, R.raw.md020_skull_crushers, R.drawable.md020_skull_crushers, R.string.carms, 0, R.string.pstanding, 30, false, 5, 1));
        exercises.put(AB_ROTATION_RESISTANCE, new Exercise(R.string.md021_ab_rotation_resistance, R.raw.md021_ab_rotation_resistance, R.drawable.md021_ab_rotation_resistance, R.string.ccore, R.string.ccomplex, R.string.pstanding, 30, false, 4, 5));
        exercises.put(SKATERS, new Exercise(R.string.md022_skaters, R.raw.md022_skaters, R.drawable.md022_skaters, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, false, 4, 9));
        exercises.put(HIGH_KNEE_WALK, new Exercise(R.string.md023_high_knee_walk, R.raw.md023_high_knee_walk, R.drawable.md023_high_knee_walk, R.string.ccore, R.string.ccomplex, R.string.pstanding, 30, false, 4, 1));
        // BALL_RUNNER starts with R.string.ccomplex and follows it with R.string.clegs, so the
        // order of the two category strings differs between entries. Read each slot as written
        // rather than assuming one fixed category comes first.
        exercises.put(BALL_RUNNER, new Exercise(R.string.md024_ball_runner, R.raw.md024_ball_runner, R.drawable.md024_ball_runner, R.string.ccomplex, R.string.clegs, R.string.pstanding, 30, false, 5, 5));
        exercises.put(HIGH_KNEE_RUN, new Exercise(R.string.md025_high_knee_run, R.raw.md025_high_knee_run, R.drawable.md025_high_knee_run, R.string.ccomplex, R.string.ccore, R.string.pstanding, 30, false, 6, 6));
        exercises.put(JUMPING_LUNGE, new Exercise(R.string.md026_jumping_lunge, R.raw.md026_jumping_lunge, R.drawable.md026_jumping_lunge, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, false, 6, 6));
        exercises.put(KNEE_LIFTS, new Exercise(R.string.md027_knee_lifts, R.raw.md027_knee_lifts, R.drawable.md027_knee_lifts, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, true, 8, 5));
        exercises.put(REVERSE_PLANK, new Exercise(R.string.md028_reverse_plank, R.raw.md028_reverse_plank, R.drawable.md028_reverse_plank, R.string.cbutt, R.string.ccomplex, R.string.pseated, 30, false, 5, 4));
        exercises.put(MOUNTAIN_CLIMBERS, new Exercise(R.string.md029_mountain_climbers, R.raw.md029_mountain_climbers, R.drawable.md029_mountain_climbers, R.string.ccore, R.string.ccomplex, R.string.pkneeling, 30, false, 7, 5));
        exercises.put(INCLINE_PLANK, new Exercise(R.string.md030_incline_plank, R.raw.md030_incline_plank, R.drawable.md030_incline_plank, R.string.ccore, R.string.ccomplex, R.string.pkneeling, 30, false, 6, 4));
        exercises.put(DECLINE_PLANK, new Exercise(R.string.md031_decline_plank, R.raw.md031_decline_plank, R.drawable.md031_decline_plank, R.string.ccore, R.string.ccomplex, R.string.pstanding, 30, false, 6, 4));
        exercises.put(ALTERNATING_LEG_PLANK, new Exercise(R.string.md032_alternating_leg_plank, R.raw.md032_alternating_leg_plank, R.drawable.md032_alternating_leg_plank, R.string.ccore, R.string.ccomplex, R.string.pkneeling, 30, false, 6, 8));
        exercises.put(V_SIT, new Exercise(R.string.md033_v_sit, R.raw.md033_v_sit, R.drawable.md033_v_sit, R.string.ccore, 0, R.string.pseated, 30, false, 5, 7));
        exercises.put(SIT_UPS, new Exercise(R.string.md034_sit_ups, R.raw.md034_sit_ups, R.drawable.md034_sit_ups, R.string.ccore, 0, R.string.psupine, 30, false, 6, 6));
        exercises.put(MASON_TWIST, new Exercise(R.string.md035_mason_twist, R.raw.md035_mason_twist, R.drawable.md035_mason_twist, R.string.ccore, 0, R.string.pseated, 30, false, 6, 7));
        exercises.put(RUSSIAN_TWIST, new Exercise(R.string.md036_russian_twist, R.raw.md036_russian_twist, R.drawable.md036_russian_twist, R.string.ccore, 0, R.string.pseated, 30, false, 6, 7));
        exercises.put(TOE_TOUCHES, new Exercise(R.string.md037_toe_touches, R.raw.md037_toe_touches, R.drawable.md037_toe_touches, R.string.ccore, 0, R.string.psupine, 30, false, 7, 8));
        exercises.put(CHEST_TOSS, new Exercise(R.string.md038_chest_toss, R.raw.md038_chest_toss, R.drawable.md038_chest_toss, R.string.cchest, R.string.carms, R.string.psupine, 30, false, 7, 4));
        // Key 40 takes resources with the md040 prefix. Numbering of keys and resource names
        // continues from here, so key 39 is not in the catalog and a lookup for it finds nothing.
        exercises.put(SIDE_TO_SIDE_SQUAT, new Exercise(R.string.md040_side_to_side_squat, R.raw.md040_side_to_side_squat, R.drawable.md040_side_to_side_squat, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, false, 6, 4));
        exercises.put(SINGLE_LEG_BRIDGES, new Exercise(R.string.md041_single_leg_bridges, R.raw.md041_single_leg_bridges, R.drawable.md041_single_leg_bridges, R.string.cbutt, R.string.clegs, R.string.psupine, 30, true, 6, 5));
        exercises.put(BRIDGES, new Exercise(R.string.md042_bridges, R.raw.md042_bridges, R.drawable.md042_bridges, R.string.cbutt, R.string.clegs, R.string.psupine, 30, false, 7, 3));
        exercises.put(DEADLIFT, new Exercise(R.string.md043_deadlift, R.raw.md043_deadlift, R.drawable.md043_deadlift, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, false, 6, 1));
        exercises.put(WARRIOR_3, new Exercise(R.string.md044_warrior_3, R.raw.md044_warrior_3, R.drawable.md044_warrior_3, R.string.cupper_back, R.string.ccomplex, R.string.pstanding, 30, true, 5, 8));
        exercises.put(TRICEP_DIPS, new Exercise(R.string.md045_tricep_dips, R.raw.md045_tricep_dips, R.drawable.md045_tricep_dips, R.string.carms, 0, R.string.pseated, 30, false, 2, 7));
        exercises.put(PISTOL_SQUATS, new Exercise(R.string.md046_pistol_squats, R.raw.md046_pistol_squats, R.drawable.md046_pistol_squats, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, true, 7, 9));
        exercises.put(ROLLING_PUSHUPS, new Exercise(R.string.md047_rolling_pushups, R.raw.md047_rolling_pushups, R.drawable.md047_rolling_pushups, R.string.cchest, R.string.ccomplex, R.string.pkneeling, 30, false, 8, 6));
        exercises.put(INCLINE_PUSHUPS, new Exercise(R.string.md048_incline_pushups, R.raw.md048_incline_pushups, R.drawable.md048_incline_pushups, R.string.cchest, R.string.ccomplex, R.string.pkneeling, 30, false, 5, 8));
        exercises.put(SHOULDER_PRESS, new Exercise(R.string.md049_shoulder_press, R.raw.md049_shoulder_press, R.drawable.md049_shoulder_press, R.string.cshoulders, R.string.carms, R.string.pstanding, 30, false, 7, 4));
        exercises.put(SHOULDER_FRONT_RAISE, new Exercise(R.string.md050_shoulder_front_raise, R.raw.md050_shoulder_front_raise, R.drawable.md050_shoulder_front_raise, R.string.cshoulders, R.string.carms, R.string.pstanding, 30, false, 6, 5));
        exercises.put(BENT_OVER_ROW, new Exercise(R.string.md051_bent_over_row, R.raw.md051_bent_over_row, R.drawable.md051_bent_over_row, R.string.cupper_back, 0, R.string.pstanding, 30, false, 6, 2));
        exercises.put(UPPER_BACK_RAISES, new Exercise(R.string.md052_upper_back_raises, R.raw.md052_upper_back_raises, R.drawable.md052_upper_back_raises, R.string.cupper_back, R.string.carms, R.string.pstanding, 30, false, 7, 5));
        exercises.put(TRICEP_CURLS, new Exercise(R.string.md053_tricep_curls, R.raw.md053_tricep_curls, R.drawable.md053_tricep_curls, R.string.carms, 0, R.string.pstanding, 30, false, 7, 2));
        exercises.put(STAND_UPS, new Exercise(R.string.md054_stand_ups, R.raw.md054_stand_ups, R.drawable.md054_stand_ups, R.string.clegs, R.string.ccomplex, R.string.ccore, 30, false, 7, 6));
        exercises.put(OVER_HEAD_LUNGES, new Exercise(R.string.md055_over_head_lunges, R.raw.md055_over_head_lunges, R.drawable.md055_over_head_lunges, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, false, 7, 7));
        exercises.put(LUNGE_AND_TWIST, new Exercise(R.string.md056_lunge_and_twist, R.raw.md056_lunge_and_twist, R.drawable.md056_lunge_and_twist, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, true, 5, 7));
        exercises.put(SQUAT_AND_TOSS, new Exercise(R.string.md057_squat_and_toss, R.raw.md057_squat_and_toss, R.drawable.md057_squat_and_toss, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, false, 8, 6));
        exercises.put(FAST_SLAM, new Exercise(R.string.md058_fast_slam, R.raw.md058_fast_slam, R.drawable.md058_fast_slam, R.string.ccomplex, R.string.ccore, R.string.pstanding, 30, false, 8, 5));
        exercises.put(PADDLE_LUNGE, new Exercise(R.string.md059_paddle_lunge, R.raw.md059_paddle_lunge, R.drawable.md059_paddle_lunge, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, true, 6, 7));
        exercises.put(JUMPING_JACKS, new Exercise(R.string.md060_jumping_jacks, R.raw.md060_jumping_jacks, R.drawable.md060_jumping_jacks, R.string.ccardio, R.string.ccomplex, R.string.pstanding, 30, false, 6, 4));
        exercises.put(SIDE_STEP, new Exercise(R.string.md061_side_step, R.raw.md061_side_step, R.drawable.md061_side_step, R.string.ccardio, R.string.ccomplex, R.string.pstanding, 30, false, 5, 2));
        exercises.put(CIRCLE_SQUAT, new Exercise(R.string.md062_circle_squat, R.raw.md062_circle_squat, R.drawable.md062_circle_squat, R.string.ccardio, 0, R.string.pstanding, 30, false, 4, 2));
        exercises.put(DISBALANCED_JOGGING, new Exercise(R.string.md063_disbalanced_jogging, R.raw.md063_disbalanced_jogging, R.drawable.md063_disbalanced_jogging, R.string.ccardio, 0, R.string.pstanding, 30, false, 2, 4));
        // The key is 64 while the resources use the md065 prefix, so resource names cannot be
        // derived from catalog keys. Any new entry must pair its constant and its resources by
        // hand.
        exercises.put(JUMP_SQUATS, new Exercise(R.string.md065_jump_squats, R.raw.md065_jump_squats, R.drawable.md065_jump_squats, R.string.clegs, R.string.ccomplex, R.string.pstanding, 30, false, 8, 6));
        // The caller receives the newly built array. Nothing here caches it, so repeated calls
        // allocate the whole table again.
        return exercises;
    }

    /**
     * Lists the six workout sets in display-list order. Each ExerciseSet gets its ID constant, a
     * title string, a header drawable and a boolean. A new ArrayList is built on every call, so
     * callers may reorder or filter the result freely.
     */
    @Override
    public List<ExerciseSet> getSets() {
        List<ExerciseSet> sets = new ArrayList<>();
        // The set ID given here is the value getExercises later switches on. A set added to this
        // list without a matching case there falls to the default branch and gets an empty
        // exercise list.
        sets.add(new ExerciseSet(FULL_BODY, R.string.full_body, R.drawable.wsetimg_full_body, false));
        sets.add(new ExerciseSet(CORE_STRENGTHENING, R.string.core_strengthening, R.drawable.wsetimg_core, false));
        sets.add(new ExerciseSet(SHOULDER_AND_BACK, R.string.shoulder_and_back, R.drawable.wsetimg_back_and_shoulders, false));
        // LOWER_BODY (994) is listed before UPPER_BODY (993), so list position does not follow ID
        // order. Code that needs a particular set should match on getId() and not on its index.
        sets.add(new ExerciseSet(LOWER_BODY, R.string.lower_body, R.drawable.wsetimg_lower_body, false));
        // The boolean is true only for UPPER_BODY and for CARDIO on the next line. The first four
        // sets pass false.
        sets.add(new ExerciseSet(UPPER_BODY, R.string.upper_body, R.drawable.wsetimg_upper_body, true));
        sets.add(new ExerciseSet(CARDIO, R.string.cardio, R.drawable.wsetimg_bwcardio_light_cardio, true));
        return sets;
    }

    /**
     * Returns the ordered exercise sequence of one set. The set's ID selects a hard-coded list
     * built from addSetExercise calls, and an unknown ID yields an empty list rather than null.
     * Every call builds a new ArrayList. The same exercise recurs many times within a set, which a
     * List allows, and its position in the list is its place in the sequence.
     */
    @Override
    public List<SetExercise> getExercises(ExerciseSet exerciseSet) {
        List<SetExercise> exercises;
        // Switches on the int ID only, so a set's title, image and flag play no part in which list
        // is chosen. Any ExerciseSet built elsewhere with one of these IDs gets the same list.
        switch (exerciseSet.getId()){
            // Full-body list: one run of 43 entries repeated four times, 172 entries in all. Each
            // repeat keeps the exercise order and adds 5 to the first int after the key.
            // REAR_LUNGES, for example, goes 3, 8, 13, 18 across the four runs.
            case FULL_BODY:
                exercises = new ArrayList<SetExercise>();
                // Every call in this method names its exercise by the same constant that keys it
                // in createExercises. Some calls pass one int after the key and others pass three,
                // for example 3, 2, 10 here.
                addSetExercise(exercises, REAR_LUNGES, 3, 2, 10);
                addSetExercise(exercises, SQUAT_PASSES, 2);
                addSetExercise(exercises, BALL_SLAMS, 1);
                addSetExercise(exercises, BALL_JUMP, 3);
                addSetExercise(exercises, PLANK_INS, 3);
                addSetExercise(exercises, SHOULDER_PRESS, 2);
                addSetExercise(exercises, JUMPING_LUNGE, 5);
                // Within this set, the two trailing values of a five-argument call stay the same
                // across repeats: ELEVATED_CRUNCHES is 3, 10 here and again in each later run,
                // while only its first value climbs from 5 to 10, 15 and 20.
                addSetExercise(exercises, ELEVATED_CRUNCHES, 5, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 1);
                addSetExercise(exercises, KNEE_LIFTS, 4);
                addSetExercise(exercises, HIGH_KNEE_RUN, 5);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 3);
                addSetExercise(exercises, CRUNCHED_TOSS, 1);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 2, 3, 10);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 2);
                addSetExercise(exercises, TOE_TOUCHES, 2, 4, 10);
                addSetExercise(exercises, INCLINE_PLANK, 5);
                addSetExercise(exercises, RUSSIAN_TWIST, 3, 3, 10);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 5);
                addSetExercise(exercises, SQUAT_AND_TOSS, 1);
                addSetExercise(exercises, MASON_TWIST, 3, 2, 10);
                addSetExercise(exercises, DEADLIFT, 4);
                addSetExercise(exercises, BENT_OVER_ROW, 3);
                addSetExercise(exercises, PISTOL_SQUATS, 2, 7, 10);
                addSetExercise(exercises, TRICEP_TOSS, 2);
                addSetExercise(exercises, FIGURE_8S, 4);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 3);
                addSetExercise(exercises, UPPER_BACK_RAISES, 2);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 2);
                addSetExercise(exercises, FAST_SLAM, 1);
                addSetExercise(exercises, JUMPING_JACKS, 3);
                addSetExercise(exercises, TRICEP_CURLS, 2);
                addSetExercise(exercises, JUMP_SQUATS, 1);
                addSetExercise(exercises, DECLINE_PLANK, 3);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 2);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 5);
                addSetExercise(exercises, INCLINE_PUSHUPS, 4, 5, 10);
                addSetExercise(exercises, STAND_UPS, 2);
                addSetExercise(exercises, WEIGHTED_ROTATION, 5);
                addSetExercise(exercises, BRIDGES, 2);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 4);
                addSetExercise(exercises, SIT_UPS, 3);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 5, 5, 10);
                // Second run of the full-body cycle: the same 43 exercises in the same order, each
                // first value 5 higher than in the first run, for example REAR_LUNGES 3 becomes 8
                // and SQUAT_PASSES 2 becomes 7.
                addSetExercise(exercises, REAR_LUNGES, 8, 2, 10);
                addSetExercise(exercises, SQUAT_PASSES, 7);
                addSetExercise(exercises, BALL_SLAMS, 6);
                addSetExercise(exercises, BALL_JUMP, 8);
                addSetExercise(exercises, PLANK_INS, 8);
                addSetExercise(exercises, SHOULDER_PRESS, 7);
                addSetExercise(exercises, JUMPING_LUNGE, 10);
                addSetExercise(exercises, ELEVATED_CRUNCHES, 10, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 6);
                addSetExercise(exercises, KNEE_LIFTS, 9);
                addSetExercise(exercises, HIGH_KNEE_RUN, 10);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 8);
                addSetExercise(exercises, CRUNCHED_TOSS, 6);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 7, 3, 10);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 7);
                addSetExercise(exercises, TOE_TOUCHES, 7, 4, 10);
                addSetExercise(exercises, INCLINE_PLANK, 10);
                addSetExercise(exercises, RUSSIAN_TWIST, 8, 3, 10);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 10);
                addSetExercise(exercises, SQUAT_AND_TOSS, 6);
                addSetExercise(exercises, MASON_TWIST, 8, 2, 10);
                addSetExercise(exercises, DEADLIFT, 9);
                addSetExercise(exercises, BENT_OVER_ROW, 8);
                addSetExercise(exercises, PISTOL_SQUATS, 7, 7, 10);
                addSetExercise(exercises, TRICEP_TOSS, 7);
                addSetExercise(exercises, FIGURE_8S, 9);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 8);
                addSetExercise(exercises, UPPER_BACK_RAISES, 7);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 7);
                addSetExercise(exercises, FAST_SLAM, 6);
                addSetExercise(exercises, JUMPING_JACKS, 8);
                addSetExercise(exercises, TRICEP_CURLS, 7);
                addSetExercise(exercises, JUMP_SQUATS, 6);
                addSetExercise(exercises, DECLINE_PLANK, 8);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 7);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 10);
                addSetExercise(exercises, INCLINE_PUSHUPS, 9, 5, 10);
                addSetExercise(exercises, STAND_UPS, 7);
                addSetExercise(exercises, WEIGHTED_ROTATION, 10);
                addSetExercise(exercises, BRIDGES, 7);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 9);
                addSetExercise(exercises, SIT_UPS, 8);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 10, 5, 10);
                // Third run: first values are 10 above the first run, for example REAR_LUNGES 13
                // and ALTERNATING_LEG_PLANK 15.
                addSetExercise(exercises, REAR_LUNGES, 13, 2, 10);
                addSetExercise(exercises, SQUAT_PASSES, 12);
                addSetExercise(exercises, BALL_SLAMS, 11);
                addSetExercise(exercises, BALL_JUMP, 13);
                addSetExercise(exercises, PLANK_INS, 13);
                addSetExercise(exercises, SHOULDER_PRESS, 12);
                addSetExercise(exercises, JUMPING_LUNGE, 15);
                addSetExercise(exercises, ELEVATED_CRUNCHES, 15, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 11);
                addSetExercise(exercises, KNEE_LIFTS, 14);
                addSetExercise(exercises, HIGH_KNEE_RUN, 15);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 13);
                addSetExercise(exercises, CRUNCHED_TOSS, 11);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 12, 3, 10);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 12);
                addSetExercise(exercises, TOE_TOUCHES, 12, 4, 10);
                addSetExercise(exercises, INCLINE_PLANK, 15);
                addSetExercise(exercises, RUSSIAN_TWIST, 13, 3, 10);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 15);
                addSetExercise(exercises, SQUAT_AND_TOSS, 11);
                addSetExercise(exercises, MASON_TWIST, 13, 2, 10);
                addSetExercise(exercises, DEADLIFT, 14);
                addSetExercise(exercises, BENT_OVER_ROW, 13);
                addSetExercise(exercises, PISTOL_SQUATS, 12, 7, 10);
                addSetExercise(exercises, TRICEP_TOSS, 12);
                addSetExercise(exercises, FIGURE_8S, 14);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 13);
                addSetExercise(exercises, UPPER_BACK_RAISES, 12);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 12);
                addSetExercise(exercises, FAST_SLAM, 11);
                addSetExercise(exercises, JUMPING_JACKS, 13);
                addSetExercise(exercises, TRICEP_CURLS, 12);
                addSetExercise(exercises, JUMP_SQUATS, 11);
                addSetExercise(exercises, DECLINE_PLANK, 13);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 12);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 15);
                addSetExercise(exercises, INCLINE_PUSHUPS, 14, 5, 10);
                addSetExercise(exercises, STAND_UPS, 12);
                addSetExercise(exercises, WEIGHTED_ROTATION, 15);
                addSetExercise(exercises, BRIDGES, 12);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 14);
                addSetExercise(exercises, SIT_UPS, 13);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 15, 5, 10);
                // Fourth and last run of the full-body cycle, 15 above the first run. It ends with
                // ALTERNATING_LEG_PLANK at 20, 5, 10, the largest first value in this set.
                addSetExercise(exercises, REAR_LUNGES, 18, 2, 10);
                addSetExercise(exercises, SQUAT_PASSES, 17);
                addSetExercise(exercises, BALL_SLAMS, 16);
                addSetExercise(exercises, BALL_JUMP, 18);
                addSetExercise(exercises, PLANK_INS, 18);
                addSetExercise(exercises, SHOULDER_PRESS, 17);
                addSetExercise(exercises, JUMPING_LUNGE, 20);
                addSetExercise(exercises, ELEVATED_CRUNCHES, 20, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 16);
                addSetExercise(exercises, KNEE_LIFTS, 19);
                addSetExercise(exercises, HIGH_KNEE_RUN, 20);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 18);
                addSetExercise(exercises, CRUNCHED_TOSS, 16);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 17, 3, 10);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 17);
                addSetExercise(exercises, TOE_TOUCHES, 17, 4, 10);
                addSetExercise(exercises, INCLINE_PLANK, 20);
                addSetExercise(exercises, RUSSIAN_TWIST, 18, 3, 10);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 20);
                addSetExercise(exercises, SQUAT_AND_TOSS, 16);
                addSetExercise(exercises, MASON_TWIST, 18, 2, 10);
                addSetExercise(exercises, DEADLIFT, 19);
                addSetExercise(exercises, BENT_OVER_ROW, 18);
                addSetExercise(exercises, PISTOL_SQUATS, 17, 7, 10);
                addSetExercise(exercises, TRICEP_TOSS, 17);
                addSetExercise(exercises, FIGURE_8S, 19);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 18);
                addSetExercise(exercises, UPPER_BACK_RAISES, 17);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 17);
                addSetExercise(exercises, FAST_SLAM, 16);
                addSetExercise(exercises, JUMPING_JACKS, 18);
                addSetExercise(exercises, TRICEP_CURLS, 17);
                addSetExercise(exercises, JUMP_SQUATS, 16);
                addSetExercise(exercises, DECLINE_PLANK, 18);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 17);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 20);
                addSetExercise(exercises, INCLINE_PUSHUPS, 19, 5, 10);
                addSetExercise(exercises, STAND_UPS, 17);
                addSetExercise(exercises, WEIGHTED_ROTATION, 20);
                addSetExercise(exercises, BRIDGES, 17);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 19);
                addSetExercise(exercises, SIT_UPS, 18);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 20, 5, 10);
                // Every case ends with break. Without one, control would fall into the next case,
                // whose first statement assigns a new ArrayList and throws away the list just
                // filled.
                break;

            // Core list: a run of 26 entries repeated six times, 156 entries in all, with the
            // first value rising by 5 per run. TOE_TOUCHES, for example, goes 1, 6, 11, 16, 21,
            // 26.
            case CORE_STRENGTHENING:
                exercises = new ArrayList<SetExercise>();
                // Five-argument calls in this set keep their trailing pair across runs.
                // TOE_TOUCHES is 4, 10 in every run and HAND_TO_FEET_PASS is 2, 10, which differs
                // from the 3, 10 that HAND_TO_FEET_PASS carries in the full-body set.
                addSetExercise(exercises, TOE_TOUCHES, 1, 4, 10);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 1, 2, 10);
                addSetExercise(exercises, STAND_UPS, 3);
                addSetExercise(exercises, WEIGHTED_ROTATION, 2);
                addSetExercise(exercises, CRUNCHED_TOSS, 1);
                // SIT_UPS and MASON_TWIST take the five-argument form here. In the full-body set
                // SIT_UPS is called with one value, so the same exercise can carry different extra
                // values from set to set.
                addSetExercise(exercises, SIT_UPS, 1, 3, 10);
                addSetExercise(exercises, MASON_TWIST, 1, 3, 10);
                addSetExercise(exercises, V_SIT, 3, 2, 10);
                addSetExercise(exercises, REVERSE_PLANK, 4);
                addSetExercise(exercises, PLANK_INS, 3);
                addSetExercise(exercises, RUSSIAN_TWIST, 2, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 2, 3, 10);
                addSetExercise(exercises, INCLINE_PLANK, 3);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 2);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 3);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 4, 5, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 3);
                addSetExercise(exercises, BALL_SLAMS, 2);
                addSetExercise(exercises, KNEE_LIFTS, 5);
                addSetExercise(exercises, DECLINE_PLANK, 5);
                addSetExercise(exercises, HIGH_KNEE_WALK, 3);
                addSetExercise(exercises, FAST_SLAM, 1);
                addSetExercise(exercises, LUNGE_AND_KICK, 4, 3, 10);
                addSetExercise(exercises, FIGURE_8S, 5);
                addSetExercise(exercises, ELEVATED_CRUNCHES, 3, 2, 10);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 3);
                // Second core run: the same 26 exercises in order, each first value 5 above the
                // first run, for example STAND_UPS 3 becomes 8.
                addSetExercise(exercises, TOE_TOUCHES, 6, 4, 10);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 6, 2, 10);
                addSetExercise(exercises, STAND_UPS, 8);
                addSetExercise(exercises, WEIGHTED_ROTATION, 7);
                addSetExercise(exercises, CRUNCHED_TOSS, 6);
                addSetExercise(exercises, SIT_UPS, 6, 3, 10);
                addSetExercise(exercises, MASON_TWIST, 6, 3, 10);
                addSetExercise(exercises, V_SIT, 8, 2, 10);
                addSetExercise(exercises, REVERSE_PLANK, 9);
                addSetExercise(exercises, PLANK_INS, 8);
                addSetExercise(exercises, RUSSIAN_TWIST, 7, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 7, 3, 10);
                addSetExercise(exercises, INCLINE_PLANK, 8);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 7);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 8);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 9, 5, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 8);
                addSetExercise(exercises, BALL_SLAMS, 7);
                addSetExercise(exercises, KNEE_LIFTS, 10);
                addSetExercise(exercises, DECLINE_PLANK, 10);
                addSetExercise(exercises, HIGH_KNEE_WALK, 8);
                addSetExercise(exercises, FAST_SLAM, 6);
                addSetExercise(exercises, LUNGE_AND_KICK, 9, 3, 10);
                addSetExercise(exercises, FIGURE_8S, 10);
                addSetExercise(exercises, ELEVATED_CRUNCHES, 8, 2, 10);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 8);
                addSetExercise(exercises, TOE_TOUCHES, 11, 4, 10);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 11, 2, 10);
                addSetExercise(exercises, STAND_UPS, 13);
                addSetExercise(exercises, WEIGHTED_ROTATION, 12);
                addSetExercise(exercises, CRUNCHED_TOSS, 11);
                addSetExercise(exercises, SIT_UPS, 11, 3, 10);
                addSetExercise(exercises, MASON_TWIST, 11, 3, 10);
                addSetExercise(exercises, V_SIT, 13, 2, 10);
                addSetExercise(exercises, REVERSE_PLANK, 14);
                addSetExercise(exercises, PLANK_INS, 13);
                addSetExercise(exercises, RUSSIAN_TWIST, 12, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 12, 3, 10);
                addSetExercise(exercises, INCLINE_PLANK, 13);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 12);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 13);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 14, 5, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 13);
                addSetExercise(exercises, BALL_SLAMS, 12);
                addSetExercise(exercises, KNEE_LIFTS, 15);
                addSetExercise(exercises, DECLINE_PLANK, 15);
                addSetExercise(exercises, HIGH_KNEE_WALK, 13);
                addSetExercise(exercises, FAST_SLAM, 11);
                addSetExercise(exercises, LUNGE_AND_KICK, 14, 3, 10);
                addSetExercise(exercises, FIGURE_8S, 15);
                addSetExercise(exercises, ELEVATED_CRUNCHES, 13, 2, 10);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 13);
                addSetExercise(exercises, TOE_TOUCHES, 16, 4, 10);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 16, 2, 10);
                addSetExercise(exercises, STAND_UPS, 18);
                addSetExercise(exercises, WEIGHTED_ROTATION, 17);
                addSetExercise(exercises, CRUNCHED_TOSS, 16);
                addSetExercise(exercises, SIT_UPS, 16, 3, 10);
                addSetExercise(exercises, MASON_TWIST, 16, 3, 10);
                addSetExercise(exercises, V_SIT, 18, 2, 10);
                addSetExercise(exercises, REVERSE_PLANK, 19);
                addSetExercise(exercises, PLANK_INS, 18);
                addSetExercise(exercises, RUSSIAN_TWIST, 17, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 17, 3, 10);
                addSetExercise(exercises, INCLINE_PLANK, 18);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 17);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 18);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 19, 5, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 18);
                addSetExercise(exercises, BALL_SLAMS, 17);
                addSetExercise(exercises, KNEE_LIFTS, 20);
                addSetExercise(exercises, DECLINE_PLANK, 20);
                addSetExercise(exercises, HIGH_KNEE_WALK, 18);
                addSetExercise(exercises, FAST_SLAM, 16);
                addSetExercise(exercises, LUNGE_AND_KICK, 19, 3, 10);
                addSetExercise(exercises, FIGURE_8S, 20);
                addSetExercise(exercises, ELEVATED_CRUNCHES, 18, 2, 10);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 18);
                // Fifth core run, 20 above the first, for example STAND_UPS at 23 and PLANK_INS at
                // 23.
                addSetExercise(exercises, TOE_TOUCHES, 21, 4, 10);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 21, 2, 10);
                addSetExercise(exercises, STAND_UPS, 23);
                addSetExercise(exercises, WEIGHTED_ROTATION, 22);
                addSetExercise(exercises, CRUNCHED_TOSS, 21);
                addSetExercise(exercises, SIT_UPS, 21, 3, 10);
                addSetExercise(exercises, MASON_TWIST, 21, 3, 10);
                addSetExercise(exercises, V_SIT, 23, 2, 10);
                addSetExercise(exercises, REVERSE_PLANK, 24);
                addSetExercise(exercises, PLANK_INS, 23);
                addSetExercise(exercises, RUSSIAN_TWIST, 22, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 22, 3, 10);
                addSetExercise(exercises, INCLINE_PLANK, 23);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 22);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 23);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 24, 5, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 23);
                addSetExercise(exercises, BALL_SLAMS, 22);
                addSetExercise(exercises, KNEE_LIFTS, 25);
                addSetExercise(exercises, DECLINE_PLANK, 25);
                addSetExercise(exercises, HIGH_KNEE_WALK, 23);
                addSetExercise(exercises, FAST_SLAM, 21);
                addSetExercise(exercises, LUNGE_AND_KICK, 24, 3, 10);
                addSetExercise(exercises, FIGURE_8S, 25);
                addSetExercise(exercises, ELEVATED_CRUNCHES, 23, 2, 10);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 23);
                // Sixth and last core run, 25 above the first. It ends with AB_ROTATION_RESISTANCE
                // at 28.
                addSetExercise(exercises, TOE_TOUCHES, 26, 4, 10);
                addSetExercise(exercises, HAND_TO_FEET_PASS, 26, 2, 10);
                addSetExercise(exercises, STAND_UPS, 28);
                addSetExercise(exercises, WEIGHTED_ROTATION, 27);
                addSetExercise(exercises, CRUNCHED_TOSS, 26);
                addSetExercise(exercises, SIT_UPS, 26, 3, 10);
                addSetExercise(exercises, MASON_TWIST, 26, 3, 10);
                addSetExercise(exercises, V_SIT, 28, 2, 10);
                addSetExercise(exercises, REVERSE_PLANK, 29);
                addSetExercise(exercises, PLANK_INS, 28);
                addSetExercise(exercises, RUSSIAN_TWIST, 27, 3, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 27, 3, 10);
                addSetExercise(exercises, INCLINE_PLANK, 28);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 27);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 28);
                addSetExercise(exercises, ALTERNATING_LEG_PLANK, 29, 5, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 28);
                addSetExercise(exercises, BALL_SLAMS, 27);
                addSetExercise(exercises, KNEE_LIFTS, 30);
                addSetExercise(exercises, DECLINE_PLANK, 30);
                addSetExercise(exercises, HIGH_KNEE_WALK, 28);
                addSetExercise(exercises, FAST_SLAM, 26);
                addSetExercise(exercises, LUNGE_AND_KICK, 29, 3, 10);
                addSetExercise(exercises, FIGURE_8S, 30);
                addSetExercise(exercises, ELEVATED_CRUNCHES, 28, 2, 10);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 28);
                break;

            // Shoulder-and-back list, 105 entries, built from three recurring blocks instead of
            // one fixed run. The blocks come back with first values raised by 10. SHOULDER_PRESS,
            // for example, goes 1, 4, 8, then 11, 14, 18, then 21, 24. The list stops after
            // HIGH_KNEE_WALK at 26, partway into the third pass.
            case SHOULDER_AND_BACK:
                exercises = new ArrayList<SetExercise>();
                // First ten-entry block of back and shoulder work. It comes back at the
                // BENT_OVER_ROW 11 line and at the BENT_OVER_ROW 21 line, with each first value
                // raised by 10 and, for SINGLE_LEG_DEAD_LIFT, a value of 14 and then 24.
                addSetExercise(exercises, BENT_OVER_ROW, 1);
                addSetExercise(exercises, UPPER_BACK_RAISES, 1);
                addSetExercise(exercises, FLOATING_LEG_ROW, 1);
                addSetExercise(exercises, FIGURE_8S, 1);
                // WARRIOR_3 carries 4, 10 here and 3, 10 in the block that starts with
                // BENT_OVER_ROW 8. The same alternation holds for SHOULDER_FRONT_RAISE. The
                // trailing pair in this set therefore differs between blocks, not only between
                // sets.
                addSetExercise(exercises, WARRIOR_3, 3, 4, 10);
                addSetExercise(exercises, SHOULDER_PRESS, 1);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 1, 4, 10);
                addSetExercise(exercises, CURL_CATCHES, 2);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 3);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 4, 2, 10);
                // Second block, 21 entries that bring in leg and cardio work such as
                // SINGLE_LEG_CROSSOVER, HIGH_KNEE_RUN and JUMP_SQUATS. It recurs 10 higher at the
                // UPPER_BACK_RAISES 14 line, and a shorter copy 20 higher starts at
                // UPPER_BACK_RAISES 24.
                addSetExercise(exercises, UPPER_BACK_RAISES, 4);
                addSetExercise(exercises, FIGURE_8S, 5);
                addSetExercise(exercises, FLOATING_LEG_ROW, 5);
                addSetExercise(exercises, SHOULDER_PRESS, 4);
                addSetExercise(exercises, BENT_OVER_ROW, 4);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 5, 4, 10);
                addSetExercise(exercises, CURL_CATCHES, 5);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 5, 2, 10);
                // SINGLE_LEG_CROSSOVER appears only in the second block and its copies, at 9, 19
                // and 29. It is the largest first value in each of those blocks.
                addSetExercise(exercises, SINGLE_LEG_CROSSOVER, 9);
                addSetExercise(exercises, DEADLIFT, 5);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 6);
                addSetExercise(exercises, LUNGE_AND_KICK, 7);
                addSetExercise(exercises, HIGH_KNEE_WALK, 6);
                addSetExercise(exercises, HIGH_KNEE_RUN, 8);
                addSetExercise(exercises, BALL_RUNNER, 6);
                addSetExercise(exercises, JUMPING_LUNGE, 7, 6, 10);
                addSetExercise(exercises, KNEE_LIFTS, 7);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 8, 3, 10);
                addSetExercise(exercises, SQUAT_AND_TOSS, 8);
                addSetExercise(exercises, JUMPING_JACKS, 8);
                addSetExercise(exercises, JUMP_SQUATS, 8);
                // Third ten-entry block: the same exercises as the first block, with first values
                // from 8 to 9, for example BENT_OVER_ROW 8 and WARRIOR_3 9. It recurs once more,
                // starting at BENT_OVER_ROW 18.
                addSetExercise(exercises, BENT_OVER_ROW, 8);
                addSetExercise(exercises, UPPER_BACK_RAISES, 8);
                addSetExercise(exercises, FLOATING_LEG_ROW, 8);
                addSetExercise(exercises, FIGURE_8S, 8);
                addSetExercise(exercises, WARRIOR_3, 9, 3, 10);
                addSetExercise(exercises, SHOULDER_PRESS, 8);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 8, 3, 10);
                addSetExercise(exercises, CURL_CATCHES, 9);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 9);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 9, 2, 10);
                // First block again, each first value 10 higher: BENT_OVER_ROW 1 becomes 11,
                // WARRIOR_3 3 becomes 13, and SINGLE_LEG_DEAD_LIFT 4 becomes 14.
                addSetExercise(exercises, BENT_OVER_ROW, 11);
                addSetExercise(exercises, UPPER_BACK_RAISES, 11);
                addSetExercise(exercises, FLOATING_LEG_ROW, 11);
                addSetExercise(exercises, FIGURE_8S, 11);
                addSetExercise(exercises, WARRIOR_3, 13, 4, 10);
                addSetExercise(exercises, SHOULDER_PRESS, 11);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 11, 4, 10);
                addSetExercise(exercises, CURL_CATCHES, 12);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 13);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 14, 2, 10);
                addSetExercise(exercises, UPPER_BACK_RAISES, 14);
                addSetExercise(exercises, FIGURE_8S, 15);
                addSetExercise(exercises, FLOATING_LEG_ROW, 15);
                addSetExercise(exercises, SHOULDER_PRESS, 14);
                addSetExercise(exercises, BENT_OVER_ROW, 14);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 15, 4, 10);
                addSetExercise(exercises, CURL_CATCHES, 15);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 15, 2, 10);
                addSetExercise(exercises, SINGLE_LEG_CROSSOVER, 19);
                addSetExercise(exercises, DEADLIFT, 15);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 16);
                addSetExercise(exercises, LUNGE_AND_KICK, 17);
                addSetExercise(exercises, HIGH_KNEE_WALK, 16);
                addSetExercise(exercises, HIGH_KNEE_RUN, 18);
                addSetExercise(exercises, BALL_RUNNER, 16);
                addSetExercise(exercises, JUMPING_LUNGE, 17, 6, 10);
                addSetExercise(exercises, KNEE_LIFTS, 17);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 18, 3, 10);
                addSetExercise(exercises, SQUAT_AND_TOSS, 18);
                addSetExercise(exercises, JUMPING_JACKS, 18);
                addSetExercise(exercises, JUMP_SQUATS, 18);
                // Third block again. Most first values are 10 above their earlier copy, for
                // example FIGURE_8S 8 becomes 18, while SINGLE_LEG_DEAD_LIFT goes from 9 to 20.
                addSetExercise(exercises, BENT_OVER_ROW, 18);
                addSetExercise(exercises, UPPER_BACK_RAISES, 18);
                addSetExercise(exercises, FLOATING_LEG_ROW, 18);
                addSetExercise(exercises, FIGURE_8S, 18);
                addSetExercise(exercises, WARRIOR_3, 19, 3, 10);
                addSetExercise(exercises, SHOULDER_PRESS, 18);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 18, 3, 10);
                addSetExercise(exercises, CURL_CATCHES, 19);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 19);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 20, 2, 10);
                // First block for the third time, with values 20 above the original: BENT_OVER_ROW
                // 21 through SINGLE_LEG_DEAD_LIFT 24.
                addSetExercise(exercises, BENT_OVER_ROW, 21);
                addSetExercise(exercises, UPPER_BACK_RAISES, 21);
                addSetExercise(exercises, FLOATING_LEG_ROW, 21);
                addSetExercise(exercises, FIGURE_8S, 21);
                addSetExercise(exercises, WARRIOR_3, 23, 4, 10);
                addSetExercise(exercises, SHOULDER_PRESS, 21);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 21, 4, 10);
                addSetExercise(exercises, CURL_CATCHES, 22);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 23);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 24, 2, 10);
                // Shortened copy of the second block, 20 above the original. It runs from
                // UPPER_BACK_RAISES 24 to HIGH_KNEE_WALK 26 and leaves out the entries after
                // HIGH_KNEE_WALK that the earlier copies include.
                addSetExercise(exercises, UPPER_BACK_RAISES, 24);
                addSetExercise(exercises, FIGURE_8S, 25);
                addSetExercise(exercises, FLOATING_LEG_ROW, 25);
                addSetExercise(exercises, SHOULDER_PRESS, 24);
                addSetExercise(exercises, BENT_OVER_ROW, 24);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 25, 4, 10);
                addSetExercise(exercises, CURL_CATCHES, 25);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 25, 2, 10);
                addSetExercise(exercises, SINGLE_LEG_CROSSOVER, 29);
                addSetExercise(exercises, DEADLIFT, 25);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 26);
                addSetExercise(exercises, LUNGE_AND_KICK, 27);
                addSetExercise(exercises, HIGH_KNEE_WALK, 26);
                break;

            // Upper-body list: a 33-entry run repeated four times, 132 entries in all. Unlike the
            // full-body and core sets, the first value rises by 10 per run: ROLLING_PUSHUPS goes
            // 1, 11, 21, 31 and BALL_JUMP goes 7, 17, 27, 37.
            case UPPER_BODY:
                exercises = new ArrayList<SetExercise>();
                // ROLLING_PUSHUPS appears twice in each run, here and again at the head of the
                // second half (first values 1 and 6), so one exercise can occur more than once
                // inside a single run.
                addSetExercise(exercises, ROLLING_PUSHUPS, 1, 3, 10);
                addSetExercise(exercises, TRICEP_TOSS, 1);
                addSetExercise(exercises, BALL_SLAMS, 5);
                addSetExercise(exercises, UPPER_BACK_RAISES, 3);
                addSetExercise(exercises, BALL_JUMP, 7);
                addSetExercise(exercises, BENT_OVER_ROW, 2);
                // INCLINE_PUSHUPS does not keep one trailing pair: its first-run entries pass 3,
                // 10 and 4, 10, while later runs pass 2, 10 and 3, 10. Compare the matching lines
                // of other runs before assuming a repeat is an exact copy.
                addSetExercise(exercises, INCLINE_PUSHUPS, 2, 3, 10);
                addSetExercise(exercises, TRICEP_DIPS, 4, 4, 10);
                addSetExercise(exercises, CHEST_TOSS, 1);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 2, 3, 10);
                addSetExercise(exercises, CURL_CATCHES, 1);
                addSetExercise(exercises, FIGURE_8S, 7);
                addSetExercise(exercises, SKULL_CRUSHERS, 2);
                addSetExercise(exercises, TRICEP_CURLS, 1);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 6);
                addSetExercise(exercises, SHOULDER_PRESS, 1);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 2);
                // Second half of the first upper-body run, 16 entries mixing arm work with
                // SQUAT_AND_TOSS, JUMPING_JACKS and FAST_SLAM. Later runs repeat it 10, 20 and 30
                // higher.
                addSetExercise(exercises, ROLLING_PUSHUPS, 6, 3, 10);
                addSetExercise(exercises, TRICEP_CURLS, 7);
                addSetExercise(exercises, SQUAT_AND_TOSS, 9);
                addSetExercise(exercises, TRICEP_DIPS, 9, 4, 10);
                addSetExercise(exercises, BENT_OVER_ROW, 6);
                addSetExercise(exercises, SKULL_CRUSHERS, 6);
                addSetExercise(exercises, SHOULDER_PRESS, 6);
                addSetExercise(exercises, INCLINE_PUSHUPS, 7, 4, 10);
                addSetExercise(exercises, TRICEP_TOSS, 6);
                addSetExercise(exercises, UPPER_BACK_RAISES, 8);
                addSetExercise(exercises, JUMPING_JACKS, 8);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 6);
                addSetExercise(exercises, CURL_CATCHES, 6);
                addSetExercise(exercises, FAST_SLAM, 8);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 7, 4, 10);
                addSetExercise(exercises, CHEST_TOSS, 6);
                // Second upper-body run, each first value 10 above the first run: ROLLING_PUSHUPS
                // 11, BALL_SLAMS 15, TRICEP_DIPS 14.
                addSetExercise(exercises, ROLLING_PUSHUPS, 11, 3, 10);
                addSetExercise(exercises, TRICEP_TOSS, 11);
                addSetExercise(exercises, BALL_SLAMS, 15);
                addSetExercise(exercises, UPPER_BACK_RAISES, 13);
                addSetExercise(exercises, BALL_JUMP, 17);
                addSetExercise(exercises, BENT_OVER_ROW, 12);
                addSetExercise(exercises, INCLINE_PUSHUPS, 12, 2, 10);
                addSetExercise(exercises, TRICEP_DIPS, 14, 4, 10);
                addSetExercise(exercises, CHEST_TOSS, 11);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 12, 3, 10);
                addSetExercise(exercises, CURL_CATCHES, 11);
                addSetExercise(exercises, FIGURE_8S, 17);
                addSetExercise(exercises, SKULL_CRUSHERS, 12);
                addSetExercise(exercises, TRICEP_CURLS, 11);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 16);
                addSetExercise(exercises, SHOULDER_PRESS, 11);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 12);
                addSetExercise(exercises, ROLLING_PUSHUPS, 16, 3, 10);
                addSetExercise(exercises, TRICEP_CURLS, 17);
                addSetExercise(exercises, SQUAT_AND_TOSS, 19);
                addSetExercise(exercises, TRICEP_DIPS, 19, 4, 10);
                addSetExercise(exercises, BENT_OVER_ROW, 16);
                addSetExercise(exercises, SKULL_CRUSHERS, 16);
                addSetExercise(exercises, SHOULDER_PRESS, 16);
                addSetExercise(exercises, INCLINE_PUSHUPS, 17, 3, 10);
                addSetExercise(exercises, TRICEP_TOSS, 16);
                addSetExercise(exercises, UPPER_BACK_RAISES, 18);
                addSetExercise(exercises, JUMPING_JACKS, 18);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 16);
                addSetExercise(exercises, CURL_CATCHES, 16);
                addSetExercise(exercises, FAST_SLAM, 18);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 17, 4, 10);
                addSetExercise(exercises, CHEST_TOSS, 16);
                addSetExercise(exercises, ROLLING_PUSHUPS, 21, 3, 10);
                addSetExercise(exercises, TRICEP_TOSS, 21);
                addSetExercise(exercises, BALL_SLAMS, 25);
                addSetExercise(exercises, UPPER_BACK_RAISES, 23);
                addSetExercise(exercises, BALL_JUMP, 27);
                addSetExercise(exercises, BENT_OVER_ROW, 22);
                addSetExercise(exercises, INCLINE_PUSHUPS, 22, 2, 10);
                addSetExercise(exercises, TRICEP_DIPS, 24, 4, 10);
                addSetExercise(exercises, CHEST_TOSS, 21);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 22, 3, 10);
                addSetExercise(exercises, CURL_CATCHES, 21);
                addSetExercise(exercises, FIGURE_8S, 27);
                addSetExercise(exercises, SKULL_CRUSHERS, 22);
                addSetExercise(exercises, TRICEP_CURLS, 21);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 26);
                addSetExercise(exercises, SHOULDER_PRESS, 21);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 22);
                addSetExercise(exercises, ROLLING_PUSHUPS, 26, 3, 10);
                addSetExercise(exercises, TRICEP_CURLS, 27);
                addSetExercise(exercises, SQUAT_AND_TOSS, 29);
                addSetExercise(exercises, TRICEP_DIPS, 29, 4, 10);
                addSetExercise(exercises, BENT_OVER_ROW, 26);
                addSetExercise(exercises, SKULL_CRUSHERS, 26);
                addSetExercise(exercises, SHOULDER_PRESS, 26);
                addSetExercise(exercises, INCLINE_PUSHUPS, 27, 3, 10);
                addSetExercise(exercises, TRICEP_TOSS, 26);
                addSetExercise(exercises, UPPER_BACK_RAISES, 28);
                addSetExercise(exercises, JUMPING_JACKS, 28);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 26);
                addSetExercise(exercises, CURL_CATCHES, 26);
                addSetExercise(exercises, FAST_SLAM, 28);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 27, 4, 10);
                addSetExercise(exercises, CHEST_TOSS, 26);
                // Fourth and last upper-body run, 30 above the first. It holds the largest first
                // values in this method, such as SQUAT_AND_TOSS and TRICEP_DIPS at 39.
                addSetExercise(exercises, ROLLING_PUSHUPS, 31, 3, 10);
                addSetExercise(exercises, TRICEP_TOSS, 31);
                addSetExercise(exercises, BALL_SLAMS, 35);
                addSetExercise(exercises, UPPER_BACK_RAISES, 33);
                addSetExercise(exercises, BALL_JUMP, 37);
                addSetExercise(exercises, BENT_OVER_ROW, 32);
                addSetExercise(exercises, INCLINE_PUSHUPS, 32, 2, 10);
                addSetExercise(exercises, TRICEP_DIPS, 34, 4, 10);
                addSetExercise(exercises, CHEST_TOSS, 31);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 32, 3, 10);
                addSetExercise(exercises, CURL_CATCHES, 31);
                addSetExercise(exercises, FIGURE_8S, 37);
                addSetExercise(exercises, SKULL_CRUSHERS, 32);
                addSetExercise(exercises, TRICEP_CURLS, 31);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 36);
                addSetExercise(exercises, SHOULDER_PRESS, 31);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 32);
                addSetExercise(exercises, ROLLING_PUSHUPS, 36, 3, 10);
                addSetExercise(exercises, TRICEP_CURLS, 37);
                addSetExercise(exercises, SQUAT_AND_TOSS, 39);
                addSetExercise(exercises, TRICEP_DIPS, 39, 4, 10);
                addSetExercise(exercises, BENT_OVER_ROW, 36);
                addSetExercise(exercises, SKULL_CRUSHERS, 36);
                addSetExercise(exercises, SHOULDER_PRESS, 36);
                addSetExercise(exercises, INCLINE_PUSHUPS, 37, 3, 10);
                addSetExercise(exercises, TRICEP_TOSS, 36);
                addSetExercise(exercises, UPPER_BACK_RAISES, 38);
                addSetExercise(exercises, JUMPING_JACKS, 38);
                addSetExercise(exercises, SHOULDER_FRONT_RAISE, 36);
                addSetExercise(exercises, CURL_CATCHES, 36);
                addSetExercise(exercises, FAST_SLAM, 38);
                addSetExercise(exercises, ONE_ARM_PUSH_UPS, 37, 4, 10);
                addSetExercise(exercises, CHEST_TOSS, 36);
                break;

            // Lower-body list, 150 entries made of six runs that alternate between a 23-entry form
            // and a 27-entry form, with the first value rising by 5 per run. SIDE_TO_SIDE_SQUAT
            // opens each run at 1, 6, 11, 16, 21, 26.
            case LOWER_BODY:
                exercises = new ArrayList<SetExercise>();
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 1);
                addSetExercise(exercises, LUNGE_AND_KICK, 4);
                addSetExercise(exercises, PADDLE_LUNGE, 2, 6, 10);
                // KNEE_LIFTS passes 1, 5 as its trailing pair in every lower-body run, and
                // DEADLIFT passes 1, 7. Most five-argument calls in this method end in 10, so
                // these are among the few that end lower.
                addSetExercise(exercises, KNEE_LIFTS, 4, 1, 5);
                addSetExercise(exercises, BALL_RUNNER, 5);
                addSetExercise(exercises, STAND_UPS, 4);
                addSetExercise(exercises, DEADLIFT, 3, 1, 7);
                addSetExercise(exercises, SQUAT_AND_TOSS, 1);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 2, 3, 10);
                addSetExercise(exercises, SKATERS, 3);
                addSetExercise(exercises, JUMPING_LUNGE, 3);
                addSetExercise(exercises, BRIDGES, 1);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 2);
                addSetExercise(exercises, LUNGE_AND_TWIST, 2);
                // JUMP_SQUATS takes the five-argument form with 2, 10 in this set, while the
                // full-body, shoulder-and-back and cardio sets call it with one value.
                addSetExercise(exercises, JUMP_SQUATS, 1, 2, 10);
                addSetExercise(exercises, REAR_LUNGES, 3);
                addSetExercise(exercises, SQUAT_PASSES, 1);
                addSetExercise(exercises, SINGLE_LEG_CROSSOVER, 4);
                addSetExercise(exercises, THREE_POINT_SQUAT, 5, 6, 10);
                addSetExercise(exercises, BALL_JUMP, 1);
                addSetExercise(exercises, PISTOL_SQUATS, 1, 7, 10);
                addSetExercise(exercises, REVERSE_PLANK, 3);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 2);
                // The second run adds four entries the first lacks, JUMPING_JACKS, HIGH_KNEE_WALK,
                // FIGURE_8S and HIGH_KNEE_RUN, which gives 27 entries. Runs four and six follow
                // this longer form, and runs three and five follow the 23-entry form.
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 6);
                addSetExercise(exercises, LUNGE_AND_KICK, 9);
                addSetExercise(exercises, JUMPING_JACKS, 7);
                addSetExercise(exercises, PADDLE_LUNGE, 7, 6, 10);
                addSetExercise(exercises, KNEE_LIFTS, 9, 1, 5);
                addSetExercise(exercises, BALL_RUNNER, 10);
                addSetExercise(exercises, STAND_UPS, 9);
                addSetExercise(exercises, DEADLIFT, 8, 1, 7);
                addSetExercise(exercises, HIGH_KNEE_WALK, 8);
                addSetExercise(exercises, SQUAT_AND_TOSS, 6);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 7, 3, 10);
                addSetExercise(exercises, SKATERS, 8);
                addSetExercise(exercises, JUMPING_LUNGE, 8);
                addSetExercise(exercises, BRIDGES, 6);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 7);
                addSetExercise(exercises, LUNGE_AND_TWIST, 7);
                addSetExercise(exercises, JUMP_SQUATS, 6, 2, 10);
                addSetExercise(exercises, REAR_LUNGES, 8);
                addSetExercise(exercises, FIGURE_8S, 7);
                addSetExercise(exercises, SQUAT_PASSES, 6);
                addSetExercise(exercises, SINGLE_LEG_CROSSOVER, 9);
                addSetExercise(exercises, THREE_POINT_SQUAT, 10, 6, 10);
                addSetExercise(exercises, BALL_JUMP, 6);
                addSetExercise(exercises, HIGH_KNEE_RUN, 6);
                addSetExercise(exercises, PISTOL_SQUATS, 6, 7, 10);
                addSetExercise(exercises, REVERSE_PLANK, 8);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 8);
                // Third run, same 23 exercises as the first run and 10 higher: SIDE_TO_SIDE_SQUAT
                // 11, LUNGE_AND_KICK 14, THREE_POINT_SQUAT 15.
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 11);
                addSetExercise(exercises, LUNGE_AND_KICK, 14);
                addSetExercise(exercises, PADDLE_LUNGE, 12, 6, 10);
                addSetExercise(exercises, KNEE_LIFTS, 14, 1, 5);
                addSetExercise(exercises, BALL_RUNNER, 15);
                addSetExercise(exercises, STAND_UPS, 14);
                addSetExercise(exercises, DEADLIFT, 13, 1, 7);
                addSetExercise(exercises, SQUAT_AND_TOSS, 11);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 12, 3, 10);
                addSetExercise(exercises, SKATERS, 13);
                addSetExercise(exercises, JUMPING_LUNGE, 13);
                addSetExercise(exercises, BRIDGES, 11);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 12);
                addSetExercise(exercises, LUNGE_AND_TWIST, 12);
                addSetExercise(exercises, JUMP_SQUATS, 11, 2, 10);
                addSetExercise(exercises, REAR_LUNGES, 13);
                addSetExercise(exercises, SQUAT_PASSES, 11);
                addSetExercise(exercises, SINGLE_LEG_CROSSOVER, 14);
                addSetExercise(exercises, THREE_POINT_SQUAT, 15, 6, 10);
                addSetExercise(exercises, BALL_JUMP, 11);
                addSetExercise(exercises, PISTOL_SQUATS, 11, 7, 10);
                addSetExercise(exercises, REVERSE_PLANK, 13);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 12);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 16);
                addSetExercise(exercises, LUNGE_AND_KICK, 19);
                addSetExercise(exercises, JUMPING_JACKS, 17);
                addSetExercise(exercises, PADDLE_LUNGE, 17, 6, 10);
                addSetExercise(exercises, KNEE_LIFTS, 19, 1, 5);
                addSetExercise(exercises, BALL_RUNNER, 20);
                addSetExercise(exercises, STAND_UPS, 19);
                addSetExercise(exercises, DEADLIFT, 18, 1, 7);
                addSetExercise(exercises, HIGH_KNEE_WALK, 18);
                addSetExercise(exercises, SQUAT_AND_TOSS, 16);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 17, 3, 10);
                addSetExercise(exercises, SKATERS, 18);
                addSetExercise(exercises, JUMPING_LUNGE, 18);
                addSetExercise(exercises, BRIDGES, 16);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 17);
                addSetExercise(exercises, LUNGE_AND_TWIST, 17);
                addSetExercise(exercises, JUMP_SQUATS, 16, 2, 10);
                addSetExercise(exercises, REAR_LUNGES, 18);
                addSetExercise(exercises, FIGURE_8S, 17);
                addSetExercise(exercises, SQUAT_PASSES, 16);
                addSetExercise(exercises, SINGLE_LEG_CROSSOVER, 19);
                addSetExercise(exercises, THREE_POINT_SQUAT, 20, 6, 10);
                addSetExercise(exercises, BALL_JUMP, 16);
                addSetExercise(exercises, HIGH_KNEE_RUN, 16);
                addSetExercise(exercises, PISTOL_SQUATS, 16, 7, 10);
                addSetExercise(exercises, REVERSE_PLANK, 18);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 18);
                // Fifth run, the 23-entry form again, 20 above the first run.
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 21);
                addSetExercise(exercises, LUNGE_AND_KICK, 24);
                addSetExercise(exercises, PADDLE_LUNGE, 22, 6, 10);
                addSetExercise(exercises, KNEE_LIFTS, 24, 1, 5);
                addSetExercise(exercises, BALL_RUNNER, 25);
                addSetExercise(exercises, STAND_UPS, 24);
                addSetExercise(exercises, DEADLIFT, 23, 1, 7);
                addSetExercise(exercises, SQUAT_AND_TOSS, 21);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 22, 3, 10);
                addSetExercise(exercises, SKATERS, 23);
                addSetExercise(exercises, JUMPING_LUNGE, 23);
                addSetExercise(exercises, BRIDGES, 21);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 22);
                addSetExercise(exercises, LUNGE_AND_TWIST, 22);
                addSetExercise(exercises, JUMP_SQUATS, 21, 2, 10);
                addSetExercise(exercises, REAR_LUNGES, 23);
                addSetExercise(exercises, SQUAT_PASSES, 21);
                addSetExercise(exercises, SINGLE_LEG_CROSSOVER, 24);
                addSetExercise(exercises, THREE_POINT_SQUAT, 25, 6, 10);
                addSetExercise(exercises, BALL_JUMP, 21);
                addSetExercise(exercises, PISTOL_SQUATS, 21, 7, 10);
                addSetExercise(exercises, REVERSE_PLANK, 23);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 22);
                // Sixth and last run, the 27-entry form 20 above the second run. It ends with
                // OVER_HEAD_LUNGES at 28.
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 26);
                addSetExercise(exercises, LUNGE_AND_KICK, 29);
                addSetExercise(exercises, JUMPING_JACKS, 27);
                addSetExercise(exercises, PADDLE_LUNGE, 27, 6, 10);
                addSetExercise(exercises, KNEE_LIFTS, 29, 1, 5);
                addSetExercise(exercises, BALL_RUNNER, 30);
                addSetExercise(exercises, STAND_UPS, 29);
                addSetExercise(exercises, DEADLIFT, 28, 1, 7);
                addSetExercise(exercises, HIGH_KNEE_WALK, 28);
                addSetExercise(exercises, SQUAT_AND_TOSS, 26);
                addSetExercise(exercises, SINGLE_LEG_BRIDGES, 27, 3, 10);
                addSetExercise(exercises, SKATERS, 28);
                addSetExercise(exercises, JUMPING_LUNGE, 28);
                addSetExercise(exercises, BRIDGES, 26);
                addSetExercise(exercises, SINGLE_LEG_DEAD_LIFT, 27);
                addSetExercise(exercises, LUNGE_AND_TWIST, 27);
                addSetExercise(exercises, JUMP_SQUATS, 26, 2, 10);
                addSetExercise(exercises, REAR_LUNGES, 28);
                addSetExercise(exercises, FIGURE_8S, 27);
                addSetExercise(exercises, SQUAT_PASSES, 26);
                addSetExercise(exercises, SINGLE_LEG_CROSSOVER, 29);
                addSetExercise(exercises, THREE_POINT_SQUAT, 30, 6, 10);
                addSetExercise(exercises, BALL_JUMP, 26);
                addSetExercise(exercises, HIGH_KNEE_RUN, 26);
                addSetExercise(exercises, PISTOL_SQUATS, 26, 7, 10);
                addSetExercise(exercises, REVERSE_PLANK, 28);
                addSetExercise(exercises, OVER_HEAD_LUNGES, 28);
                break;

            // Cardio list: a 25-entry run repeated six times, 150 entries in all, with the first
            // value rising by 5 per run. PLANK_INS, for example, goes 2, 7, 12, 17, 22, 27.
            case CARDIO:
                exercises = new ArrayList<SetExercise>();
                addSetExercise(exercises, PLANK_INS, 2);
                // SIDE_STEP, CIRCLE_SQUAT and DISBALANCED_JOGGING are named in this set only.
                // SIDE_STEP passes 1, 6 as its trailing pair in every run.
                addSetExercise(exercises, SIDE_STEP, 2, 1, 6);
                addSetExercise(exercises, FIGURE_8S, 3);
                addSetExercise(exercises, LUNGE_AND_KICK, 5);
                addSetExercise(exercises, SKATERS, 2, 4, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 2, 4, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 5);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 3);
                addSetExercise(exercises, CIRCLE_SQUAT, 4);
                addSetExercise(exercises, DISBALANCED_JOGGING, 3);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 2);
                addSetExercise(exercises, BALL_SLAMS, 1);
                addSetExercise(exercises, BALL_RUNNER, 3);
                addSetExercise(exercises, BALL_JUMP, 1, 3, 10);
                addSetExercise(exercises, HIGH_KNEE_WALK, 2);
                addSetExercise(exercises, KNEE_LIFTS, 1);
                addSetExercise(exercises, JUMPING_JACKS, 2);
                addSetExercise(exercises, JUMPING_LUNGE, 4, 6, 10);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 3);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 4);
                addSetExercise(exercises, STAND_UPS, 4);
                addSetExercise(exercises, JUMP_SQUATS, 2);
                addSetExercise(exercises, MASON_TWIST, 5);
                addSetExercise(exercises, SQUAT_AND_TOSS, 1);
                addSetExercise(exercises, FAST_SLAM, 2);
                // Second cardio run: the same 25 exercises in order, each first value 5 above the
                // first run.
                addSetExercise(exercises, PLANK_INS, 7);
                addSetExercise(exercises, SIDE_STEP, 7, 1, 6);
                addSetExercise(exercises, FIGURE_8S, 8);
                addSetExercise(exercises, LUNGE_AND_KICK, 10);
                addSetExercise(exercises, SKATERS, 7, 4, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 7, 4, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 10);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 8);
                addSetExercise(exercises, CIRCLE_SQUAT, 9);
                addSetExercise(exercises, DISBALANCED_JOGGING, 8);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 7);
                addSetExercise(exercises, BALL_SLAMS, 6);
                addSetExercise(exercises, BALL_RUNNER, 8);
                addSetExercise(exercises, BALL_JUMP, 6, 3, 10);
                addSetExercise(exercises, HIGH_KNEE_WALK, 7);
                addSetExercise(exercises, KNEE_LIFTS, 6);
                addSetExercise(exercises, JUMPING_JACKS, 7);
                addSetExercise(exercises, JUMPING_LUNGE, 9, 6, 10);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 8);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 9);
                addSetExercise(exercises, STAND_UPS, 9);
                addSetExercise(exercises, JUMP_SQUATS, 7);
                addSetExercise(exercises, MASON_TWIST, 10);
                addSetExercise(exercises, SQUAT_AND_TOSS, 6);
                addSetExercise(exercises, FAST_SLAM, 7);
                addSetExercise(exercises, PLANK_INS, 12);
                addSetExercise(exercises, SIDE_STEP, 12, 1, 6);
                addSetExercise(exercises, FIGURE_8S, 13);
                addSetExercise(exercises, LUNGE_AND_KICK, 15);
                addSetExercise(exercises, SKATERS, 12, 4, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 12, 4, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 15);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 13);
                addSetExercise(exercises, CIRCLE_SQUAT, 14);
                addSetExercise(exercises, DISBALANCED_JOGGING, 13);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 12);
                addSetExercise(exercises, BALL_SLAMS, 11);
                addSetExercise(exercises, BALL_RUNNER, 13);
                addSetExercise(exercises, BALL_JUMP, 11, 3, 10);
                addSetExercise(exercises, HIGH_KNEE_WALK, 12);
                addSetExercise(exercises, KNEE_LIFTS, 11);
                addSetExercise(exercises, JUMPING_JACKS, 12);
                addSetExercise(exercises, JUMPING_LUNGE, 14, 6, 10);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 13);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 14);
                addSetExercise(exercises, STAND_UPS, 14);
                addSetExercise(exercises, JUMP_SQUATS, 12);
                addSetExercise(exercises, MASON_TWIST, 15);
                addSetExercise(exercises, SQUAT_AND_TOSS, 11);
                addSetExercise(exercises, FAST_SLAM, 12);
                addSetExercise(exercises, PLANK_INS, 17);
                addSetExercise(exercises, SIDE_STEP, 17, 1, 6);
                addSetExercise(exercises, FIGURE_8S, 18);
                addSetExercise(exercises, LUNGE_AND_KICK, 20);
                addSetExercise(exercises, SKATERS, 17, 4, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 17, 4, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 20);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 18);
                addSetExercise(exercises, CIRCLE_SQUAT, 19);
                addSetExercise(exercises, DISBALANCED_JOGGING, 18);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 17);
                addSetExercise(exercises, BALL_SLAMS, 16);
                addSetExercise(exercises, BALL_RUNNER, 18);
                addSetExercise(exercises, BALL_JUMP, 16, 3, 10);
                addSetExercise(exercises, HIGH_KNEE_WALK, 17);
                addSetExercise(exercises, KNEE_LIFTS, 16);
                addSetExercise(exercises, JUMPING_JACKS, 17);
                addSetExercise(exercises, JUMPING_LUNGE, 19, 6, 10);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 18);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 19);
                addSetExercise(exercises, STAND_UPS, 19);
                addSetExercise(exercises, JUMP_SQUATS, 17);
                addSetExercise(exercises, MASON_TWIST, 20);
                addSetExercise(exercises, SQUAT_AND_TOSS, 16);
                addSetExercise(exercises, FAST_SLAM, 17);
                // Fifth cardio run, 20 above the first, for example PLANK_INS 22 and
                // LUNGE_AND_KICK 25.
                addSetExercise(exercises, PLANK_INS, 22);
                addSetExercise(exercises, SIDE_STEP, 22, 1, 6);
                addSetExercise(exercises, FIGURE_8S, 23);
                addSetExercise(exercises, LUNGE_AND_KICK, 25);
                addSetExercise(exercises, SKATERS, 22, 4, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 22, 4, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 25);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 23);
                addSetExercise(exercises, CIRCLE_SQUAT, 24);
                addSetExercise(exercises, DISBALANCED_JOGGING, 23);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 22);
                addSetExercise(exercises, BALL_SLAMS, 21);
                addSetExercise(exercises, BALL_RUNNER, 23);
                addSetExercise(exercises, BALL_JUMP, 21, 3, 10);
                addSetExercise(exercises, HIGH_KNEE_WALK, 22);
                addSetExercise(exercises, KNEE_LIFTS, 21);
                addSetExercise(exercises, JUMPING_JACKS, 22);
                addSetExercise(exercises, JUMPING_LUNGE, 24, 6, 10);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 23);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 24);
                addSetExercise(exercises, STAND_UPS, 24);
                addSetExercise(exercises, JUMP_SQUATS, 22);
                addSetExercise(exercises, MASON_TWIST, 25);
                addSetExercise(exercises, SQUAT_AND_TOSS, 21);
                addSetExercise(exercises, FAST_SLAM, 22);
                // Sixth and last cardio run, 25 above the first. It ends with FAST_SLAM at 27.
                addSetExercise(exercises, PLANK_INS, 27);
                addSetExercise(exercises, SIDE_STEP, 27, 1, 6);
                addSetExercise(exercises, FIGURE_8S, 28);
                addSetExercise(exercises, LUNGE_AND_KICK, 30);
                addSetExercise(exercises, SKATERS, 27, 4, 10);
                addSetExercise(exercises, HIGH_KNEE_RUN, 27, 4, 10);
                addSetExercise(exercises, ROLLING_PUSHUPS, 30);
                addSetExercise(exercises, AB_ROTATION_RESISTANCE, 28);
                addSetExercise(exercises, CIRCLE_SQUAT, 29);
                addSetExercise(exercises, DISBALANCED_JOGGING, 28);
                addSetExercise(exercises, TWISTED_MOUNTAIN_CLIMBERS, 27);
                addSetExercise(exercises, BALL_SLAMS, 26);
                addSetExercise(exercises, BALL_RUNNER, 28);
                addSetExercise(exercises, BALL_JUMP, 26, 3, 10);
                addSetExercise(exercises, HIGH_KNEE_WALK, 27);
                addSetExercise(exercises, KNEE_LIFTS, 26);
                addSetExercise(exercises, JUMPING_JACKS, 27);
                addSetExercise(exercises, JUMPING_LUNGE, 29, 6, 10);
                addSetExercise(exercises, SIDE_TO_SIDE_SQUAT, 28);
                addSetExercise(exercises, MOUNTAIN_CLIMBERS, 29);
                addSetExercise(exercises, STAND_UPS, 29);
                addSetExercise(exercises, JUMP_SQUATS, 27);
                addSetExercise(exercises, MASON_TWIST, 30);
                addSetExercise(exercises, SQUAT_AND_TOSS, 26);
                addSetExercise(exercises, FAST_SLAM, 27);
                break;

            // Any ID not listed above, including an exercise key passed in by mistake, gets an
            // empty list. This branch also gives the variable a value on every path, which Java's
            // definite-assignment rule requires before the return.
            default:
                exercises = new ArrayList<SetExercise>();
        }

        // The list is returned directly, so the caller owns it and may change it without touching
        // later results.
        return exercises;
    }

    /**
     * Builds the rest period as a fresh Exercise on each call, so a rest-time preference changed
     * between calls takes effect at once. It uses the four-argument constructor with the rest
     * string and the md000 raw resource, the stored rest time, and true.
     */
    @Override
    public Exercise getRestExercise() {
        // Read through the static PreferenceUtils accessor with the Context kept at construction,
        // not through an instance method.
        int restTime = PreferenceUtils.getRestTime(mContext);
        Exercise restExercise = new Exercise(R.string.rest, R.raw.md000_rest, restTime, true);
        // The constructor call above passes no drawable, so the md000 thumbnail is set afterward
        // through the public field. Without this line the rest entry would carry whatever default
        // the Exercise class gives that field.
        restExercise.thumbnail = R.drawable.md000_rest;
        return restExercise;
    }

    /**
     * Converts the stored get-ready preference to milliseconds on each call. A stored 10, for
     * example, returns 10 × 1000 = 10000. The int product stays in range for values up to 2147483
     * seconds.
     */
    @Override
    public int getReadyTime() {
        // Preference is stored in seconds
        return PreferenceUtils.getGetReadyTime(mContext) * 1000;
    }

    /**
     * Returns a catalog key, not an Exercise: 35, the MASON_TWIST entry put in createExercises.
     * Changing the constant's value changes which exercise this selects.
     */
    @Override
    public int getTestExerciseFirst(){
        return MASON_TWIST;
    }

    /**
     * Returns catalog key 13, the BALL_SLAMS entry. Like the first test getter, it relies on that
     * key having an entry in the SparseArray built by createExercises.
     */
    @Override
    public int getTestExerciseSecond(){
        return BALL_SLAMS;
    }
}
