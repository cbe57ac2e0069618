/*
 * Holds a fixed catalogue of exercise-set definitions, one read-only property per set, each an
 * ExerciseSetDefinition built from an id string, the tools the set may draw on, an Ability and a
 * few tuning values that override the constructor's defaults. The entries fall into several
 * groups: strength and cardio sets with broad equipment lists; yoga sets limited to the YOGA tool;
 * stretching, warm-up, cool-down and massage sets built around the Swiss ball, Bosu or foam
 * roller; fem_ and male_ variants of rounds, HIIT, interval and Tabata sets; and sets that pass no
 * tool array at all. Nothing here runs beyond the constructor calls, so changing how a value is
 * used means changing the code that reads these properties.
 */
package com.tortevex.fitify.data.definition

import com.tortevex.fitify.data.entity.Ability
import com.tortevex.fitify.data.entity.ExerciseSetDefinition
import com.tortevex.fitify.data.entity.ExerciseSetDefinition.PreferredShapes
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.workout.SequenceShape
import com.tortevex.fitify.data.entity.workout.SequenceType

/**
 * A Kotlin object has a single instance, and its vals are set in declaration order the first time
 * any member is touched, so all of these definitions are built together once and then shared by
 * every reader. The constructor takes the id first and a tool array second. The yoga and massage
 * entries pass a second array positionally and then the Ability, which shows that Ability is the
 * fourth parameter. The other entries write ability = by name to skip the third parameter, which
 * therefore falls back on its default.
 */
object ExerciseSetDefinitions {

    /**
     * Lists all ten tools used in this object apart from YOGA. The four custom weights add to
     * exactly 1.0 (0.3 + 0.3 + 0.2 + 0.2). Every entry here that sets useCustomFactors gives
     * weights that add to 1.0, so keep that total when retuning one weight. TRX is the only tool
     * given a weight adjustment, -20, the value most sets use.
     */
    val FULL_BODY = ExerciseSetDefinition(
        "full_body",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ),
        ability = Ability.STRENGTH,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.3f,
        sameTagFactor = 0.3f,
        sameToolFactor = 0.2f,
        sameToolTypeFactor = 0.2f,
        repsAdjustment = 5,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        customizable = true
    )
    /**
     * Eight tools: RESISTANCEBAND and BARBELL are dropped from the full list. useCustomFactors is
     * not set, so the four same-* weights stay at the constructor defaults. Its TRX adjustment of
     * -30 is deeper than the usual -20; COMPLEX_CORE is the only other entry that uses -30.
     */
    val INSANE_SIX_PACK = ExerciseSetDefinition(
        "insane_six_pack",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        technicalityPreference = 3,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -30),
        repsAdjustment = 15,
        customizable = true
    )
    /**
     * Full ten-tool list with the deeper TRX adjustment of -30 and a repsAdjustment of 10. No
     * technicalityPreference is passed here, unlike INSANE_SIX_PACK, which passes 3.
     */
    val COMPLEX_CORE = ExerciseSetDefinition(
        "complex_core",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -30),
        repsAdjustment = 10,
        customizable = true
    )
    /**
     * A repsAdjustment of 25 is the largest positive value in this object. FEM_ROUNDS,
     * FEM_INTERVAL_TRAINING, MALE_ROUNDS and MALE_INTERVAL_TRAINING also use it.
     */
    val STRONG_BACK = ExerciseSetDefinition(
        "strong_back",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        repsAdjustment = 25,
        customizable = true
    )
    /**
     * Nine tools: PULLUPBAR is left out. BRAZILIAN_BUTT and B_LOWER_BODY use the same nine. No
     * toolWeightAdjustment is passed, so TRX gets whatever the constructor default gives.
     */
    val COMPLEX_LOWER_BODY = ExerciseSetDefinition(
        "complex_lower_body",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        repsAdjustment = 10,
        customizable = true
    )
    /**
     * Only three tools, the same three as PLYOMETRICS. It is one of just two entries that set
     * maxRepeatedTags, both to 2. customizable is not passed, unlike most of the strength sets
     * around it, so it keeps the constructor default.
     */
    val EXPLOSIVE_POWER_JUMPS = ExerciseSetDefinition(
        "explosive_power_jumps",
        arrayOf(
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL
        ), ability = Ability.STRENGTH,
        repsAdjustment = -20,
        maxRepeatedTags = 2
    )
    /**
     * Same nine-tool list and same arguments as COMPLEX_LOWER_BODY, except that repsAdjustment is
     * 15 rather than 10.
     */
    val BRAZILIAN_BUTT = ExerciseSetDefinition(
        "brazilian_butt",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        repsAdjustment = 15,
        customizable = true
    )
    /**
     * Full ten-tool list with technicalityPreference 3 and repsAdjustment 5. Unlike FULL_BODY, it
     * passes no TRX adjustment and no custom weights.
     */
    val COMPLEX_UPPER_BODY = ExerciseSetDefinition(
        "complex_upper_body",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        technicalityPreference = 3,
        repsAdjustment = 5,
        customizable = true
    )
    /**
     * Matches COMPLEX_UPPER_BODY argument for argument except for repsAdjustment -15. That makes
     * it the only customizable STRENGTH set here with a negative reps adjustment.
     */
    val CHEST_AND_ARMS = ExerciseSetDefinition(
        "chest_and_arms",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        technicalityPreference = 3,
        repsAdjustment = -15,
        customizable = true
    )
    /**
     * Same as CHEST_AND_ARMS apart from the id and a repsAdjustment of 10 instead of -15.
     */
    val SHOULDERS_UPPER_BACK = ExerciseSetDefinition(
        "shoulders_upper_back",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        technicalityPreference = 3,
        repsAdjustment = 10,
        customizable = true
    )
    /**
     * The first CARDIO entry. Its seven tools leave out RESISTANCEBAND, FOAMROLLER and PULLUPBAR.
     * The same seven are used by TABATA, SPRINT_CARDIO, LOW_IMPACT and the fem_ and male_ HIIT and
     * Tabata sets. The weights add to 1.0 (0.35 + 0.27 + 0.18 + 0.2). Its strengthVsCardioFactor
     * of 1.2 is matched only by SQUATS_ONLY and exceeded only by SPRINT_CARDIO at 1.3.
     */
    val HIIT = ExerciseSetDefinition(
        "hiit",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.CARDIO,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.35f,
        sameTagFactor = 0.27f,
        sameToolFactor = 0.18f,
        sameToolTypeFactor = 0.2f,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        strengthVsCardioFactor = 1.2f,
        customizable = true
    )
    val LIGHT_CARDIO = ExerciseSetDefinition(
        "light_cardio",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL
        ), ability = Ability.CARDIO,
        strengthVsCardioFactor = 0.8f,
        customizable = true,
        preferredShapes = PreferredShapes(
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.N, 3),
            SequenceShape(SequenceType.N, 3)
        )
    )
    /**
     * roundsCount 5 and roundDuration 3, the same pair as FEM_TABATA and MALE_TABATA, giving 5 × 3
     * = 15 in roundDuration's unit across all rounds. preferredShapes and boostedPreferredShapes
     * are built from the same five Z,4 shapes, so whichever one a reader picks, the shapes are
     * equal. This is the only entry that passes boostedPreferredShapes. Weights: 0.33 + 0.29 +
     * 0.18 + 0.2 = 1.0.
     */
    val TABATA = ExerciseSetDefinition(
        "tabata",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.CARDIO,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.33f,
        sameTagFactor = 0.29f,
        sameToolFactor = 0.18f,
        sameToolTypeFactor = 0.2f,
        technicalityPreference = -1,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        strengthVsCardioFactor = 1.1f,
        roundsCount = 5,
        roundDuration = 3,
        customizable = true,
        preferredShapes = PreferredShapes(
            SequenceShape(SequenceType.Z, 4),
            SequenceShape(SequenceType.Z, 4),
            SequenceShape(SequenceType.Z, 4),
            SequenceShape(SequenceType.Z, 4),
            SequenceShape(SequenceType.Z, 4)
        ),
        boostedPreferredShapes = PreferredShapes(
            SequenceShape(SequenceType.Z, 4),
            SequenceShape(SequenceType.Z, 4),
            SequenceShape(SequenceType.Z, 4),
            SequenceShape(SequenceType.Z, 4),
            SequenceShape(SequenceType.Z, 4)
        )
    )
    /**
     * The only entry that passes exerciseDuration = 0; the others pass 5 or 10 or leave the
     * default. Its sameMuscleGroupFactor of 0.1 is the smallest weight given anywhere here, and
     * its strengthVsCardioFactor of 1.3 is the highest. It is also the only set with
     * technicalityPreference 2. All five preferred shapes are type I. Weights: 0.1 + 0.35 + 0.25 +
     * 0.3 = 1.0.
     */
    val SPRINT_CARDIO = ExerciseSetDefinition(
        "sprint_cardio",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.CARDIO,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.1f,
        sameTagFactor = 0.35f,
        sameToolFactor = 0.25f,
        sameToolTypeFactor = 0.3f,
        technicalityPreference = 2,
        exerciseDuration = 0,
        repsAdjustment = 5,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        strengthVsCardioFactor = 1.3f,
        customizable = true,
        preferredShapes = PreferredShapes(
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.I)
        )
    )
    /**
     * Uses the same three tools and the same maxRepeatedTags of 2 as EXPLOSIVE_POWER_JUMPS. It
     * differs in being CARDIO, having repsAdjustment -10 and strengthVsCardioFactor 1.1, and
     * passing customizable = true.
     */
    val PLYOMETRICS = ExerciseSetDefinition(
        "plyometrics",
        arrayOf(
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL
        ), ability = Ability.CARDIO,
        repsAdjustment = -10,
        strengthVsCardioFactor = 1.1f,
        maxRepeatedTags = 2,
        customizable = true
    )
    /**
     * Same seven tools as HIIT but without custom weights or a TRX adjustment. Its
     * strengthVsCardioFactor of 0.7 is the lowest among the equipment-based cardio sets.
     */
    val LOW_IMPACT = ExerciseSetDefinition(
        "low_impact",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.CARDIO,
        strengthVsCardioFactor = 0.7f,
        repsAdjustment = 10,
        customizable = true
    )

    /**
     * Opens the yoga block. Every yoga entry passes YOGA as the only tool in both positional
     * arrays, with fixedOrder false and technicalityPreference -1. They differ only in Ability,
     * exerciseDuration (10 up to YOGA_NECK_AND_SHOULDERS, 5 from YOGA_HIP_OPENER on),
     * strengthVsCardioFactor, and whether preferredShapes is passed. Most FLEXIBILITY ones use
     * 0.28.
     */
    val YOGA_FULLBODY_FLEXIBILITY = ExerciseSetDefinition(
        "yoga_fullbody_flexibility",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * A copy of the entry above in every argument but the id. Each call builds its own definition,
     * so changing one does not change the other.
     */
    val YOGA_SITTING_ALL_DAY = ExerciseSetDefinition(
        "yoga_sitting_all_day",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Again the YOGA_FULLBODY_FLEXIBILITY arguments under a separate id.
     */
    val YOGA_LOWER_BODY_STRETCHING = ExerciseSetDefinition(
        "yoga_lower_body_stretching",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The fourth entry in a row with the YOGA_FULLBODY_FLEXIBILITY arguments, differing only in
     * the id.
     */
    val YOGA_UPPER_BODY_STRETCHING = ExerciseSetDefinition(
        "yoga_upper_body_stretching",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Still FLEXIBILITY, but with a strengthVsCardioFactor of 0.5 instead of 0.28.
     * YOGA_BALANCE_AND_STRENGTH uses the same 0.5 while being declared STRENGTH.
     */
    val YOGA_STRONG_AND_FLEXIBLE = ExerciseSetDefinition(
        "yoga_strong_and_flexible",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.5f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The first yoga entry with Ability.STRENGTH. Its 0.7 is the factor most yoga STRENGTH entries
     * share.
     */
    val YOGA_FULL_BODY_STRENGTH = ExerciseSetDefinition(
        "yoga_full_body_strength",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.STRENGTH,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.7f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Omits preferredShapes, so it keeps the constructor default instead of yogaPreferredShape. It
     * is one of three yoga entries that do this, with YOGA_BURN and YOGA_BIKINI_BURN.
     */
    val YOGA_CORE_STRENGTH = ExerciseSetDefinition(
        "yoga_core_strength",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.STRENGTH,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.7f,
        technicalityPreference = -1
    )
    /**
     * The same arguments as YOGA_CORE_STRENGTH, including the missing preferredShapes. Only the id
     * differs.
     */
    val YOGA_BURN = ExerciseSetDefinition(
        "yoga_burn",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.STRENGTH,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.7f,
        technicalityPreference = -1
    )
    /**
     * The third of the yoga entries without preferredShapes, with otherwise the same arguments as
     * YOGA_BURN.
     */
    val YOGA_BIKINI_BURN = ExerciseSetDefinition(
        "yoga_bikini_burn",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.STRENGTH,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.7f,
        technicalityPreference = -1
    )
    /**
     * Returns to the common yoga pattern: FLEXIBILITY, duration 10, factor 0.28 and
     * yogaPreferredShape.
     */
    val YOGA_FOR_BALANCE = ExerciseSetDefinition(
        "yoga_for_balance",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Same arguments as YOGA_FOR_BALANCE under its own id.
     */
    val YOGA_FLEXIBLE_BACK = ExerciseSetDefinition(
        "yoga_flexible_back",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Another copy of the duration-10 flexibility pattern.
     */
    val YOGA_LOWER_BACK = ExerciseSetDefinition(
        "yoga_lower_back",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The duration-10 flexibility pattern again. Only the id string sets it apart.
     */
    val YOGA_UPPER_BACK = ExerciseSetDefinition(
        "yoga_upper_back",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The last yoga entry with exerciseDuration 10. All the yoga entries after it pass 5.
     */
    val YOGA_NECK_AND_SHOULDERS = ExerciseSetDefinition(
        "yoga_neck_and_shoulders",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The first yoga entry with exerciseDuration 5. Every entry from here to YOGA_CYCLISTS passes
     * 5, and most keep the 0.28 factor.
     */
    val YOGA_HIP_OPENER = ExerciseSetDefinition(
        "yoga_hip_opener",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Identical to YOGA_HIP_OPENER apart from the id.
     */
    val YOGA_CHEST_OPENER = ExerciseSetDefinition(
        "yoga_chest_opener",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Same duration-5 flexibility arguments as YOGA_HIP_OPENER.
     */
    val YOGA_MORNING_YOGA = ExerciseSetDefinition(
        "yoga_morning_yoga",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Another duration-5, 0.28 copy.
     */
    val YOGA_FOR_SLEEP = ExerciseSetDefinition(
        "yoga_for_sleep",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The duration-5 pattern again, unchanged.
     */
    val YOGA_OFFICE_YOGA = ExerciseSetDefinition(
        "yoga_office_yoga",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Same arguments as YOGA_HIP_OPENER.
     */
    val YOGA_DETOX = ExerciseSetDefinition(
        "yoga_detox",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The duration-5 flexibility pattern under yet another id.
     */
    val YOGA_JET_LAG = ExerciseSetDefinition(
        "yoga_jet_lag",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Raises strengthVsCardioFactor to 0.35, otherwise the duration-5 pattern. YOGA_PERIOD uses
     * the same value.
     */
    val YOGA_HAPPINESS = ExerciseSetDefinition(
        "yoga_happiness",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.35f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Same arguments as YOGA_HAPPINESS, including its 0.35 factor.
     */
    val YOGA_PERIOD = ExerciseSetDefinition(
        "yoga_period",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.35f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Back to 0.28 with the duration-5 pattern.
     */
    val YOGA_PRENATAL = ExerciseSetDefinition(
        "yoga_prenatal",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Identical to YOGA_PRENATAL except for the id.
     */
    val YOGA_POST_NATAL = ExerciseSetDefinition(
        "yoga_post_natal",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * strengthVsCardioFactor 0.4, which YOGA_PRODUCTIVE_DAY also uses.
     */
    val YOGA_ENERGY_BOOSTER = ExerciseSetDefinition(
        "yoga_energy_booster",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.4f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The duration-5, 0.28 pattern.
     */
    val YOGA_FLEXIBILITY_ESSENTIALS = ExerciseSetDefinition(
        "yoga_flexibility_essentials",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * A factor of 0.2 is the lowest in the yoga block, shared only with YOGA_STRETCHING_SUPINE.
     */
    val YOGA_SUPINE_ESSENTIALS = ExerciseSetDefinition(
        "yoga_supine_essentials",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.2f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The duration-5, 0.28 pattern again.
     */
    val YOGA_UPPER_BACK_AND_NECK = ExerciseSetDefinition(
        "yoga_upper_back_and_neck",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Same arguments as the entry above.
     */
    val YOGA_BACKBENDS = ExerciseSetDefinition(
        "yoga_backbends",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Another duration-5 flexibility copy.
     */
    val YOGA_TWISTS = ExerciseSetDefinition(
        "yoga_twists",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Matches YOGA_SUPINE_ESSENTIALS, including the 0.2 factor.
     */
    val YOGA_STRETCHING_SUPINE = ExerciseSetDefinition(
        "yoga_stretching_supine",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.2f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * STRENGTH with factor 0.7 and duration 5. Unlike YOGA_CORE_STRENGTH, it passes
     * yogaPreferredShape.
     */
    val YOGA_FOR_STRENGTH = ExerciseSetDefinition(
        "yoga_for_strength",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.STRENGTH,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.7f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Declared STRENGTH, yet its 0.5 factor sits below the 0.7 that the other yoga STRENGTH
     * entries use.
     */
    val YOGA_BALANCE_AND_STRENGTH = ExerciseSetDefinition(
        "yoga_balance_and_strength",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.STRENGTH,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.5f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * STRENGTH with 0.7, and it does pass yogaPreferredShape, which YOGA_BURN and
     * YOGA_CORE_STRENGTH do not.
     */
    val YOGA_BURN_AND_CORE = ExerciseSetDefinition(
        "yoga_burn_and_core",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.STRENGTH,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.7f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Shares the 0.4 factor with YOGA_ENERGY_BOOSTER; the rest follows the duration-5 pattern.
     */
    val YOGA_PRODUCTIVE_DAY = ExerciseSetDefinition(
        "yoga_productive_day",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.4f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The standard duration-5, 0.28 flexibility arguments.
     */
    val YOGA_DEEP_REALAX = ExerciseSetDefinition(
        "yoga_deep_relax",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * STRENGTH with 0.7 and duration 5, the same arguments as YOGA_FOR_STRENGTH.
     */
    val YOGA_RUNNERS_PERFORMANCE = ExerciseSetDefinition(
        "yoga_runners_performance",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.STRENGTH,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.7f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The duration-5 flexibility pattern.
     */
    val YOGA_RUNNERS_AFTER = ExerciseSetDefinition(
        "yoga_runners_after",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * The last yoga entry, with the same arguments as YOGA_RUNNERS_AFTER.
     */
    val YOGA_CYCLISTS = ExerciseSetDefinition(
        "yoga_cyclists",
        arrayOf(PredefinedFitnessTool.YOGA),
        arrayOf(PredefinedFitnessTool.YOGA),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )


    /**
     * Three tools (SWISSBALL, BOSU, FOAMROLLER), the same three as STRETCHING_UPPER_BODY,
     * STRETCHING_BACK and COOLDOWN. Its custom weights equal COOLDOWN's: 0.25 + 0.3 + 0.2 + 0.25 =
     * 1.0. Unlike the yoga sets, it passes a single tool array and names ability.
     */
    val STRETCHING_FULL_BODY = ExerciseSetDefinition(
        "stretching_full_body",
        arrayOf(
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.FOAMROLLER
        ), ability = Ability.FLEXIBILITY,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.25f,
        sameTagFactor = 0.3f,
        sameToolFactor = 0.2f,
        sameToolTypeFactor = 0.25f,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1
    )
    /**
     * Same tools, duration, factor and ordering flag as STRETCHING_FULL_BODY, but with no custom
     * weights.
     */
    val STRETCHING_UPPER_BODY = ExerciseSetDefinition(
        "stretching_upper_body",
        arrayOf(
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.FOAMROLLER
        ), ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1
    )
    /**
     * Narrows the tools to FOAMROLLER alone. Unlike the massage entries, it passes that tool once
     * and names ability.
     */
    val STRETCHING_LOWER_BODY = ExerciseSetDefinition(
        "stretching_lower_body",
        arrayOf(PredefinedFitnessTool.FOAMROLLER), ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1
    )
    /**
     * Same arguments as STRETCHING_UPPER_BODY apart from the id.
     */
    val STRETCHING_BACK = ExerciseSetDefinition(
        "stretching_back", arrayOf(
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.FOAMROLLER
        ), ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1
    )
    /**
     * CARDIO with eight tools: the full list minus BARBELL and DUMBBELL. It sets only two of the
     * four weights, 0.4 + 0.6 = 1.0, so sameToolFactor and sameToolTypeFactor stay at their
     * defaults. It passes yogaPreferredShape even though it is not a yoga set.
     */
    val WARMUP = ExerciseSetDefinition(
        "warmup",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR
        ), ability = Ability.CARDIO,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.4f,
        sameTagFactor = 0.6f,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.6f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Same arguments as STRETCHING_FULL_BODY, weights included, plus yogaPreferredShape.
     */
    val COOLDOWN = ExerciseSetDefinition(
        "cooldown", arrayOf(
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.FOAMROLLER
        ), ability = Ability.FLEXIBILITY,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.25f,
        sameTagFactor = 0.3f,
        sameToolFactor = 0.2f,
        sameToolTypeFactor = 0.25f,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1,
        preferredShapes = ExerciseSetDefinition.yogaPreferredShape
    )
    /**
     * Like the yoga entries, it passes its one tool, FOAMROLLER, in both positional arrays.
     * useCustomFactors is on, but only sameMuscleGroupFactor is given, at 1f, so the whole given
     * weight sits on that one factor and the other three keep their defaults.
     */
    val MASSAGE_FULL_BODY = ExerciseSetDefinition(
        "massage_full_body",
        arrayOf(PredefinedFitnessTool.FOAMROLLER),
        arrayOf(PredefinedFitnessTool.FOAMROLLER),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        useCustomFactors = true,
        sameMuscleGroupFactor = 1f,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1
    )
    /**
     * The massage pattern without custom weights: foam roller in both arrays, duration 5, factor
     * 0.28.
     */
    val MASSAGE_LOWER_BODY = ExerciseSetDefinition(
        "massage_lower_body",
        arrayOf(PredefinedFitnessTool.FOAMROLLER),
        arrayOf(PredefinedFitnessTool.FOAMROLLER),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1
    )
    /**
     * Same arguments as MASSAGE_LOWER_BODY apart from the id.
     */
    val MASSAGE_UPPER_BODY = ExerciseSetDefinition(
        "massage_upper_body",
        arrayOf(PredefinedFitnessTool.FOAMROLLER),
        arrayOf(PredefinedFitnessTool.FOAMROLLER),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1
    )
    /**
     * A strengthVsCardioFactor of 0.15 is the lowest in this object. The rest matches the other
     * massage entries.
     */
    val MASSAGE_NECK = ExerciseSetDefinition(
        "massage_neck",
        arrayOf(PredefinedFitnessTool.FOAMROLLER),
        arrayOf(PredefinedFitnessTool.FOAMROLLER),
        Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.15f,
        technicalityPreference = -1
    )
    /**
     * Eight tools, with RESISTANCEBAND and PULLUPBAR left out, and the usual TRX adjustment of
     * -20. It is the only entry with repsAdjustment 20. customizable is not passed.
     */
    val BALANCE = ExerciseSetDefinition(
        "balance",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        repsAdjustment = 20
    )
    /**
     * Passes no tool array at all. roundsCount 1 with roundDuration 7 makes it the only
     * single-round entry: 1 × 7 = 7 in roundDuration's unit.
     */
    val SEVEN_MINUTE = ExerciseSetDefinition(
        "seven_minute",
        ability = Ability.STRENGTH,
        repsAdjustment = 10,
        roundsCount = 1,
        roundDuration = 7
    )
    /**
     * Full ten-tool list with just the TRX adjustment. repsAdjustment and the weights keep their
     * defaults.
     */
    val A_UPPER_BODY = ExerciseSetDefinition(
        "a_upper_body",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20)
    )
    /**
     * Same as A_UPPER_BODY except for the id and the nine-tool list without PULLUPBAR.
     */
    val B_LOWER_BODY = ExerciseSetDefinition(
        "b_lower_body",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20)
    )
    /**
     * Ten tools with weights 0.4 + 0.3 + 0.15 + 0.15 = 1.0 and repsAdjustment 25.
     * FEM_INTERVAL_TRAINING uses exactly the same arguments.
     */
    val FEM_ROUNDS = ExerciseSetDefinition(
        "fem_rounds",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.4f,
        sameTagFactor = 0.3f,
        sameToolFactor = 0.15f,
        sameToolTypeFactor = 0.15f,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        repsAdjustment = 25
    )
    /**
     * CARDIO over the seven HIIT tools. Weights: 0.43 + 0.27 + 0.15 + 0.15 = 1.0. Unlike HIIT, it
     * does not pass customizable.
     */
    val FEM_HIIT = ExerciseSetDefinition(
        "fem_hiit",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.CARDIO,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.43f,
        sameTagFactor = 0.27f,
        sameToolFactor = 0.15f,
        sameToolTypeFactor = 0.15f,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        strengthVsCardioFactor = 1.1f
    )
    /**
     * Identical to FEM_ROUNDS apart from the id.
     */
    val FEM_INTERVAL_TRAINING = ExerciseSetDefinition(
        "fem_interval_training",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.4f,
        sameTagFactor = 0.3f,
        sameToolFactor = 0.15f,
        sameToolTypeFactor = 0.15f,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        repsAdjustment = 25
    )
    /**
     * Five rounds of 3 like TABATA, but with no preferredShapes. Its muscle-group weight of 0.45
     * is the highest among entries that set all four weights: 0.45 + 0.31 + 0.11 + 0.13 = 1.0.
     */
    val FEM_TABATA = ExerciseSetDefinition(
        "fem_tabata",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.CARDIO,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.45f,
        sameTagFactor = 0.31f,
        sameToolFactor = 0.11f,
        sameToolTypeFactor = 0.13f,
        technicalityPreference = -1,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        strengthVsCardioFactor = 1.1f,
        roundsCount = 5,
        roundDuration = 3
    )
    /**
     * Same tools, TRX adjustment and reps as FEM_ROUNDS. The weights shift away from muscle group,
     * to 0.15 + 0.35 + 0.2 + 0.3 = 1.0 against FEM_ROUNDS' 0.4 on muscle group.
     */
    val MALE_ROUNDS = ExerciseSetDefinition(
        "male_rounds",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.15f,
        sameTagFactor = 0.35f,
        sameToolFactor = 0.2f,
        sameToolTypeFactor = 0.3f,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        repsAdjustment = 25
    )
    /**
     * CARDIO over the seven HIIT tools, with weights 0.27 + 0.27 + 0.19 + 0.27 = 1.0 and a factor
     * of 1.1.
     */
    val MALE_HIIT = ExerciseSetDefinition(
        "male_hiit",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.CARDIO,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.27f,
        sameTagFactor = 0.27f,
        sameToolFactor = 0.19f,
        sameToolTypeFactor = 0.27f,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        strengthVsCardioFactor = 1.1f
    )
    /**
     * Identical to MALE_ROUNDS apart from the id.
     */
    val MALE_INTERVAL_TRAINING = ExerciseSetDefinition(
        "male_interval_training",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.RESISTANCEBAND,
            PredefinedFitnessTool.FOAMROLLER,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.PULLUPBAR,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.STRENGTH,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.15f,
        sameTagFactor = 0.35f,
        sameToolFactor = 0.2f,
        sameToolTypeFactor = 0.3f,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        repsAdjustment = 25
    )
    /**
     * Five rounds of 3 and technicalityPreference -1, like FEM_TABATA. Weights: 0.27 + 0.25 + 0.2
     * + 0.28 = 1.0.
     */
    val MALE_TABATA = ExerciseSetDefinition(
        "male_tabata",
        arrayOf(
            PredefinedFitnessTool.KETTLEBELL,
            PredefinedFitnessTool.TRX,
            PredefinedFitnessTool.SWISSBALL,
            PredefinedFitnessTool.BOSU,
            PredefinedFitnessTool.MEDICINEBALL,
            PredefinedFitnessTool.BARBELL,
            PredefinedFitnessTool.DUMBBELL
        ), ability = Ability.CARDIO,
        useCustomFactors = true,
        sameMuscleGroupFactor = 0.27f,
        sameTagFactor = 0.25f,
        sameToolFactor = 0.2f,
        sameToolTypeFactor = 0.28f,
        technicalityPreference = -1,
        toolWeightAdjustment = mapOf(PredefinedFitnessTool.TRX to -20),
        strengthVsCardioFactor = 1.1f,
        roundsCount = 5,
        roundDuration = 3
    )
    /**
     * Starts a run of entries that pass no tool array, each FLEXIBILITY with fixedOrder false,
     * duration 5 and technicalityPreference -1. They differ only in strengthVsCardioFactor, which
     * is 0.4 here.
     */
    val HEALTHY_BACK = ExerciseSetDefinition(
        "healthy_back",
        ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.4f,
        technicalityPreference = -1
    )
    /**
     * Same as HEALTHY_BACK but with a factor of 0.3.
     */
    val HEALTHY_POSTURE = ExerciseSetDefinition(
        "healthy_posture",
        ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.3f,
        technicalityPreference = -1
    )
    /**
     * Same shape as HEALTHY_POSTURE with the factor lowered to 0.2.
     */
    val HEALTHY_POSTURE_MORE_STRETCHING = ExerciseSetDefinition(
        "healthy_posture_more_stretching",
        ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.2f,
        technicalityPreference = -1
    )
    /**
     * Same arguments as HEALTHY_POSTURE_MORE_STRETCHING, including 0.2.
     */
    val NECK_STRETCHING = ExerciseSetDefinition(
        "neck_stretching",
        ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.2f,
        technicalityPreference = -1
    )
    /**
     * Identical to NECK_STRETCHING apart from the id.
     */
    val NECK_FIX = ExerciseSetDefinition(
        "neck_fix",
        ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.2f,
        technicalityPreference = -1
    )
    /**
     * CARDIO with no tools, fixedOrder false and duration 5. It pairs technicalityPreference 3
     * with a factor of 1.1, where the tool-free flexibility sets use -1.
     */
    val LOSE_BELLY = ExerciseSetDefinition(
        "lose_belly",
        ability = Ability.CARDIO,
        fixedOrder = false,
        exerciseDuration = 5,
        technicalityPreference = 3,
        strengthVsCardioFactor = 1.1f
    )
    /**
     * Sets only ability, a duration of 10 and technicalityPreference 3. fixedOrder and
     * strengthVsCardioFactor keep their defaults.
     */
    val OBLIQUES = ExerciseSetDefinition(
        "obliques", ability = Ability.STRENGTH,
        exerciseDuration = 10,
        technicalityPreference = 3
    )
    /**
     * Tool-free CARDIO with duration 10 and a factor of 0.55, the same arguments as
     * WARMUP_RUNNERS.
     */
    val MORNING_WARMUP = ExerciseSetDefinition(
        "morning_warmup",
        ability = Ability.CARDIO,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.55f,
        technicalityPreference = -1
    )
    /**
     * Identical to MORNING_WARMUP apart from the id.
     */
    val WARMUP_RUNNERS = ExerciseSetDefinition(
        "warmup_runners",
        ability = Ability.CARDIO,
        fixedOrder = false,
        exerciseDuration = 10,
        strengthVsCardioFactor = 0.55f,
        technicalityPreference = -1
    )
    /**
     * The same values as HEALTHY_BACK, including its 0.4 factor.
     */
    val ENERGIZE_AT_WORK = ExerciseSetDefinition(
        "energize_at_work",
        ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.4f,
        technicalityPreference = -1
    )
    /**
     * The tool-free flexibility pattern with the 0.28 factor common in the yoga block.
     */
    val BEDTIME_STRETCH = ExerciseSetDefinition(
        "bedtime_stretch",
        ability = Ability.FLEXIBILITY,
        fixedOrder = false,
        exerciseDuration = 5,
        strengthVsCardioFactor = 0.28f,
        technicalityPreference = -1
    )

    /**
     * A repsAdjustment of -25 is the lowest in this object. There is no tool array, and the
     * duration is 10.
     */
    val PUSHUPS_ONLY = ExerciseSetDefinition(
        "pushups_only",
        ability = Ability.STRENGTH,
        exerciseDuration = 10,
        repsAdjustment = -25
    )

    /**
     * Tool-free STRENGTH with duration 10, repsAdjustment -10 and technicalityPreference -1.
     */
    val ARM_BLASTER = ExerciseSetDefinition(
        "arm_blaster",
        ability = Ability.STRENGTH,
        technicalityPreference = -1,
        exerciseDuration = 10,
        repsAdjustment = -10
    )

    /**
     * Same as ARM_BLASTER but without technicalityPreference, so that value keeps its default.
     */
    val MONSTER_CHEST = ExerciseSetDefinition(
        "monster_chest",
        ability = Ability.STRENGTH,
        exerciseDuration = 10,
        repsAdjustment = -10
    )

    /**
     * The only STRENGTH entry with a strengthVsCardioFactor above 1, at 1.2, the same value HIIT
     * uses. The rest matches MONSTER_CHEST.
     */
    val SQUATS_ONLY = ExerciseSetDefinition(
        "squats_only",
        ability = Ability.STRENGTH,
        exerciseDuration = 10,
        strengthVsCardioFactor = 1.2f,
        repsAdjustment = -10
    )

}
