/*
 * Holds a fixed, in-memory catalog of breathing exercises, grouped into four sections of 6, 4, 6
 * and 4 definitions (20 in all). Each definition pairs string keys (title, descriptions, image,
 * benefits) and a color scheme with a breath pattern and a session length. The breath pattern is
 * an ordered list of Breath phases, each a BreathType with an integer length. Session length is
 * given as a unit (MINUTES or ROUNDS) with a default and a minimum quantity. Callers only read
 * `sections`; nothing here changes after it is built.
 */
package com.tortevex.fitify.data.definition

import com.tortevex.fitify.data.entity.WorkoutDurationUnit
import com.tortevex.fitify.data.entity.breathwork.Breath
import com.tortevex.fitify.data.entity.breathwork.BreathType
import com.tortevex.fitify.data.entity.breathwork.BreathworkColorScheme
import com.tortevex.fitify.data.entity.breathwork.BreathworkDefinition
import com.tortevex.fitify.data.entity.breathwork.BreathworkScienceResource
import com.tortevex.fitify.data.entity.breathwork.BreathworkSection

/**
 * As a Kotlin `object`, this is built once on first access and then shared by every reader, so all
 * callers see the same list instances. In each section and definition, `titleId` equals `id`. The
 * description keys append "_description" and "_long_description" to that id, and `imageId`
 * prefixes it with "wsetimg_". A new entry that breaks this pattern will point at keys that differ
 * from those of its neighbours. Unlike the other `*Id` fields, the `titleId` and `urlId` of
 * BreathworkScienceResource hold literal titles and links rather than keys. Each section shares
 * one pair of references across all its definitions.
 */
object BreathworkDefinitions {
    /**
     * The order of sections, definitions and breaths is the only ordering these lists carry, so
     * reordering them changes what callers iterate over. Only two definitions use ROUNDS; all the
     * others use MINUTES. In each definition `defaultQuantity` is at least `minQuantity`: 5/3 for
     * most, 5/1 for "breathwork_hyper_energy", 3/2 for "breathwork_ecstasy", and 1/1 for
     * "breathwork_breath_of_fire" and "breathwork_progressive_relaxation". Lengths per cycle add
     * up from the phases. Box breathing gives 4+4+4+4 = 16. Progressive relaxation has ten
     * one-unit inhales and exhales of 1 through 10, so 10 + 55 = 65 per round. Hyper energy runs
     * many 1+1 nose pairs, then hold 30, inhale 5, hold 10 and exhale 5. All four sleep
     * definitions share background "#000000" and secondary "#212121", and colors are six-digit
     * "#RRGGBB" strings throughout.
     */
    val sections = listOf(
        BreathworkSection(
            id = "group_energy",
            titleId = "group_energy",
            breathworks = listOf(
                BreathworkDefinition(
                    id = "breathwork_rise",
                    titleId = "breathwork_rise",
                    descriptionId = "breathwork_rise_description",
                    longDescriptionId = "breathwork_rise_long_description",
                    benefitIds = listOf(
                        "before_exercise",
                        "before_work",
                        "morning",
                        "low_energy",
                        "waking_up"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathwork Benefits: Huberman Lab Podcast #96",
                            urlId = "https://youtu.be/wTBSGgbIvsY?t=5049"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing and Performance: Huberman Lab Podcast #23",
                            urlId = "https://youtu.be/VQLU7gpk_X8?t=5144"
                        )
                    ),
                    imageId = "wsetimg_breathwork_rise",
                    colorOverrides = BreathworkColorScheme(
                        background = "#FFFDEF",
                        primary = "#FFCC00",
                        secondary = "#F4BB00"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 6),
                        Breath(BreathType.EXHALE_MOUTH, 2),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_hyper_energy",
                    titleId = "breathwork_hyper_energy",
                    descriptionId = "breathwork_hyper_energy_description",
                    longDescriptionId = "breathwork_hyper_energy_long_description",
                    benefitIds = listOf(
                        "before_exercise",
                        "before_work",
                        "low_focus",
                        "cold_exposure"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathwork Benefits: Huberman Lab Podcast #96",
                            urlId = "https://youtu.be/wTBSGgbIvsY?t=5049"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing and Performance: Huberman Lab Podcast #23",
                            urlId = "https://youtu.be/VQLU7gpk_X8?t=5144"
                        )
                    ),
                    imageId = "wsetimg_breathwork_hyper_energy",
                    colorOverrides = BreathworkColorScheme(
                        background = "#FFF3EF",
                        primary = "#FF3D00",
                        secondary = "#FF3D00"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                        Breath(BreathType.HOLD, 30),
                        Breath(BreathType.INHALE_NOSE, 5),
                        Breath(BreathType.HOLD, 10),
                        Breath(BreathType.EXHALE_NOSE, 5),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.ROUNDS,
                    defaultQuantity = 5,
                    minQuantity = 1
                ),
                BreathworkDefinition(
                    id = "breathwork_box_breathing",
                    titleId = "breathwork_box_breathing",
                    descriptionId = "breathwork_box_breathing_description",
                    longDescriptionId = "breathwork_box_breathing_long_description",
                    benefitIds = listOf(
                        "anytime",
                        "low_focus",
                        "low_energy",
                        "before_meetings",
                        "before_game_race"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathwork Benefits: Huberman Lab Podcast #96",
                            urlId = "https://youtu.be/wTBSGgbIvsY?t=5049"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing and Performance: Huberman Lab Podcast #23",
                            urlId = "https://youtu.be/VQLU7gpk_X8?t=5144"
                        )
                    ),
                    imageId = "wsetimg_breathwork_box_breathing",
                    colorOverrides = BreathworkColorScheme(
                        background = "#FFF7EF",
                        primary = "#FF7D00",
                        secondary = "#EF7500"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.HOLD, 4),
                        Breath(BreathType.EXHALE_NOSE, 4),
                        Breath(BreathType.HOLD, 4),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_breath_of_fire",
                    titleId = "breathwork_breath_of_fire",
                    descriptionId = "breathwork_breath_of_fire_description",
                    longDescriptionId = "breathwork_breath_of_fire_long_description",
                    benefitIds = listOf(
                        "anytime",
                        "before_exercise",
                        "before_meetings",
                        "feel_good"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathwork Benefits: Huberman Lab Podcast #96",
                            urlId = "https://youtu.be/wTBSGgbIvsY?t=5049"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing and Performance: Huberman Lab Podcast #23",
                            urlId = "https://youtu.be/VQLU7gpk_X8?t=5144"
                        )
                    ),
                    imageId = "wsetimg_breathwork_breath_of_fire",
                    colorOverrides = BreathworkColorScheme(
                        background = "#FFF7EF",
                        primary = "#FF7D00",
                        secondary = "#EF7500"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 1,
                    minQuantity = 1
                ),
                BreathworkDefinition(
                    id = "breathwork_hype_up",
                    titleId = "breathwork_hype_up",
                    descriptionId = "breathwork_hype_up_description",
                    longDescriptionId = "breathwork_hype_up_long_description",
                    benefitIds = listOf(
                        "anytime",
                        "low_focus",
                        "low_energy",
                        "before_meetings",
                        "before_game_race"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathwork Benefits: Huberman Lab Podcast #96",
                            urlId = "https://youtu.be/wTBSGgbIvsY?t=5049"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing and Performance: Huberman Lab Podcast #23",
                            urlId = "https://youtu.be/VQLU7gpk_X8?t=5144"
                        )
                    ),
                    imageId = "wsetimg_breathwork_hype_up",
                    colorOverrides = BreathworkColorScheme(
                        background = "#FFF3EF",
                        primary = "#FF3D00",
                        secondary = "#FF3D00"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 6),
                        Breath(BreathType.HOLD, 6),
                        Breath(BreathType.EXHALE_MOUTH, 6),
                        Breath(BreathType.HOLD, 6),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_ecstasy",
                    titleId = "breathwork_ecstasy",
                    descriptionId = "breathwork_ecstasy_description",
                    longDescriptionId = "breathwork_ecstasy_long_description",
                    benefitIds = listOf(
                        "feel_good",
                        "low_energy",
                        "morning",
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathwork Benefits: Huberman Lab Podcast #96",
                            urlId = "https://youtu.be/wTBSGgbIvsY?t=5049"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing and Performance: Huberman Lab Podcast #23",
                            urlId = "https://youtu.be/VQLU7gpk_X8?t=5144"
                        )
                    ),
                    imageId = "wsetimg_breathwork_ecstasy",
                    colorOverrides = BreathworkColorScheme(
                        background = "#FFFDEF",
                        primary = "#FFCC00",
                        secondary = "#F4BB00"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_MOUTH, 2),
                        Breath(BreathType.EXHALE_MOUTH, 2),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 3,
                    minQuantity = 2
                )
            )
        ),
        BreathworkSection(
            id = "group_focus",
            titleId = "group_focus",
            breathworks = listOf(
                BreathworkDefinition(
                    id = "breathwork_reset",
                    titleId = "breathwork_reset",
                    descriptionId = "breathwork_reset_description",
                    longDescriptionId = "breathwork_reset_long_description",
                    benefitIds = listOf(
                        "anytime",
                        "low_focus",
                        "racing_mind",
                        "before_work",
                        "recenter"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing Techniques for Focus: Huberman Lab Podcast #88",
                            urlId = "https://youtu.be/yb5zpo5WDG4?t=3827"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing Techniques for Focus: Huberman Lab Podcast #30",
                            urlId = "https://youtu.be/rW9QKc-iFoY?t=2299"
                        )
                    ),
                    imageId = "wsetimg_breathwork_reset",
                    colorOverrides = BreathworkColorScheme(
                        background = "#EFF7FF",
                        primary = "#007AFF",
                        secondary = "#026EFF"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.EXHALE_NOSE, 4),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_refresh",
                    titleId = "breathwork_refresh",
                    descriptionId = "breathwork_refresh_description",
                    longDescriptionId = "breathwork_refresh_long_description",
                    benefitIds = listOf(
                        "anytime",
                        "low_focus",
                        "low_energy",
                        "before_meetings",
                        "before_game_race"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing Techniques for Focus: Huberman Lab Podcast #88",
                            urlId = "https://youtu.be/yb5zpo5WDG4?t=3827"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing Techniques for Focus: Huberman Lab Podcast #30",
                            urlId = "https://youtu.be/rW9QKc-iFoY?t=2299"
                        )
                    ),
                    imageId = "wsetimg_breathwork_refresh",
                    colorOverrides = BreathworkColorScheme(
                        background = "#EDFFFF",
                        primary = "#00DBDB",
                        secondary = "#00DBDB"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.HOLD, 4),
                        Breath(BreathType.EXHALE_NOSE, 4),
                        Breath(BreathType.HOLD, 4),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_okinaga",
                    titleId = "breathwork_okinaga",
                    descriptionId = "breathwork_okinaga_description",
                    longDescriptionId = "breathwork_okinaga_long_description",
                    benefitIds = listOf(
                        "low_focus",
                        "low_energy",
                        "before_meetings",
                        "before_exercise",
                        "before_game_race"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing Techniques for Focus: Huberman Lab Podcast #88",
                            urlId = "https://youtu.be/yb5zpo5WDG4?t=3827"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing Techniques for Focus: Huberman Lab Podcast #30",
                            urlId = "https://youtu.be/rW9QKc-iFoY?t=2299"
                        )
                    ),
                    imageId = "wsetimg_breathwork_okinaga",
                    colorOverrides = BreathworkColorScheme(
                        background = "#FDEFFF",
                        primary = "#D500F9",
                        secondary = "#D500F9"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 15),
                        Breath(BreathType.EXHALE_MOUTH, 15),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_flow",
                    titleId = "breathwork_flow",
                    descriptionId = "breathwork_flow_description",
                    longDescriptionId = "breathwork_flow_long_description",
                    benefitIds = listOf(
                        "low_energy",
                        "before_work",
                        "before_game_race",
                        "feel_good",
                        "racing_mind"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing Techniques for Focus: Huberman Lab Podcast #88",
                            urlId = "https://youtu.be/yb5zpo5WDG4?t=3827"
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing Techniques for Focus: Huberman Lab Podcast #30",
                            urlId = "https://youtu.be/rW9QKc-iFoY?t=2299"
                        )
                    ),
                    imageId = "wsetimg_breathwork_flow",
                    colorOverrides = BreathworkColorScheme(
                        background = "#EDFFFF",
                        primary = "#00DBDB",
                        secondary = "#00DBDB"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE_LEFT, 4),
                        Breath(BreathType.EXHALE_NOSE_RIGHT, 4),
                        Breath(BreathType.INHALE_NOSE_RIGHT, 4),
                        Breath(BreathType.EXHALE_NOSE_LEFT, 4),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                )
            )
        ),
        BreathworkSection(
            id = "group_relax",
            titleId = "group_relax",
            breathworks = listOf(
                BreathworkDefinition(
                    id = "breathwork_calm",
                    titleId = "breathwork_calm",
                    descriptionId = "breathwork_calm_description",
                    longDescriptionId = "breathwork_calm_long_description",
                    benefitIds = listOf(
                        "calm_down_relax",
                        "feel_good",
                        "anytime",
                        "stressed_anxious",
                        "high_heart_rate",
                        "before_meetings",
                        "before_meals",
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Effect of breathwork on stress and mental health: A meta-analysis of randomised-controlled trials",
                            urlId = "https://www.nature.com/articles/s41598-022-27247-y#:~:text=This%20meta%2Danalysis%20found%20significant,to%20non%2Dbreathwork%20control%20conditions."
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing for Stress: Huberman Lab Podcast",
                            urlId = "https://youtu.be/x4m_PdFbu-s?t=4969"
                        )
                    ),
                    imageId = "wsetimg_breathwork_calm",
                    colorOverrides = BreathworkColorScheme(
                        background = "#F3FFE4",
                        primary = "#95EB00",
                        secondary = "#80DB00"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.EXHALE_MOUTH, 6),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_balanced_mind",
                    titleId = "breathwork_balanced_mind",
                    descriptionId = "breathwork_balanced_mind_description",
                    longDescriptionId = "breathwork_balanced_mind_long_description",
                    benefitIds = listOf(
                        "anytime",
                        "recenter",
                        "calm_down_relax",
                        "feel_good"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Effect of breathwork on stress and mental health: A meta-analysis of randomised-controlled trials",
                            urlId = "https://www.nature.com/articles/s41598-022-27247-y#:~:text=This%20meta%2Danalysis%20found%20significant,to%20non%2Dbreathwork%20control%20conditions."
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing for Stress: Huberman Lab Podcast",
                            urlId = "https://youtu.be/x4m_PdFbu-s?t=4969"
                        )
                    ),
                    imageId = "wsetimg_breathwork_balanced_mind",
                    colorOverrides = BreathworkColorScheme(
                        background = "#EEFFFB",
                        primary = "#00EEB9",
                        secondary = "#00DFAE"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 5),
                        Breath(BreathType.EXHALE_NOSE, 5),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_relief",
                    titleId = "breathwork_relief",
                    descriptionId = "breathwork_relief_description",
                    longDescriptionId = "breathwork_relief_long_description",
                    benefitIds = listOf(
                        "stressed_anxious",
                        "after_long_day",
                        "defeat_fear",
                        "before_bedtime",
                        "on_flight",
                        "racing_mind"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Effect of breathwork on stress and mental health: A meta-analysis of randomised-controlled trials",
                            urlId = "https://www.nature.com/articles/s41598-022-27247-y#:~:text=This%20meta%2Danalysis%20found%20significant,to%20non%2Dbreathwork%20control%20conditions."
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing for Stress: Huberman Lab Podcast",
                            urlId = "https://youtu.be/x4m_PdFbu-s?t=4969"
                        )
                    ),
                    imageId = "wsetimg_breathwork_relief",
                    colorOverrides = BreathworkColorScheme(
                        background = "#F3FFE4",
                        primary = "#95EB00",
                        secondary = "#80DB00"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 8),
                        Breath(BreathType.EXHALE_NOSE, 8),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_inner_peace",
                    titleId = "breathwork_inner_peace",
                    descriptionId = "breathwork_inner_peace_description",
                    longDescriptionId = "breathwork_inner_peace_long_description",
                    benefitIds = listOf(
                        "stressed_anxious",
                        "anytime",
                        "high_heart_rate",
                        "tense_muscles",
                        "bad_mood"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Effect of breathwork on stress and mental health: A meta-analysis of randomised-controlled trials",
                            urlId = "https://www.nature.com/articles/s41598-022-27247-y#:~:text=This%20meta%2Danalysis%20found%20significant,to%20non%2Dbreathwork%20control%20conditions."
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing for Stress: Huberman Lab Podcast",
                            urlId = "https://youtu.be/x4m_PdFbu-s?t=4969"
                        )
                    ),
                    imageId = "wsetimg_breathwork_inner_peace",
                    colorOverrides = BreathworkColorScheme(
                        background = "#F3FFE4",
                        primary = "#95EB00",
                        secondary = "#80DB00"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.HOLD, 2),
                        Breath(BreathType.EXHALE_MOUTH, 6),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    // Each exhale is one second longer than the one before it.
                    id = "breathwork_progressive_relaxation",
                    titleId = "breathwork_progressive_relaxation",
                    descriptionId = "breathwork_progressive_relaxation_description",
                    longDescriptionId = "breathwork_progressive_relaxation_long_description",
                    benefitIds = listOf(
                        "stressed_anxious",
                        "tense_muscles",
                        "relax",
                        "recenter",
                        "racing_mind"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Effect of breathwork on stress and mental health: A meta-analysis of randomised-controlled trials",
                            urlId = "https://www.nature.com/articles/s41598-022-27247-y#:~:text=This%20meta%2Danalysis%20found%20significant,to%20non%2Dbreathwork%20control%20conditions."
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing for Stress: Huberman Lab Podcast",
                            urlId = "https://youtu.be/x4m_PdFbu-s?t=4969"
                        )
                    ),
                    imageId = "wsetimg_breathwork_progressive_relaxation",
                    colorOverrides = BreathworkColorScheme(
                        background = "#EEFFFB",
                        primary = "#00EEB9",
                        secondary = "#00DFAE"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 1),

                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 2),

                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 3),

                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 4),

                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 5),

                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 6),

                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 7),

                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 8),

                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 9),

                        Breath(BreathType.INHALE_NOSE, 1),
                        Breath(BreathType.EXHALE_NOSE, 10),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.ROUNDS,
                    defaultQuantity = 1,
                    minQuantity = 1
                ),
                BreathworkDefinition(
                    id = "breathwork_comfort",
                    titleId = "breathwork_comfort",
                    descriptionId = "breathwork_comfort_description",
                    longDescriptionId = "breathwork_comfort_long_description",
                    benefitIds = listOf(
                        "stressed_anxious",
                        "racing_mind",
                        "high_heart_rate",
                        "tense_muscles",
                        "pain_relief",
                        "headache",
                        "body_aches",
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Effect of breathwork on stress and mental health: A meta-analysis of randomised-controlled trials",
                            urlId = "https://www.nature.com/articles/s41598-022-27247-y#:~:text=This%20meta%2Danalysis%20found%20significant,to%20non%2Dbreathwork%20control%20conditions."
                        ),
                        BreathworkScienceResource(
                            titleId = "Andrew Huberman on Breathing for Stress: Huberman Lab Podcast",
                            urlId = "https://youtu.be/x4m_PdFbu-s?t=4969"
                        )
                    ),
                    imageId = "wsetimg_breathwork_comfort",
                    colorOverrides = BreathworkColorScheme(
                        background = "#EEFFFB",
                        primary = "#00EEB9",
                        secondary = "#00DFAE"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.HOLD, 2),
                        Breath(BreathType.EXHALE_MOUTH, 4),
                        Breath(BreathType.HOLD, 2),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                )
            )
        ),
        BreathworkSection(
            id = "group_sleep",
            titleId = "group_sleep",
            breathworks = listOf(
                BreathworkDefinition(
                    id = "breathwork_letting_go",
                    titleId = "breathwork_letting_go",
                    descriptionId = "breathwork_letting_go_description",
                    longDescriptionId = "breathwork_letting_go_long_description",
                    benefitIds = listOf(
                        "before_bedtime",
                        "evening",
                        "after_long_day",
                        "tense_muscles",
                        "racing_mind",
                        "calm_down_relax"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Breathwork Benefits on Relaxation and Sleep: Huberman Lab Podcast #10",
                            urlId = "https://youtu.be/ntfcfJ28eiU?t=2210"
                        ),
                        BreathworkScienceResource(
                            titleId = "Breathing and Sleep: Huberman Lab Podcast #15",
                            urlId = "https://youtu.be/qJXKhu5UZwk?t=3072"
                        )
                    ),
                    imageId = "wsetimg_breathwork_letting_go",
                    colorOverrides = BreathworkColorScheme(
                        background = "#000000",
                        primary = "#FF7D00",
                        secondary = "#212121"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.EXHALE_NOSE, 8),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_deep_sleep",
                    titleId = "breathwork_deep_sleep",
                    descriptionId = "breathwork_deep_sleep_description",
                    longDescriptionId = "breathwork_deep_sleep_long_description",
                    benefitIds = listOf(
                        "before_bedtime",
                        "evening",
                        "tense_muscles",
                        "on_flight",
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Breathwork Benefits on Relaxation and Sleep: Huberman Lab Podcast #10",
                            urlId = "https://youtu.be/ntfcfJ28eiU?t=2210"
                        ),
                        BreathworkScienceResource(
                            titleId = "Breathing and Sleep: Huberman Lab Podcast #15",
                            urlId = "https://youtu.be/qJXKhu5UZwk?t=3072"
                        )
                    ),
                    imageId = "wsetimg_breathwork_deep_sleep",
                    colorOverrides = BreathworkColorScheme(
                        background = "#000000",
                        primary = "#9E9E9E",
                        secondary = "#212121"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.HOLD, 7),
                        Breath(BreathType.EXHALE_MOUTH, 8),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_restful_dreams",
                    titleId = "breathwork_restful_dreams",
                    descriptionId = "breathwork_restful_dreams_description",
                    longDescriptionId = "breathwork_restful_dreams_long_description",
                    benefitIds = listOf(
                        "before_bedtime",
                        "evening",
                        "tense_muscles",
                        "on_flight",
                        "racing_mind"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Breathwork Benefits on Relaxation and Sleep: Huberman Lab Podcast #10",
                            urlId = "https://youtu.be/ntfcfJ28eiU?t=2210"
                        ),
                        BreathworkScienceResource(
                            titleId = "Breathing and Sleep: Huberman Lab Podcast #15",
                            urlId = "https://youtu.be/qJXKhu5UZwk?t=3072"
                        )
                    ),
                    imageId = "wsetimg_breathwork_restful_dreams",
                    colorOverrides = BreathworkColorScheme(
                        background = "#000000",
                        primary = "#FF3D00",
                        secondary = "#212121"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.HOLD, 16),
                        Breath(BreathType.EXHALE_NOSE, 8),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                ),
                BreathworkDefinition(
                    id = "breathwork_total_recovery",
                    titleId = "breathwork_total_recovery",
                    descriptionId = "breathwork_total_recovery_description",
                    longDescriptionId = "breathwork_total_recovery_long_description",
                    benefitIds = listOf(
                        "anytime",
                        "tense_muscles",
                        "headache",
                        "body_aches",
                        "hangover",
                        "exhausted"
                    ),
                    scienceReferences = listOf(
                        BreathworkScienceResource(
                            titleId = "Breathwork Benefits on Relaxation and Sleep: Huberman Lab Podcast #10",
                            urlId = "https://youtu.be/ntfcfJ28eiU?t=2210"
                        ),
                        BreathworkScienceResource(
                            titleId = "Breathing and Sleep: Huberman Lab Podcast #15",
                            urlId = "https://youtu.be/qJXKhu5UZwk?t=3072"
                        )
                    ),
                    imageId = "wsetimg_breathwork_total_recovery",
                    colorOverrides = BreathworkColorScheme(
                        background = "#000000",
                        primary = "#00DBDB",
                        secondary = "#212121"
                    ),
                    breaths = listOf(
                        Breath(BreathType.INHALE_NOSE, 4),
                        Breath(BreathType.HOLD, 4),
                        Breath(BreathType.EXHALE_MOUTH, 6),
                    ),
                    numberOfCyclesUnit = WorkoutDurationUnit.MINUTES,
                    defaultQuantity = 5,
                    minQuantity = 3
                )
            )
        )
    )
}
