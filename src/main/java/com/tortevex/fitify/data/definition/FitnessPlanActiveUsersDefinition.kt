/*
 * Maps fitness plan codes to ready-made active user labels such as "28.3K+", stored as display
 * text rather than numbers; looking up a code not listed gives null.
 */
package com.tortevex.fitify.data.definition

val fitnessPlanActiveUsers = mapOf(
    "weight_loss_starter" to "28.3K+",
    "super_cardio_burner" to "9.3K+",
    "split_gainer" to "2.6K+",
    "muscle_starter" to "14.2K+",
    "muscle_shredder" to "4.9K+",
    "male_body_special" to "4.6K+",
    "just_stay_fit" to "280+",
    "full_stack_fitness" to "2.3K+",
    "full_body_gainer" to "14K+",
    "fit_life_starter" to "2.9K+",
    "fit_and_strong" to "2.1K+",
    "female_body_special" to "2.2K+",
    "explosive_tone_up" to "1.8K+",
    "endurance_builder" to "1.7K+",
    "balanced_fat_loss" to "6.7K+"
)
