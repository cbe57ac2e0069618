/*
 * Holds one step of a breathing rhythm: its breath type and duration.
 */
package com.tortevex.fitify.data.entity.breathwork

class Breath(val type: BreathType, val duration: Int)
