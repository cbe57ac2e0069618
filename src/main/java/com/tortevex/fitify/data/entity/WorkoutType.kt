/*
 * Lists the workout types. Each one fixes a set code, the string names of its title, description
 * and image resources, whether it counts reps, how many rounds it has, and whether it suits
 * neighbours. The set code is not unique, because INTERVAL_TRAINING, ROUNDS, STRENGTH_INTERVALS
 * and REPS all use full_body. The lowercased constant name in code is therefore the identifier,
 * and from reverses it by uppercasing.
 */
package com.tortevex.fitify.data.entity

/**
 * By default a type is timed, has a single round and is neighbour-friendly. Each constant
 * overrides only what differs; for example, PLYOMETRICS sets neighborFriendly to false.
 */
enum class WorkoutType(
    val setCode: String,
    val titleRes: String, val descriptionRes: String,
    val imageRes: String,
    val reps: Boolean = false, val rounds: Int = 1,
    val neighborFriendly: Boolean = true
) {
    INTERVAL_TRAINING(
        "full_body",
        "plan_workout_type_interval_training",
        "description_interval_training",
        "wsetimg_ps_interval_training"
    ),
    /**
     * Every tabata type, including the fem and male ones, has 7 rounds. Every rounds type has 5.
     */
    TABATA("tabata", "wsettitle_tabata", "description_tabata", "wsetimg_tabata1", rounds = 7),
    STRENGTH_CARDIO(
        "sprint_cardio",
        "wsettitle_cardio_sprint",
        "description_paleo_run",
        "wsetimg_tabata2"
    ),
    ROUNDS("full_body", "plan_workout_type_rounds", "description_rounds", "wsetimg_ps_rounds", rounds = 5),
    HIIT("hiit", "bwcardio_high_intensity", "description_hiit", "wsetimg_bwcardio_high_intensity"),
    PLYOMETRICS("plyometrics", "bwcardio_plyometric_jumps", "description_plyometrics", "wsetimg_plyometric_jumps", neighborFriendly = false),
    LIGHT_CARDIO( "light_cardio", "bwcardio_light_cardio", "description_light_cardio", "wsetimg_bwcardio_light_cardio2"),
    STRENGTH_INTERVALS(
        "full_body",
        "plan_workout_type_strength_intervals",
        "description_full_body",
        "wsetimg_ps_strength_intervals"
    ),
    /**
     * Only REPS and the A and B body reps types set reps to true. All other types are timed.
     */
    REPS("full_body", "plan_workout_type_reps", "description_reps", "wsetimg_ps_reps", reps = true),
    A_UPPER_BODY_REPS(
        "a_upper_body",
        "plan_workout_type_upper_body_reps",
        "description_a_upper_body_reps",
        "wsetimg_ps_a_upper_body_reps",
        reps = true
    ),
    B_LOWER_BODY_REPS(
        "b_lower_body",
        "plan_workout_type_lower_body_reps",
        "description_b_lower_body_reps",
        "wsetimg_ps_b_lower_body_reps",
        reps = true
    ),
    A_STRENGTH_INTERVALS(
        "a_upper_body",
        "plan_workout_type_upper_body_intervals",
        "description_a_upper_body_intervals",
        "wsetimg_ps_a_upper_body_strength_intervals"
    ),
    B_STRENGTH_INTERVALS(
        "b_lower_body",
        "plan_workout_type_lower_body_intervals",
        "description_b_lower_body_intervals",
        "wsetimg_ps_b_lower_body_strength_intervals"
    ),
    FEM_ROUNDS("fem_rounds", "plan_workout_type_rounds", "description_fem_rounds", "wsetimg_ps_fem_rounds", rounds = 5),
    FEM_HIIT("fem_hiit", "bwcardio_high_intensity", "description_fem_hiit", "wsetimg_ps_fem_hiit"),
    FEM_INTERVAL_TRAINING(
        "fem_interval_training",
        "plan_workout_type_interval_training",
        "description_fem_interval_training",
        "wsetimg_ps_fem_interval"
    ),
    FEM_TABATA(
        "fem_tabata",
        "wsettitle_tabata",
        "description_fem_tabata",
        "wsetimg_ps_fem_tabata",
        rounds = 7
    ),
    MALE_ROUNDS(
        "male_rounds",
        "plan_workout_type_rounds",
        "description_male_rounds",
        "wsetimg_ps_male_rounds",
        rounds = 5
    ),
    MALE_HIIT("male_hiit", "bwcardio_high_intensity", "description_male_hiit", "wsetimg_ps_male_hiit"),
    MALE_INTERVAL_TRAINING(
        "male_interval_training",
        "plan_workout_type_interval_training",
        "description_male_interval_training",
        "wsetimg_ps_male_interval"
    ),
    MALE_TABATA(
        "male_tabata",
        "wsettitle_tabata",
        "description_male_tabata",
        "wsetimg_ps_male_tabata",
        rounds = 7
    );

    /**
     * Comes from the constant name, so FEM_HIIT gets the code fem_hiit. This is the form that from
     * expects.
     */
    val code: String = name.lowercase()
    /**
     * Checks the set code for a substring. It is true only for TABATA, FEM_TABATA and MALE_TABATA,
     * whose set codes contain tabata.
     */
    val isTabata = setCode.contains("tabata")

    companion object {
        // valueOf throws IllegalArgumentException for a code that matches no constant, so callers
        // must be ready for it. For example, from("hiit") returns HIIT.
        @Throws(Exception::class)
        fun from(code: String): WorkoutType = valueOf(code.uppercase())
    }
}
