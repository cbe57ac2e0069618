/*
 * Holds three colour values, as strings, for background, primary and secondary.
 */
package com.tortevex.fitify.data.entity.breathwork

class BreathworkColorScheme(val background: String, val primary: String, val secondary: String)
